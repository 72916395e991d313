/*
 * Builds a medical fitness certificate form with date, certificate number, person, purpose, four
 * editable lists of examination rows, a declaration and a doctor, and pushes an HTML preview of it
 * to the owning top component. The four row lists are shared state: loadDefaultOptions fills them
 * with blank rows, loadCertificate replaces them with rows parsed from a saved certificate's extra
 * map, and setExamItems replaces one of them, chosen by the same key that each button handler
 * passes to AttributeEditorDialog. updatePreview renders the person card, the four lists as titled
 * tables and the doctor card, then joins them into one HTML document. Submitting checks the
 * required selections and text fields, writes each list back as a formatted map under the extra
 * keys that loadCertificate reads, and sends the message through the client session. The static
 * handlers take the panel as an argument and are reached through listeners that initComponents
 * builds with this panel.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AccountComboBox;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.DateField;
import com.as.client.asui.common.DialogUtils;
import com.as.client.asui.common.HtmlFormatter;
import com.as.client.asui.common.InventoryService;
import com.as.client.asui.common.RuleBuilder;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.CertificateMessage;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.Doctor;
import com.as.common.utils.ArrayUtils;
import com.as.common.utils.StringUtils;
import com.as.interfaces.ExamItemsListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;

/**
 * Form panel that also implements ExamItemsListener, so an editor given this panel can return an
 * edited list through setExamItems.
 */
public class MedFitCertificatePanel extends JPanel implements ExamItemsListener {

	/**
	 * Receives every preview HTML string and is closed by the close handler after confirmation.
	 */
	final MedFitCertificateTopComponent topComponent;
	/**
	 * Session used only by the submit handler to send the finished CertificateMessage.
	 */
	final ClientSession controller;
	/**
	 * Id of the certificate being edited, or 0 for a new one; submit sends a modify request only
	 * when this is greater than 0, and clearForm sets it back to 0.
	 */
	long certificateId;
	/**
	 * Rows for the four result sections, in display and save order; the fields are reassigned by
	 * loadCertificate and setExamItems, so handlers must read them at call time rather than keep
	 * an earlier reference.
	 */
	Vector<CacheEntry> generalExams, systemicExams, labTests, opinions;

	public MedFitCertificatePanel(ClientSession controller, MedFitCertificateTopComponent topComponent) {

		this.topComponent = topComponent;
		this.controller = controller;

		// The lists must exist before loadDefaultOptions runs, because fillOptions clears and
		// refills a list in place and does not create one.
		this.generalExams = new Vector<>();
		this.systemicExams = new Vector<>();
		this.labTests = new Vector<>();
		this.opinions = new Vector<>();

		// initComponents creates every widget, so all box setup below has to come after this call.
		initComponents();

		// The person box lists every contact held in the application context; selecting one later
		// feeds the patient card in the preview.
		this.personBox.setItems(InventoryService.getInstance().getPersonItems(AppContext.getInstance().getContacts().values(), false));
		// The doctor box is filled from the cache's available doctors, while loadCertificate looks
		// a doctor up in a different cache map.
		this.doctorBox.setItems(InventoryService.getInstance().getDoctorItems(ClientCache.getInstance().getAvailableDoctors()));
		// Purpose choices come from getPurposeOptions, the same list loadCertificate checks
		// against to decide when to fall back to "Other (Specify)".
		this.purposeBox.setItems(getPurposeOptions());

		// Runs after the purpose items are set so that the purpose field is synced to the box's
		// initial choice and is shown only if that choice is an "Other" entry.
		refreshOtherPurpose();

		// Fills the four lists with blank rows and writes the default declaration text, giving a
		// new form its starting content.
		loadDefaultOptions();
	}

