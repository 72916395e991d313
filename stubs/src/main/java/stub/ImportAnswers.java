package stub;

import com.as.common.ItemStyle;
import com.as.common.ItemType;
import com.as.common.Message;
import com.as.common.messages.Account;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.ImportRequest;
import com.as.common.messages.ItemMaster;
import com.as.common.messages.LoginMessage;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/** Stand-in part (not the program): applies the Excel imports the stand-in kept to the masters of a login answer. */
final class ImportAnswers {

    private ImportAnswers() {
    }

    static void apply(Map<String, List<Message>> store, LoginMessage answer) {
        long id = 9000;
        for (Message sent : store.getOrDefault("ImportRequest", List.of())) {
            ImportRequest request = (ImportRequest) sent;
            String action = String.valueOf(request.getActionKey());
            Vector<?> items = request.getItems() == null ? new Vector<>() : request.getItems();
            if (action.startsWith("UPDATE_HSN_CODE_EXCEL")) {
                for (Object o : items) {
                    answer.getItems().stream().filter(i -> i.getId() == ((ItemMaster) o).getId()).forEach(i -> i.setHsnId(((ItemMaster) o).getHsnId()));
                }
            } else if (action.equals("IMPORT_TYPE")) {
                for (Object o : items) {
                    String name = o instanceof CacheEntry ? ((CacheEntry) o).getName() : ((com.as.common.ItemGroupRecord) o).getName();
                    if (request.getFormId() == 1016L) {
                        ItemType type = new ItemType();
                        type.setId(++id);
                        type.setName(name);
                        answer.getTypes().add(type);
                    } else {
                        ItemStyle style = new ItemStyle();
                        style.setId(++id);
                        style.setName(name);
                        answer.getStyles().add(style);
                    }
                }
            } else if (request.getFormId() == 816L || request.getFormId() == 985L) {
                for (Object o : items) {
                    ((Account) o).setId(++id);
                    answer.getAccounts().add((Account) o);
                }
            }
        }
    }
}
