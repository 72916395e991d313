/*
 * Covers the clinic certificate screen and related HTML cards. A certificate is filled in,
 * submitted as a "MED_FIT" request of module "CLINIC" and loaded back, while the exam items editor
 * hands its named rows to a callback. The doctor card shows only filled rows, and the admission
 * slip takes its specialty from the consultant's department.
 */
package com.as.client.asui.commonUI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.ClientSession;
import com.as.client.asui.common.HtmlFormatter;
import com.as.common.Admission;
import com.as.common.CompanyInfo;
import com.as.common.Division;
import com.as.common.FinancialYear;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.CertificateMessage;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.Doctor;
import com.as.conn.RequestQueue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.junit.Test;

/** The certificate: submit as "MED_FIT" (CLINIC) and load back, the exam items editor, and the doctor card of the preview. */
public class MedFitCertificatePanelTest {

    @Test
    public void submitSendsTheCertificateAndLoadRestoresTheFindings() throws Exception {
        ContactMessage person = new ContactMessage();
        person.setId(7);
        person.setName("Asha");
        person.setCode("P7");
        person.setEnabled(true);
        Doctor doctor = new Doctor();
        doctor.setId(3);
        doctor.setName("Dr Rao");
        doctor.setCode("D3");
        // A hand-built login answer with empty license, user and company objects and one person
        // and one doctor, so the panel's boxes can offer "Asha # P7" and "Dr Rao # D3".
        LoginMessage login = new LoginMessage();
        login.setLicenseState(new ConfigInfo());
        login.setUser(new CompanyInfo());
        login.setCompany(new ResponseHandler());
        FinancialYear year = new FinancialYear();
        year.setStartDate(java.sql.Date.valueOf("2026-04-01"));
        year.setEndDate(java.sql.Date.valueOf("2027-03-31"));
        login.setFinancialYear(year);
        login.setContactPersons(new Vector<>(List.of(person)));
        login.setDoctors(new Vector<>(List.of(doctor)));
        ClientSession.getInstance().handleMessage(login);
        // The panel is dug out of the component tree: the top component's first child is a split
        // pane whose left side is a scroll pane showing the panel.
        JSplitPane split = (JSplitPane) new MedFitCertificateTopComponent().getComponent(0);
        MedFitCertificatePanel panel = (MedFitCertificatePanel) ((JScrollPane) split.getLeftComponent()).getViewport().getView();
        // Both boxes are selected by their "name # code" text, which must match what the panel
        // builds from the login's lists.
        panel.personBox.setSelected("Asha # P7");
        panel.doctorBox.setSelected("Dr Rao # D3");
        panel.certNoField.setText("MF-1");
        CacheEntry height = new CacheEntry("Height", "", 1L, 0L);
        height.setValue("170 cm");
        panel.setExamItems("GF", new Vector<>(List.of(height)));

        MedFitCertificatePanel.submitButtonActionPerformed(panel, null);
        // The first pending request is taken as the certificate, so this relies on nothing else
        // sitting earlier in the shared queue.
        CertificateMessage sent = (CertificateMessage) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("MED_FIT", sent.getMsg_key());
        assertEquals("CLINIC", sent.getModuleName());
        assertEquals(7, sent.getPersonId());
        assertEquals(3, sent.getDoctorId());
        // The test never sets a purpose, so "Employment" is the value the panel is expected to
        // send by default.
        assertEquals("Employment", sent.getPurpose());

        // The form is cleared first so that the findings checked below can only come from
        // loadCertificate.
        panel.clearForm();
        panel.loadCertificate(sent);
        assertEquals("Height", panel.generalExams.get(0).getName());
        assertEquals("170 cm", panel.generalExams.get(0).getValue());
        // The test sets no lab tests, so the expected "Hemoglobin" first row comes from the
        // panel's own list, not from the sent certificate.
        assertEquals("Hemoglobin", panel.labTests.get(0).getName());
    }

    @Test
    public void examEditorRemovesTheSelectedRowAndHandsTheNamedRowsToTheHost() {
        List<Object> saved = new ArrayList<>();
        // Clearing the shared instance makes getInstance build a new dialog wired to this test's
        // callback instead of one left by an earlier test.
        AttributeEditorDialog.instance = null;
        AttributeEditorDialog dialog = AttributeEditorDialog.getInstance((which, items) -> saved.addAll(List.of(which, items)));
        CacheEntry respiratory = new CacheEntry("Respiratory", "", 1L, 0L);
        CacheEntry blood = new CacheEntry("Blood Pressure", "", 2L, 0L);
        blood.setValue("120/80");
        // Three rows: Respiratory without a value, Blood Pressure with 120/80, and a row with an
        // empty name.
        dialog.setData("SE", new Vector<>(List.of(respiratory, blood, new CacheEntry("", "", 3L, 0L))));
        // A null event is enough to run the remove listener on the dialog's selected row.
        new RemoveButtonListener(dialog).actionPerformed(null);
        dialog.saveAndClose();
        assertEquals("SE", saved.get(0));
        Vector<CacheEntry> items = (Vector<CacheEntry>) saved.get(1);
        // Only one of the three rows may reach the callback, one going with the remove and, as the
        // test name says, only named rows being handed on, leaving Blood Pressure.
        assertEquals(1, items.size());
        assertEquals("120/80", items.get(0).getValue());
    }

    @Test
    public void doctorCardShowsTheFilledRowsOnly() {
        // Only name, qualification and OPD rate are filled, so any row built from an unset field,
        // such as the clinic, must be left out.
        Doctor doctor = new Doctor();
        doctor.setName("Dr Rao");
        doctor.setQualification("MBBS");
        doctor.setOpdRate(new BigDecimal("250"));
        String card = HtmlFormatter.getInstance().getDoctorCard(doctor);
        assertTrue(card.contains("Dr Rao") && card.contains("MBBS") && card.contains("Show All Patient"));
        assertFalse(card.contains("Clinic"));
    }

    @Test
    public void admissionSlipGivesTheConsultantsDepartmentAsSpecialty() {
        ContactMessage patient = new ContactMessage();
        patient.setId(8);
        patient.setDob(java.sql.Date.valueOf("1990-01-01"));
        patient.setSex("M");
        // The patient is registered with birth date and sex so the slip can look up its age and
        // sex by patient id 8.
        AppContext.getInstance().getContacts().put(8L, patient);
        Doctor doctor = new Doctor();
        doctor.setId(4);
        doctor.setName("Dr Sen");
        // Department id 2 is what links the consultant to the Cardiology division added below, and
        // that link gives the specialty.
        doctor.setDepartmentId(2);
        ClientCache.getInstance().getDoctorEntries().put(4L, "Dr Sen", doctor);
        Division cardiology = new Division();
        cardiology.setId(2);
        cardiology.setName("Cardiology");
        ClientCache.getInstance().getDivisions().add(cardiology);
        Admission admission = new Admission();
        admission.setPatientId(8);
        admission.setDoctorId(4);
        admission.setAdmitDate(java.sql.Date.valueOf("2026-05-01"));
        admission.setAdmitTime(930L);
        admission.setBillKey(0L);
        String slip = HtmlFormatter.getInstance().getAdmissionSlip(admission);
        assertTrue(slip.contains("<b>Specialty : </b>Cardiology") && slip.contains("<b>Consultant : </b>Dr Sen"));
    }
}