	/**
	 * Resets all four row lists to their fixed blank templates and restores the stock declaration;
	 * clearForm calls it as well, so a cleared form matches a fresh one.
	 */
	private void loadDefaultOptions() {

		// Eleven general examination rows, with ids 1 to 11 in this order; values start empty and
		// are filled through the editor dialog.
		fillOptions(this.generalExams, "Height", "Weight", "Blood Pressure", "Pulse", "Right Eye", "Left Eye", "Hearing", "Chest", "Abdomen", "Nervous System", "Locomotor System");
		fillOptions(this.systemicExams, "Respiratory", "Cardiovascular", "Musculoskeletal", "Gastrointestinal", "Genitourinary");
		fillOptions(this.labTests, "Hemoglobin", "Blood Sugar", "Urine Analysis", "X-ray", "ECG");
		// The opinion section is stored as rows like the others, so each of these four labels is a
		// row whose value the user fills in, not a single choice.
		fillOptions(this.opinions, "Fit for all duties", "Fit with restrictions", "Temporarily Unfit", "Permanently Unfit");

		// The declaration text overwrites whatever the area held, including text loaded from a
		// saved certificate, whenever the defaults are reloaded.
		this.declarationArea.setText(
				"I, Dr. _____________________________________, after careful clinical examination of the above-named individual, hereby certify that the information furnished above is true and correct to the best of my knowledge and belief.\n" +
				"This certificate is issued on the request of the candidate for the above-mentioned purpose.\n" +
				"It is valid only for the stated purpose and not transferable."
		);
	}

	/**
	 * Clears and refills the given list in place rather than assigning a new Vector. Each label
	 * is the name of a row with no value and its 1-based position, so "Height" gets 1 and "Weight"
	 * gets 2.
	 */
	private static void fillOptions(List<CacheEntry> list, String... names) {
		// Clearing the existing object also empties any list that is the same object, for example
		// one handed over earlier through setExamItems.
		list.clear();
		for (int i = 0; i < names.length; i++) {
			// Row id is i + 1, so with three names the ids are 1, 2 and 3; the trailing 0L and the
			// empty second argument are the same for every row.
			list.add(new CacheEntry(names[i], "", i + 1, 0L));
		}
	}

	/**
	 * Keeps otherPurposeField holding the purpose that submit will send: for a choice containing
	 * "Other" the field is shown and emptied for typing, and for any other choice it is hidden and
	 * given the choice's text.
	 */
	final void refreshOtherPurpose() {

		String purpose = this.purposeBox.getSelectedText();
		// A substring test, so any entry containing "Other" counts; with the shown options only
		// "Other (Specify)" matches.
		boolean visible = purpose.contains("Other");
		this.otherPurposeField.setVisible(visible);
		// Example: choosing "Sports" hides the field and sets it to "Sports"; choosing "Other
		// (Specify)" shows it and clears it, which discards anything typed there before.
		this.otherPurposeField.setText(visible ? "" : purpose);

		// The field's visibility has just changed, so the panel's look is refreshed right away.
		updateUI();
	}

	/**
	 * Turns a parsed name-to-value map into rows, in the map's iteration order. Rows built here
	 * get 0 as the id, not the 1-based positions fillOptions gives. If
	 * ArrayUtils.isNotEmpty rejects the map, the result is an empty Vector.
	 */
	private static Vector<CacheEntry> toVector(Map<String, String> map) {

		// The raw Vector holds only CacheEntry objects built below and is returned under the
		// generic type.
		Vector v = new Vector();

		if (ArrayUtils.isNotEmpty(map)) {

			map.entrySet().forEach(
					e -> {
						// The value goes through setValue and not the constructor, whose second
						// argument stays empty here just as in fillOptions.
						CacheEntry ce = new CacheEntry(e.getKey(), "", 0L, 0L);
						ce.setValue(e.getValue());
						v.add(ce);
					}
			);
		}

		return v;
	}

	/**
	 * Converts rows into a name-to-value map for saving, keeping row order through LinkedHashMap;
	 * an empty or rejected vector gives an empty map.
	 */
	private static Map<String, String> toMap(Vector<CacheEntry> vector) {

		LinkedHashMap lm = new LinkedHashMap<>();
		if (ArrayUtils.isNotEmpty(vector)) {

			vector.forEach(ce -> {
				// Rows with the same name collapse into one entry: rows A=1, B=2, A=3 become {A=3,
				// B=2}, because a LinkedHashMap keeps A's first position but takes its last value.
				lm.put(ce.getName(), ce.getValue());
			});
		}

		return lm;
	}

