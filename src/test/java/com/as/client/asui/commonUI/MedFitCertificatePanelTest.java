package com.as.client.asui.commonUI;

import static org.junit.Assert.assertEquals;

import com.as.client.asui.common.ClientSession;
import com.as.common.CompanyInfo;
import com.as.common.FinancialYear;
import com.as.common.messages.ResponseHandler;
import com.as.common.messages.ConfigInfo;
import com.as.common.messages.LoginMessage;
import com.as.common.messages.CacheEntry;
import com.as.common.messages.CertificateMessage;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.Doctor;
import com.as.conn.RequestQueue;

import java.util.List;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import org.junit.Test;

/** Submit sends the filled certificate as "MED_FIT" (CLINIC) with its findings; loading it back restores the findings. */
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
        JSplitPane split = (JSplitPane) new MedFitCertificateTopComponent().getComponent(0);
        MedFitCertificatePanel panel = (MedFitCertificatePanel) ((JScrollPane) split.getLeftComponent()).getViewport().getView();
        panel.personBox.setSelected("Asha # P7");
        panel.doctorBox.setSelected("Dr Rao # D3");
        panel.certNoField.setText("MF-1");
        CacheEntry height = new CacheEntry("Height", "", 1L, 0L);
        height.setValue("170 cm");
        panel.setExamItems("GF", new Vector<>(List.of(height)));

        MedFitCertificatePanel.submitButtonActionPerformed(panel, null);
        CertificateMessage sent = (CertificateMessage) RequestQueue.getPendingRequests().values().iterator().next().getMessage();
        assertEquals("MED_FIT", sent.getMsg_key());
        assertEquals("CLINIC", sent.getModuleName());
        assertEquals(7, sent.getPersonId());
        assertEquals(3, sent.getDoctorId());
        assertEquals("Employment", sent.getPurpose());

        panel.clearForm();
        panel.loadCertificate(sent);
        assertEquals("Height", panel.generalExams.get(0).getName());
        assertEquals("170 cm", panel.generalExams.get(0).getValue());
        assertEquals("Hemoglobin", panel.labTests.get(0).getName());
    }
}
