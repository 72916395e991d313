/*
 * Exercises lookups over the master data loaded by MasterDataLoginTest.login. These cover lookups
 * by type name, entity ids by name, account and contact lookups in MessageCatalog, the category
 * menus of CategoryCatalog, and grade-wise item names and prices from ItemGradeUtils. The login
 * runs once for the class, so every test reads the same session maps. The grade test changes the
 * user type and the USER_GRADE setting, and puts the type back at its end.
 */
package com.as.client.asui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.as.common.messages.ContactMessage;
import com.as.common.messages.CountryItem;
import com.as.common.messages.ItemGroup;
import com.as.interfaces.ItemListModel;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Lookup by type, account/contact lookup, sample categories and grade-wise prices, on the stand-in's login data. */
public class LookupCatalogsTest {

    /**
     * Runs once before all tests; each lookup below reads the session maps this login fills.
     */
    @BeforeClass
    public static void session() throws Exception {
        MasterDataLoginTest.login();
    }

    @Test
    public void lookupByTypeGivesTheListCodeAndId() {
        assertEquals(Arrays.asList("GST5"), LookupUtils.lookupObject("tax-1"));
        assertEquals("Standard", ((ItemListModel) LookupUtils.lookupObject("Style")).getElementAt(0));
        // A type with nothing listed for it gives null.
        assertNull(LookupUtils.lookupObject("Colour"));
        // Type codes are matched after trimming but with case kept, so " Shelf " gives "SH" while
        // "shelf" finds nothing and gives an empty string.
        assertEquals("SH", LookupUtils.getTypeCode(" Shelf "));
        assertEquals("", LookupUtils.getTypeCode("shelf"));
        assertEquals(202L, LookupUtils.getEntityId("Item", "Assam Tea 250g"));
        assertEquals(1L, LookupUtils.getEntityId("Type", "Regular"));
        assertEquals(2L, LookupUtils.getEntityId("Tax-2", "RADJ"));
        // An unknown name gives id 0 rather than null.
        assertEquals(0L, LookupUtils.getEntityId("Account", "Nobody"));
    }

    @Test
    public void accountAndContactLookup() {
        assertEquals(107L, MessageCatalog.getInstance().findIdByName("Suresh (collection)"));
        // An empty name gives 0, and an id with no name gives "#- " followed by the id, as 42
        // shows.
        assertEquals(0L, MessageCatalog.getInstance().findIdByName(""));
        assertEquals("#- 42", MessageCatalog.getNameOrDefault(42, null));
        ContactMessage c = new ContactMessage();
        c.setId(1);
        c.setName("Asha");
        c.setKey("9000");
        c.setCode("P1");
        // Registering a contact indexes it by name in MessageCatalog and by code in AppContext's
        // contact index, and its key "9000" becomes the session's last value 9000.
        MessageCatalog.registerItems(new Vector<>(Arrays.asList(c)));
        assertEquals(c, MessageCatalog.findItemByName("Asha"));
        assertEquals(c, AppContext.getInstance().getContactIndex().get("P1"));
        assertEquals(9000L, ClientSession.getInstance().getLastValue());
    }

    @Test
    public void sampleCategoriesAndTheirMenus() {
        assertEquals("Spare Parts", CategoryCatalog.sampleCategories().get(1).getName());
        // The category name is trimmed before its menu is chosen; a category with no menu of its
        // own gets only "Home".
        assertEquals(Arrays.asList("Home", "Products", "Contact Us"), CategoryCatalog.menuItemsFor(" Spare Parts "));
        assertEquals(Arrays.asList("Home"), CategoryCatalog.menuItemsFor("Books"));
    }

    @Test
    public void gradeWisePrices() {
        ItemGradeUtils.getInstance();
        CountryItem wholesale = ClientSession.getInstance().getGradesByName().get("Wholesale");
        ItemGroup event = new ItemGroup();
        event.setGroupId(9);
        assertEquals(Arrays.asList("Assam Tea 250g"), ItemGradeUtils.getItemNames(event, wholesale));
        // Prices depend on the grade: item 202 costs 105.0 at Wholesale and 120.0 at Retail.
        assertEquals(new BigDecimal("105.0"), ItemGradeUtils.getItemAmount(202, wholesale));
        assertEquals(new BigDecimal("120.0"), ItemGradeUtils.getItemAmount(202, ClientSession.getInstance().getGradesByName().get("Retail")));
        assertEquals(new HashSet<>(Arrays.asList("Retail", "Wholesale")), ItemGradeUtils.getAllowedGrades());
        String type = SettingsCache.getSettings().getUserType();
        // With user type "U", the allowed grades are cut down by the USER_GRADE list, so "2,9"
        // keeps only Wholesale; an empty list gives both grades back.
        SettingsCache.getSettings().setUserType("U");
        SettingsCache.getConfigInfo().getExtra().put("USER_GRADE", "2,9");
        assertEquals(new HashSet<>(Arrays.asList("Wholesale")), ItemGradeUtils.getAllowedGrades());
        SettingsCache.getConfigInfo().getExtra().put("USER_GRADE", "");
        assertEquals(new HashSet<>(Arrays.asList("Retail", "Wholesale")), ItemGradeUtils.getAllowedGrades());
        // Restores the saved user type; USER_GRADE is left as an empty string.
        SettingsCache.getSettings().setUserType(type);
    }
}