	/**
	 * Fills the form from a saved certificate and remembers its id so that the next submit is sent
	 * as a modification; a null certificate leaves the form unchanged.
	 */
	public final void loadCertificate(CertificateMessage c) {

		if (c == null) {
			return;
		}

		this.certificateId = c.getId();

		this.dateField.setDate(c.getDate());
		this.certNoField.setText(c.getCertificateNo());

		// Person ids are looked up in the context's contact map; when none matches, the person box
		// keeps whatever it had selected before.
		ContactMessage cm = (ContactMessage) AppContext.getInstance().getContacts().get(c.getPersonId());
		if (cm != null) {
			// Selection is made by the text form "name # code", built here from the contact's own
			// name and code.
			this.personBox.setSelected(cm.getName() + " # " + cm.getCode());
		}

		this.identificationMarkField.setText(c.getIdentificationMark());
		// The saved purpose goes into the field first, because the field is what submit reads and
		// what the "Other" path has to show.
		this.otherPurposeField.setText(c.getPurpose());
		this.purposeBox.setSelected(c.getPurpose());
		// A purpose that is not one of the fixed options must have been typed under "Other
		// (Specify)", so that option is selected instead.
		if(!getPurposeOptions().contains(c.getPurpose())) {
			this.purposeBox.setSelected("Other (Specify)");
		}

		// Each section is read from the certificate's extra map under the same key submit writes;
		// a missing key is passed to parseMap as an empty string.
		this.generalExams = toVector(StringUtils.parseMap(c.getExtra().getOrDefault("GEN_PHY", "").toString()));
		this.systemicExams = toVector(StringUtils.parseMap(c.getExtra().getOrDefault("SYS_EXAM", "").toString()));
		this.labTests = toVector(StringUtils.parseMap(c.getExtra().getOrDefault("LAB_TEST", "").toString()));
		// Reassigning the four fields replaces the lists and does not refill them, so lists held
		// elsewhere keep their old rows.
		this.opinions = toVector(StringUtils.parseMap(c.getExtra().getOrDefault("OPINION", "").toString()));

		// A certificate with no "DECL" entry leaves the declaration empty instead of restoring the
		// default text.
		this.declarationArea.setText(c.getExtra().getOrDefault("DECL", "").toString());

		// The doctor is looked up in getDoctorEntries by doctor id, while the box is filled from
		// getAvailableDoctors.
		Doctor doc = (Doctor) ClientCache.getInstance().getDoctorEntries().get(c.getDoctorId());
		// When no doctor matches the id, the doctor box keeps its previous selection.
		if (doc != null) {
			this.doctorBox.setSelected(doc.getName() + " # " + doc.getCode());
		}

		// Syncs the field's visibility with the selected purpose; for an "Other" choice this also
		// clears the field.
		refreshOtherPurpose();
		// Puts the saved purpose back after refreshOtherPurpose, which would otherwise leave the
		// field empty for a custom purpose. Example: "Pilot training" selects "Other (Specify)",
		// gets cleared, then is restored here.
		this.otherPurposeField.setText(c.getPurpose());
		// The preview is rebuilt only once, after every field and list has been loaded.
		updatePreview();
	}

	/**
	 * Builds the preview in a fixed order (patient card, general, systemic, lab tests, opinion,
	 * doctor card) and hands the HTML to the top component.
	 */
	final void updatePreview() {

		// With no person or no doctor selected, the card part is an empty builder, which gives an
		// empty string that buildPreviewHtml skips.
		String html = buildPreviewHtml(
				new StringBuilder()
				.append((Object) (this.personBox.getSelectedObject() == null
				? new StringBuilder()
				: HtmlFormatter.getInstance().getPatientCard(((ContactMessage) this.personBox.getSelectedObject()).getId()))).toString(),
				new StringBuilder()
				.append((Object) RuleBuilder.create()
						.title("General Physical Examination")
						.showHeader(true)
						.rows(this.generalExams)
						.columns(CacheEntry::getName, CacheEntry::getValue)
						.build()).toString(),
				new StringBuilder()
				.append((Object) RuleBuilder.create()
						.title("Systemic Examination")
						.showHeader(true)
						.rows(this.systemicExams)
						.columns(CacheEntry::getName, CacheEntry::getValue)
						.build()).toString(),
				new StringBuilder()
				.append((Object) RuleBuilder.create()
						.title("Laboratory / Radiological Tests")
						.showHeader(true)
						.rows(this.labTests)
						.columns(CacheEntry::getName, CacheEntry::getValue)
						.build()).toString(),
				new StringBuilder()
				.append((Object) RuleBuilder.create()
						.title("Opinion")
						.showHeader(true)
						.rows(this.opinions)
						.columns(CacheEntry::getName, CacheEntry::getValue)
						.build()).toString(),
				new StringBuilder()
				.append((Object) (this.doctorBox.getSelectedObject() == null
				? new StringBuilder()
				: HtmlFormatter.getInstance().getDoctorCard((Doctor) this.doctorBox.getSelectedObject()))).toString()
		);

		// The panel does not display the preview itself; it only passes the assembled string on.
		topComponent.updatePreview(html);
	}

