/*
 * A panel that pairs a main button with a narrow drop-down button opening a popup of check-box and
 * text items. buildMenu turns three lists into a semicolon-separated spec, and applyPreset picks a
 * fixed spec. populateMenu then parses that spec into selectedStates for check items and into two
 * name lists. Starting check values come from defaultStates, which loadStates reads from a
 * Properties entry, so it must run before the menu is populated to take effect. getStatesString
 * writes the current states back in the same "name;bool,name;bool" form. The main button appears
 * once setCallback is called, and the drop-down once a menu is populated.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.IconLoader;

public class MenuButton extends JPanel {

	/**
	 * Both buttons start hidden. Pressing the context-menu key while the main button has focus
	 * opens the popup through showMenu.
	 */
	public MenuButton() {
		mainButton = new JButton();
		dropDownButton = new JButton();

		Mnemonics.setLocalizedText(mainButton, NbBundle.getMessage(MenuButton.class, "MenuButton.btnMain.text")); // NOI18N
		mainButton.setMargin(new Insets(2, 2, 2, 2));
		mainButton.setVisible(false);
		mainButton.addChangeListener(new MainButtonChangeListener(this));
		mainButton.addActionListener(new MainButtonActionListener(this));

		dropDownButton.setActionCommand(NbBundle.getMessage(MenuButton.class, "MenuButton.btnDropDown.actionCommand")); // NOI18N
		dropDownButton.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 2));
		dropDownButton.setContentAreaFilled(false);
		dropDownButton.setLabel(NbBundle.getMessage(MenuButton.class, "MenuButton.btnDropDown.label")); // NOI18N
		dropDownButton.setIcon(IconLoader.loadIcon(10, 10));
		dropDownButton.setContentAreaFilled(false);
		dropDownButton.setFocusable(false);
		dropDownButton.setVisible(false);
		dropDownButton.addChangeListener(new DropDownChangeListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Main button, then a gap that stretches, then the drop-down fixed at 10 pixels wide, so
		// extra width pushes the arrow to the right edge.
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout
				.createSequentialGroup()
				.addComponent(mainButton)
				.addGap(0, 0, Short.MAX_VALUE)
				.addComponent(dropDownButton, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(layout
				.createParallelGroup(Alignment.BASELINE)
				.addComponent(mainButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(dropDownButton,
				GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		dropDownButton.getAccessibleContext()
				.setAccessibleName(NbBundle.getMessage(MenuButton.class, "MenuButton.btnDropDown.AccessibleContext.accessibleName")); // NOI18N

		// Insertion-ordered maps fix the order of check boxes in the menu and of entries in
		// getStatesString.
		selectedStates = new LinkedHashMap<>(0);
		defaultStates = new LinkedHashMap<>(0);
		plainItems = new ArrayList<>(0);
		standaloneItems = new ArrayList<>(0);
		defaultSelected = false;

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_CONTEXT_MENU, 0);
		mainButton.registerKeyboardAction(e -> showMenu(), keyStroke, JComponent.WHEN_FOCUSED);
		dropDownButton.addMouseListener(new DropDownMouseListener(this));
	}

	private JPopupMenu popupMenu;
	private int[] separatorPositions;
	/**
	 * Check-item name to its current selection; rebuilt by populateMenu and updated on each
	 * check-box click.
	 */
	private LinkedHashMap<String, Boolean> selectedStates;
	/**
	 * Saved states from loadStatesWithDefault, used only as the starting values of check items.
	 */
	private LinkedHashMap<String, Boolean> defaultStates;
	/**
	 * Unprefixed names, which are passed to EventRegistry rather than added as menu items in this
	 * class.
	 */
	private List<String> plainItems;
	/**
	 * Names marked "@#", shown as TextMenuItem entries that close the popup when chosen.
	 */
	private List<String> standaloneItems;
	/**
	 * Starting state for a check item that has no entry in defaultStates.
	 */
	private boolean defaultSelected;
	private JButton dropDownButton;
	private JButton mainButton;

	public final void loadStates(Properties properties, String key) {
		loadStatesWithDefault(properties, key, false);
	}

	public final void loadStatesWithDefault(Properties properties, String key, boolean defaultValue) {
		this.defaultSelected = defaultValue;
		String value = properties.getProperty(key, "");

		// A blank or missing property empties defaultStates, so every check item then starts at
		// defaultValue.
		if (StringUtils.isBlank(value)) {
			defaultStates = new LinkedHashMap<>(0);
			return;
		}

		// Example: "a;true,b;FALSE,c,d;x;y" gives {a=true, b=false}. "c" and "d;x;y" are dropped
		// because they do not split into exactly two parts, a repeated name keeps its first value,
		// and any value other than "true" in any letter case parses as false.
		defaultStates = Arrays.stream(value.split(","))
				.map(entry -> entry.split(";"))
				.filter(kv -> kv.length == 2)
				.collect(Collectors.toMap(
						kv -> kv[0],
						kv -> Boolean.parseBoolean(kv[1]),
						(a, b) -> a,
						LinkedHashMap::new));
	}

	/**
	 * Callback to invoke when the main button is clicked.
	 */
	Runnable callback;

	/**
	 * Showing the main button here means it appears even for a null callback; a click then gets
	 * the info dialog in onMainButtonAction.
	 */
	public final void setCallback(Runnable callback) {
		this.callback = callback;
		mainButton.setVisible(true);
	}

	public final void showMenu() {
		if (popupMenu != null) {
			// Opens below the drop-down button, shifted left by the main button's width. Nothing
			// happens before a menu has been populated.
			popupMenu.show(dropDownButton, -mainButton.getWidth(), dropDownButton.getHeight());
		}
	}

	public final JPopupMenu getPopupMenu() {
		if (popupMenu == null) {
			return null;
		}
		return popupMenu;
	}

	/**
	 * Stored only, and applied by addSeparators on the next populateMenu, so it must be called
	 * before buildMenu or applyPreset.
	 */
	public final void setSeparatorPositions(int... positions) {
		this.separatorPositions = positions;
	}

	/**
	 * Sets each check box from selectedStates by its text; a box whose text is not in the map is
	 * cleared.
	 */
	public final void syncCheckStates() {
		if (popupMenu == null) {
			return;
		}

		for (Component component : popupMenu.getComponents()) {
			if (component instanceof JCheckBoxMenuItem) {
				JCheckBoxMenuItem checkBox = (JCheckBoxMenuItem) component;
				checkBox.setSelected(selectedStates.getOrDefault(checkBox.getText(), Boolean.FALSE));
			}
		}
	}

	public final void buildMenu(ArrayList<String> standalone,
			ArrayList<String> checked,
			ArrayList<String> plain,
			ActionListener listener) {

		// Example: standalone [A], checked [B] and plain [C] give "A;@B;@#C;". So the standalone
		// list becomes unprefixed plainItems, and the plain list becomes "@#" standaloneItems. A
		// list that fails ArrayUtils.isNotEmpty adds nothing.
		String items = Stream.concat(
				Stream.concat(
						ArrayUtils.isNotEmpty(standalone) ? standalone.stream().map(s -> s + ";") : Stream.empty(),
						ArrayUtils.isNotEmpty(checked) ? checked.stream().map(s -> "@" + s + ";") : Stream.empty()),
				ArrayUtils.isNotEmpty(plain) ? plain.stream().map(s -> "@#" + s + ";") : Stream.empty())
				.collect(Collectors.joining());

		populateMenu(items, listener);
	}

	public final void applyPreset(String presetKey, ActionListener listener) {
		MenuInitializer.initialize();

		String items = switch (presetKey) {
			case "SMTableExportToExcel" -> "@Include Header;" + "@Include Title;";
			case "SMTablePrint" -> "@Horizontal Printing;@Word Wrap;" + "@Pagination;" + "@Company Address;"
					+ "@Print Total;@Display Font Size;" + "@Page No;";
			case "SMTableFlag" -> "@Show All;@Un Flagged;@Flagged Entry;";
			case "SMTableActionsVisibility" -> "@Advance;" + "@Flags;" + "@Flexible Report;" + "@GroupBy Report;"
					+ "@Clear;" + "@Refresh;" + "@Add;" + "@Printable Tabular Report;"
					+ "@Charts;" + "@Export To Excel;" + "@Print Table Report;" + "@#Apply;";
			// An unknown key yields an empty spec, and populateMenu then returns and keeps the
			// current menu.
			default -> "";
		};

		populateMenu(items, listener);
	}

	private void populateMenu(String in, ActionListener listener) {
		// A blank spec keeps the previous popup and all stored states.
		if (StringUtils.isBlank(in)) {
			return;
		}

		// Each call builds a fresh popup and clears the per-menu collections, so calling it again
		// replaces the menu rather than appending. defaultStates is kept.
		popupMenu = new JPopupMenu();
		selectedStates.clear();
		plainItems.clear();
		standaloneItems.clear();

		// "@#" must be tested before "@" because "@#Apply" also starts with "@"; it yields the
		// standalone "Apply". String.split drops the trailing empty piece left by the final ";".
		Arrays.stream(in.split(";")).forEach(item -> {
			if (item.startsWith("@#")) {
				standaloneItems.add(item.substring(2));
			} else if (item.startsWith("@")) {
				// A repeated check name collapses to one entry.
				selectedStates.put(item.substring(1), defaultStates.getOrDefault(item.substring(1), defaultSelected));
			} else {
				plainItems.add(item);
			}
		});

		// Called even when there are no plain items, with an empty joined string.
		EventRegistry.getInstance().register(String.join(";", plainItems), popupMenu, listener);

		// This separator goes first in the popup, ahead of the check boxes.
		if (!plainItems.isEmpty()) {
			JSeparator separator = new JSeparator();
			popupMenu.add(separator);
		}

		new ArrayList<>(selectedStates.keySet()).forEach(item -> {
			JCheckBoxMenuItem checkBox = new JCheckBoxMenuItem(item, defaultStates.getOrDefault(item, defaultSelected));
			// The popup is kept open so several boxes can be toggled in a row. The new state is
			// recorded before the shared listener runs, so the listener sees it through
			// isSelected.
			checkBox.addActionListener(e -> {
				popupMenu.setVisible(true);
				selectedStates.put(item, checkBox.isSelected());
				listener.actionPerformed(e);
			});
			popupMenu.add(checkBox);
		});

		new ArrayList<>(standaloneItems).forEach(item -> {
			TextMenuItem menuItem = new TextMenuItem(item);
			// Unlike check boxes, a text item closes the popup before the listener runs.
			menuItem.addActionListener(e -> {
				popupMenu.setVisible(false);
				listener.actionPerformed(e);
			});
			popupMenu.add(menuItem);
		});

		// Separators are inserted after all items exist, then the drop-down is revealed.
		addSeparators();
		dropDownButton.setVisible(true);
	}

	private void addSeparators() {
		if (separatorPositions != null) {
			int offset = 0;
			for (int position : separatorPositions) {
				// Positions outside 1 to the current component count are skipped. Each inserted
				// separator raises the offset, so a later position counts the original items.
				// Example: with positions {2,4}, separators go at index 2 and then at index 5.
				if (position > 0 && position <= getPopupMenu().getComponentCount()) {
					getPopupMenu().add(new JSeparator(), position + offset++);
				}
			}
		}
	}

	public final void setIcon(Icon icon) {
		// A null icon leaves the current icon unchanged.
		if (icon != null) {
			mainButton.setIcon(icon);
		}
	}

	/** The main button's text (its mnemonic marked with "&"). */
	public final void setText(String text) {
		Mnemonics.setLocalizedText(mainButton, text);
	}

	public final boolean isSelected(String item) {
		// Unknown names report false.
		return selectedStates.getOrDefault(item, false);
	}

	/**
	 * Returns the field itself, so a change made by the caller alters this button's states.
	 */
	public final Map<String, Boolean> getSelectedStates() {
		return selectedStates;
	}

	public final void setMainButtonFlat(boolean flat) {
		// true removes the content-area fill from the main button.
		mainButton.setContentAreaFilled(!flat);
	}

	@Override
	public final void setToolTipText(String text) {
		// Set on both inner buttons, since they cover the panel.
		mainButton.setToolTipText(text);
		dropDownButton.setToolTipText(text);
	}

	public final String getStatesString() {
		return formatStates(selectedStates);
	}

	public static String formatStates(Map<String, Boolean> states) {
		// Example: {a=true, b=false} gives "a;true,b;false", the form loadStatesWithDefault
		// parses; a null or empty map gives "".
		return Optional.ofNullable(states).orElse(Collections.emptyMap())
				.entrySet().stream()
				.map(e -> e.getKey() + ";" + e.getValue())
				.collect(Collectors.joining(","));
	}

	// Fills the content area of an icon button only while the mouse hovers over it
	static void onMainButtonStateChanged(MenuButton owner, ChangeEvent e) {
		// Works on the event's source, cast to JButton; a disabled button or one without an icon
		// is left as it is.
		JButton source = (JButton) e.getSource();
		if (source.isEnabled() && source.getIcon() != null) {
			if (source.getModel().isRollover()) {
				source.setContentAreaFilled(true);
				source.setBorderPainted(true);
				return;
			}
			source.setContentAreaFilled(false);
			source.setBorderPainted(false);
		}
	}

	static void onMainButtonAction(MenuButton owner, ActionEvent e) {
		// Without a callback, an info dialog is shown instead.
		if (owner.callback == null) {
			DialogUtils.showInfo(null, "No Functionality Found!");
			return;
		}
		owner.callback.run();
	}
}