	/**
	 * Joins fragments into one HTML document by removing every opening or closing html tag from
	 * each part, matched case-insensitively, and wrapping the result once.
	 */
	private static String buildPreviewHtml(String... htmlParts) {

		StringBuilder sb = new StringBuilder("<html>");

		for (String part : htmlParts) {
			// Null and empty parts are skipped, so missing cards add nothing.
			if (part == null || part.isEmpty()) {
				continue;
			}

			// Example: parts "<HTML><b>A</b></html>" and "<i>B</i>" give
			// "<html><b>A</b><i>B</i></html>".
			sb.append(part.replaceAll("(?i)</?html>", ""));
		}

		sb.append("</html>");

		return sb.toString();
	}

	@Override
	public final void setExamItems(String which, Vector<CacheEntry> vector) {

		// nullToEmpty stops a null key from reaching the switch, which would throw; a null key
		// therefore goes to the default branch.
		switch (StringUtils.nullToEmpty(which)) {
			case "GF":
				// The field now refers to the caller's vector, so later changes to that vector
				// show up at the next preview.
				this.generalExams = vector;
				break;
			case "SE":
				this.systemicExams = vector;
				break;
			case "LT":
				this.labTests = vector;
				break;
			case "ON":
				this.opinions = vector;
				break;
			default:
				// An unknown key only shows an error dialog; no list changes, and the preview is
				// still rebuilt below.
				DialogUtils.showError(null, "Something Wrong!");
				break;
		}

		// Runs for every key, so an edited list shows up in the preview as soon as it is set.
		updatePreview();
	}

	/**
	 * Resets the form for a new certificate: the id goes back to 0 so the next submit is not a
	 * modification, and the text fields and box selections are emptied.
	 */
	public final void clearForm() {

		this.certificateId = 0L;
		this.certNoField.setText("");
		this.otherPurposeField.setText("");
		this.identificationMarkField.setText("");
		this.personBox.resetSelection();
		this.doctorBox.resetSelection();
		this.purposeBox.resetSelection();

		// Restores the blank row templates and the default declaration; the date field is not
		// reset by this method.
		loadDefaultOptions();

		// Shows a placeholder in place of a preview, wrapped by buildPreviewHtml like any other
		// content.
		this.topComponent.updatePreview(buildPreviewHtml("<div style='padding:30px;'>Preview will appear here</div>"));
		// Submit is disabled after each send, so clearing the form is one of the ways to allow a
		// new submission.
		setSubmitEnabled(true);
	}

	public final void setSubmitEnabled(boolean enabled) {
		this.submitButton.setEnabled(enabled);
	}

	/**
	 * Builds a new list on each call; loadCertificate relies on these exact strings to tell a
	 * fixed purpose from a custom one.
	 */
	private static ArrayList<String> getPurposeOptions() {

		ArrayList<String> purposes = new ArrayList<>();
		purposes.add("Employment");
		purposes.add("Admission");
		purposes.add("Sports");
		purposes.add("Driving License");
		// This text contains "Other", which is what makes refreshOtherPurpose show the free-text
		// field.
		purposes.add("Other (Specify)");

		return purposes;
	}

	// Handlers invoked by the panel's action listeners

	static void personBoxActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// An empty selection shows an error and leaves the preview as it was.
		ContactMessage person = (ContactMessage) panel.personBox.getSelectedObject();
		if (person == null) {
			DialogUtils.showError(null, "Invalid Person");
			return;
		}
		panel.updatePreview();
	}

	static void purposeBoxActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// Only syncs the purpose field; the preview is not rebuilt on a purpose change.
		panel.refreshOtherPurpose();
	}

	static void generalExamButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// Each of the four section handlers follows the same pattern: get the dialog for this
		// panel, set its title, give it the key and the current list, and show it.
		AttributeEditorDialog dialog = AttributeEditorDialog.getInstance(panel);
		dialog.setBorderTitle("General Physical Examination");
		// Gives the dialog the list object itself, so the key "GF" must match the case in
		// setExamItems for the result to land in the right field.
		dialog.setData("GF", panel.generalExams);
		dialog.setVisible(true);
	}

	static void systemicExamButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		AttributeEditorDialog dialog = AttributeEditorDialog.getInstance(panel);
		dialog.setBorderTitle("Systemic Examination");
		// Key "SE" matches the systemic examination case in setExamItems.
		dialog.setData("SE", panel.systemicExams);
		dialog.setVisible(true);
	}

	static void labTestsButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		AttributeEditorDialog dialog = AttributeEditorDialog.getInstance(panel);
		dialog.setBorderTitle("Laboratory / Radiological Tests");
		// Key "LT" matches the lab tests case in setExamItems.
		dialog.setData("LT", panel.labTests);
		dialog.setVisible(true);
	}

	static void opinionButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		AttributeEditorDialog dialog = AttributeEditorDialog.getInstance(panel);
		dialog.setBorderTitle("Opinion");
		// Key "ON" matches the opinion case in setExamItems.
		dialog.setData("ON", panel.opinions);
		dialog.setVisible(true);
	}

	static void doctorBoxActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// Choosing a valid doctor is the step that allows submitting again after a send.
		Doctor doctor = (Doctor) panel.doctorBox.getSelectedObject();
		if (doctor == null) {
			DialogUtils.showError(null, "Invalid Doctor!");
			return;
		}
		// Enables submit before rebuilding the preview, so a submit disabled by an earlier send
		// becomes usable once a doctor is chosen again.
		panel.setSubmitEnabled(true);
		panel.updatePreview();
	}

	static void submitButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// Checks run in a fixed order (person, doctor, purpose, certificate number); the first
		// failure shows its message and nothing is sent.
		ContactMessage person = (ContactMessage) panel.personBox.getSelectedObject();
		if (person == null) {
			DialogUtils.showError(null, "Invalid Person");
			return;
		}
		Doctor doctor = (Doctor) panel.doctorBox.getSelectedObject();
		if (doctor == null) {
			DialogUtils.showError(null, "Invalid Doctor!");
			return;
		}
		// Purpose is read from otherPurposeField, which refreshOtherPurpose fills for fixed
		// choices, so this fails only when the "Other" choice is selected and left blank. The text
		// is checked without trimming, so a field holding only spaces passes.
		if (panel.otherPurposeField.getText().isEmpty()) {
			DialogUtils.showError(null, "Purpose is Mandatory!");
			return;
		}
		// Like the purpose check, this tests the untrimmed text, while the value sent below is
		// trimmed.
		if (panel.certNoField.getText().isEmpty()) {
			DialogUtils.showError(null, "Certificate No. is Mandatory!");
			return;
		}

		CertificateMessage msg = new CertificateMessage();
		msg.setDate(panel.dateField.getDate());
		msg.setCertificateNo(panel.certNoField.getText().trim());
		msg.setPersonId(person.getId());
		msg.setIdentificationMark(panel.identificationMarkField.getText().trim());
		// The purpose saved is the field's trimmed text, whether it came from a fixed option or
		// was typed.
		msg.setPurpose(panel.otherPurposeField.getText().trim());
		// Each list is saved as a formatted map under the key loadCertificate reads; rows with
		// duplicate names keep only their last value, as toMap shows.
		msg.getExtra().put("GEN_PHY", StringUtils.formatMap(toMap(panel.generalExams)));
		msg.getExtra().put("SYS_EXAM", StringUtils.formatMap(toMap(panel.systemicExams)));
		msg.getExtra().put("LAB_TEST", StringUtils.formatMap(toMap(panel.labTests)));
		msg.getExtra().put("OPINION", StringUtils.formatMap(toMap(panel.opinions)));
		// The declaration is saved as plain trimmed text under "DECL".
		msg.getExtra().put("DECL", panel.declarationArea.getText().trim());
		msg.setDoctorId(doctor.getId());
		// Every message from this form carries the same key and module name.
		msg.setMsg_key("MED_FIT");
		msg.setModuleName("CLINIC");

		// an existing certificate is sent as a modification
		if (panel.certificateId > 0L) {
			// Id and reference id are both the loaded certificate's id when the message is a
			// modification.
			msg.setId(panel.certificateId);
			msg.setReferenceId(panel.certificateId);
			msg.setModifyRequest(true);
		}

		panel.controller.sendMessage(msg);
		// Disabled right after sending to block a second send of the same form; picking a doctor
		// or clearing the form enables it again.
		panel.setSubmitEnabled(false);
	}

	static void closeButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		// Only a return value of 0 from the confirm dialog closes the top component; any other
		// result leaves the form open.
		if (0 == DialogUtils.showConfirm((Component) null, (Object) "Are you sure you want to continue!", "BATCH SMS")) {
			panel.topComponent.close();
		}
	}

	/**
	 * Rebuilds the preview on demand, for example after typing, which on its own never triggers
	 * one.
	 */
	static void refreshPreviewButtonActionPerformed(MedFitCertificatePanel panel, ActionEvent event) {
		panel.updatePreview();
	}

	/**
	 * This method is called from within the constructor to initialize the
	 * form.
	 */
	@SuppressWarnings("unchecked")
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
        private void initComponents() {

                // Every widget is created before any border, listener or layout code refers to it.
                headerPanel = new JPanel();
                dateField = new DateField();
                dateLabel = new JLabel();
                certNoLabel = new JLabel();
                certNoField = new JTextField();
                personalDetailPanel = new JPanel();
                personBox = new AccountComboBox();
                personLabel = new JLabel();
                identificationMarkLabel = new JLabel();
                identificationMarkField = new JTextField();
                purposeLabel = new JLabel();
                purposeBox = new AccountComboBox();
                otherPurposeField = new JTextField();
                examPanel = new JPanel();
                generalExamButton = new JButton();
                systemicExamButton = new JButton();
                labTestsButton = new JButton();
                opinionButton = new JButton();
                declarationScroll = new JScrollPane();
                declarationArea = new JTextArea();
                doctorBox = new AccountComboBox();
                doctorLabel = new JLabel();
                submitButton = new JButton();
                closeButton = new JButton();
                refreshPreviewButton = new JButton();

                // The header panel holds all the other sections; its title and those of the inner
                // panels come from the resource bundle.
                headerPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N

                Mnemonics.setLocalizedText(dateLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel1.text")); // NOI18N

                Mnemonics.setLocalizedText(certNoLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel2.text")); // NOI18N

                // Initial texts of the certificate number, identification mark and other purpose
                // fields come from the bundle, so a non-empty bundle value would prefill them.
                certNoField.setText(NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.txtCertificateNo.text")); // NOI18N

                personalDetailPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.pnlPersonalDetail.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 0, 153))); // NOI18N

                // The listeners for the two boxes and the buttons are all built with this panel,
                // which the static handlers above take as their first argument.
                personBox.addSelectionListener(new PanelAction0Listener(this));

                Mnemonics.setLocalizedText(personLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel3.text")); // NOI18N

                Mnemonics.setLocalizedText(identificationMarkLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel4.text")); // NOI18N

                identificationMarkField.setText(NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.txtIdentificationMark.text")); // NOI18N

                Mnemonics.setLocalizedText(purposeLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel6.text")); // NOI18N

                purposeBox.addSelectionListener(new PanelAction1Listener(this));

                otherPurposeField.setText(NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.txtOtherPurpose.text")); // NOI18N

                GroupLayout personalDetailLayout = new GroupLayout(personalDetailPanel);
                personalDetailPanel.setLayout(personalDetailLayout);
                personalDetailLayout.setHorizontalGroup(
                        personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(personalDetailLayout.createSequentialGroup()
                                .addGap(3, 3, 3)
                                .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(personalDetailLayout.createSequentialGroup()
                                                .addComponent(personLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(personBox, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(personalDetailLayout.createSequentialGroup()
                                                .addComponent(purposeLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(purposeBox, GroupLayout.PREFERRED_SIZE, 163, GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(personalDetailLayout.createSequentialGroup()
                                                .addComponent(identificationMarkLabel)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(identificationMarkField, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE)
                                                .addGap(0, 0, Short.MAX_VALUE))
                                        .addComponent(otherPurposeField))
                                .addContainerGap())
                );

                // Both boxes get the same width, and so do their labels, so person and purpose
                // line up in one column.
                personalDetailLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {personBox, purposeBox});

                personalDetailLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {personLabel, purposeLabel});

                personalDetailLayout.setVerticalGroup(
                        personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(personalDetailLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addComponent(personLabel)
                                                .addComponent(personBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(identificationMarkField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(identificationMarkLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(personalDetailLayout.createSequentialGroup()
                                                .addGap(1, 1, 1)
                                                .addGroup(personalDetailLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(purposeLabel)
                                                        .addComponent(purposeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                                        .addComponent(otherPurposeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap())
                );

                // Each label is given the same height as its input so the rows stay even.
                personalDetailLayout.linkSize(SwingConstants.VERTICAL, new Component[] {personBox, personLabel});

                personalDetailLayout.linkSize(SwingConstants.VERTICAL, new Component[] {identificationMarkLabel, identificationMarkField});

                personalDetailLayout.linkSize(SwingConstants.VERTICAL, new Component[] {purposeBox, purposeLabel});

                examPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.pnlMedExamFindings.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 0, 153))); // NOI18N

                Mnemonics.setLocalizedText(generalExamButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnGeneralPhyExam.text")); // NOI18N
                generalExamButton.addActionListener(new PanelAction2Listener(this));

                Mnemonics.setLocalizedText(systemicExamButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnSystemicExam.text")); // NOI18N
                systemicExamButton.addActionListener(new PanelAction3Listener(this));

                Mnemonics.setLocalizedText(labTestsButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnLabTests.text")); // NOI18N
                labTestsButton.addActionListener(new PanelAction4Listener(this));

                Mnemonics.setLocalizedText(opinionButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnOpinion.text")); // NOI18N
                opinionButton.addActionListener(new PanelAction5Listener(this));

                GroupLayout examLayout = new GroupLayout(examPanel);
                examPanel.setLayout(examLayout);
                // The four section buttons sit in two rows of two; the right-hand buttons stretch
                // to fill the width.
                examLayout.setHorizontalGroup(
                        examLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(examLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(examLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(examLayout.createSequentialGroup()
                                                .addComponent(generalExamButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(systemicExamButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(examLayout.createSequentialGroup()
                                                .addComponent(labTestsButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(opinionButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                .addContainerGap())
                );

                // The general and lab tests buttons share one width, so the two rows start their
                // second button at the same point.
                examLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {generalExamButton, labTestsButton});

                examLayout.setVerticalGroup(
                        examLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(examLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(examLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(examLayout.createSequentialGroup()
                                                .addComponent(generalExamButton)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(labTestsButton))
                                        .addComponent(systemicExamButton)
                                        .addGroup(examLayout.createSequentialGroup()
                                                .addGap(32, 32, 32)
                                                .addComponent(opinionButton)))
                                .addContainerGap())
                );

                declarationArea.setColumns(20);
                // Line wrapping lets the long default declaration fit the area's width; it scrolls
                // vertically inside declarationScroll.
                declarationArea.setLineWrap(true);
                declarationArea.setRows(5);
                declarationArea.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.txtDeclaration.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 13), new Color(0, 0, 153))); // NOI18N
                declarationScroll.setViewportView(declarationArea);

                // A doctor selection event is what enables submit again, through
                // doctorBoxActionPerformed.
                doctorBox.addSelectionListener(new PanelAction6Listener(this));

                Mnemonics.setLocalizedText(doctorLabel, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.jLabel16.text")); // NOI18N

                Mnemonics.setLocalizedText(submitButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnSubmit.text")); // NOI18N
                submitButton.addActionListener(new PanelAction7Listener(this));

                Mnemonics.setLocalizedText(closeButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnClose.text")); // NOI18N
                closeButton.addActionListener(new PanelAction8Listener(this));

                Mnemonics.setLocalizedText(refreshPreviewButton, NbBundle.getMessage(MedFitCertificatePanel.class, "MedFitCertificatePanel.btnRefreshPreview.text")); // NOI18N
                refreshPreviewButton.addActionListener(new PanelAction9Listener(this));

                GroupLayout headerLayout = new GroupLayout(headerPanel);
                headerPanel.setLayout(headerLayout);
                // The date and certificate number share the top row, and doctor, refresh, close
                // and submit share the bottom row, with a stretching gap that pushes close and
                // submit to the right edge.
                headerLayout.setHorizontalGroup(
                        headerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(headerLayout.createSequentialGroup()
                                .addGroup(headerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(personalDetailPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(examPanel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(declarationScroll)
                                        .addGroup(headerLayout.createSequentialGroup()
                                                .addContainerGap()
                                                .addGroup(headerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addGroup(GroupLayout.Alignment.TRAILING, headerLayout.createSequentialGroup()
                                                                .addComponent(dateLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addGap(18, 18, 18)
                                                                .addComponent(certNoLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(certNoField))
                                                        .addGroup(headerLayout.createSequentialGroup()
                                                                .addComponent(doctorLabel)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(doctorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(refreshPreviewButton)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                                .addComponent(closeButton)
                                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                                .addComponent(submitButton)))))
                                .addContainerGap())
                );
                headerLayout.setVerticalGroup(
                        headerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(headerLayout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(headerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(certNoField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(certNoLabel)
                                        .addComponent(dateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(dateLabel))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(personalDetailPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(examPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(declarationScroll, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18)
                                .addGroup(headerLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                                        .addComponent(doctorLabel)
                                        .addComponent(doctorBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(submitButton)
                                        .addComponent(closeButton)
                                        .addComponent(refreshPreviewButton))
                                .addContainerGap())
                );

                // The labels are linked in height to their fields so each pair lines up in the top
                // and bottom rows.
                headerLayout.linkSize(SwingConstants.VERTICAL, new Component[] {dateLabel, dateField});

                headerLayout.linkSize(SwingConstants.VERTICAL, new Component[] {certNoLabel, certNoField});

                headerLayout.linkSize(SwingConstants.VERTICAL, new Component[] {doctorBox, doctorLabel});

                // The panel itself holds only the header panel, kept at its preferred size with a
                // stretching gap beneath it.
                GroupLayout mainLayout = new GroupLayout(this);
                setLayout(mainLayout);
                mainLayout.setHorizontalGroup(
                        mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(headerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
                mainLayout.setVerticalGroup(
                        mainLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(mainLayout.createSequentialGroup()
                                .addComponent(headerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addGap(0, 0, Short.MAX_VALUE))
                );
        }// </editor-fold>
	// Variables declaration
    private AccountComboBox purposeBox;
    private JButton closeButton;
    private JButton generalExamButton;
    private JButton labTestsButton;
    private JButton opinionButton;
    private JButton refreshPreviewButton;
    private JButton submitButton;
    private JButton systemicExamButton;
    private JLabel dateLabel;
    private JLabel doctorLabel;
    private JLabel certNoLabel;
    private JLabel personLabel;
    private JLabel identificationMarkLabel;
    private JLabel purposeLabel;
    private JPanel headerPanel;
    private JScrollPane declarationScroll;
    private JPanel examPanel;
    private JPanel personalDetailPanel;
    JTextField certNoField;
    DateField dateField;
    JTextArea declarationArea;
    JTextField identificationMarkField;
    /**
     * Holds the purpose that submit sends, whether it was copied from a fixed option or typed
     * under "Other (Specify)".
     */
    JTextField otherPurposeField;
	/**
	 * Its selection drives the doctor card in the preview and enables the submit button again.
	 */
	AccountComboBox doctorBox;
	/**
	 * Its selection is required to submit and supplies the patient card and the person id.
	 */
	AccountComboBox personBox;
	// End of variables declaration
}
