/*
 * Builds HTML strings that start with "<html>": key/value tables from a map, a chained table of
 * values, a doctor card, a patient card, an admission slip and a problem/solution table. The
 * static builders need no state. getDoctorCard and getAdmissionSlip use the DateFormatter that the
 * shared instance reads from ClientSession when getInstance first creates it. The cards and the
 * slip look up contacts, qualifications, doctors and address details by id in AppContext,
 * ClientCache and AddressFormatter. Each builder returns an empty string when its input is null
 * or, for the patient card, when no contact is found.
 */
package com.as.client.asui.common;

import adcnumberformatter.AdcNumberFormatter;

import com.as.common.Admission;
import com.as.common.messages.ContactMessage;
import com.as.common.messages.Doctor;
import com.as.common.messages.Qualification;
import com.as.common.messages.crm.CrmProblem;
import com.as.common.utils.StringUtils;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class HtmlFormatter {
    /**
     * Created by the first getInstance call and reused for every later call.
     */
    private static HtmlFormatter instance;
    private DateFormatter dateFormatter;
    
    public HtmlFormatter() {
        // The formatter is read once here and kept for every card and slip this instance builds
        // later.
        this.dateFormatter = ClientSession.getInstance().getSettingsObject();
    }
    
    public static HtmlFormatter getInstance() {
        if (HtmlFormatter.instance == null) {
            HtmlFormatter.instance = new HtmlFormatter();
        }
        return HtmlFormatter.instance;
    }

    /**
     * Groups values three to a row, with a "-->" cell between each pair. Example for a, b, c, d:
     * the first row holds a, b and c, each followed by an arrow cell; the second row holds only d.
     * Because 4 is not a multiple of 3, that last row gets no closing </tr>.
     */
    public static String toHtmlTable(final String... columns) {
        final StringBuilder sb = new StringBuilder();
        sb.append("<html><table border=\"1\">");
        for (int i = 0; i < columns.length; ++i) {
            if (i % 3 == 0) {
                sb.append("<tr>");
            }
            sb.append("<td>").append(columns[i]).append("</td>");
            // The arrow cell follows every value except the last, even when that value ends a row.
            if (i < columns.length - 1) {
                sb.append("<td>--></td>");
            }
            if (i % 3 == 2) {
                sb.append("</tr>");
            }
        }
        sb.append("</table></html>");
        return sb.toString();
    }
    
    public static String toHtmlTable(final Map<String, String> data) {
        // Delegates with formatNumbers set to true and no border attribute.
        return buildHtmlTable(data, true, false);
    }

    /**
     * Returns "" for a null or empty map. Rows follow the map's iteration order. Blank keys are
     * skipped, and blank values get &nbsp; so the cell keeps its height.
     */
    public static String buildHtmlTable(final Map<String, String> data, boolean formatNumbers, final boolean withBorder) {
    	
    	 if (data == null || data.isEmpty()) {
    	      return "";
         }
    	 
        StringBuilder sb;
        String value;
        String key;
        sb = new StringBuilder("<html>");
        // The border attribute is added only when withBorder is set. The border-collapse style is
        // always set.
        sb.append("<table ").append(withBorder ? "border='1' " : "").append("style='border-collapse: collapse;'>");
        for (Map.Entry<String, String> entry : data.entrySet()) {
             key = entry.getKey();
             value = entry.getValue();

            if (key == null || key.trim().isEmpty()) {
                continue; // key is empty, skip
            }
            sb.append("<tr>")
              .append("<td style='font-weight:bold; padding-right:6px; white-space:nowrap;'>")
              .append(escapeHtml(key + ":"))
              .append("</td>")
              .append("<td>")
              .append((value == null || value.trim().isEmpty()) ? "&nbsp;" : escapeHtml(value))
              .append("</td>")
              .append("</tr>");
        }
        sb.append("</table></html>");
        return sb.toString();
    }

    // Utility method to escape HTML special chars to avoid breaking layout
    private static String escapeHtml(String input) {
        // A null input yields "" instead of the text "null".
        if (input == null) return "";
        // & must be replaced first, or the entities made by the later replacements would be
        // escaped again (&lt; would become &amp;lt;).
        return input
                .replace("&", "&amp;")
                .replace("<", "&lt;")
                .replace(">", "&gt;")
                .replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
    
    /**
     * The header shows "Unknown Doctor" when the name is null. Each later row comes from htmlRow
     * and is dropped when its value is empty. The exception is "Show All Patient", which always
     * shows "Yes" or "No".
     */
    public final String getDoctorCard(final Doctor dr) {
        if (dr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("<html><table style='border-collapse: collapse; font-family: sans-serif; font-size: 11px;'>");

        // Table Header
        sb.append("<tr><th colspan='2' style='padding:4px;'>")
          .append(dr.getName() != null ? dr.getName() : "Unknown Doctor")
          .append("</th></tr>");

        // Rows
        sb.append(htmlRow("Clinic", dr.getClinic()))
          .append(htmlRow("Qualification", dr.getQualification()))
          .append(htmlRow("Specialisation", dr.getSpecialisation()))
          .append(htmlRow("Mobile", dr.getMobile()))
          .append(htmlRow("Reg. No",dr.getRegNo()));
        
        BigDecimal opdRate = dr.getOpdRate();
        // The OPD rate goes through the default AdcNumberFormatter and the left date through the
        // session formatter. The department name is looked up by department id only when
        // getDepartmentNo is above 0.
        sb.append(htmlRow("OPD Rate", AdcNumberFormatter.getDefault().setAmount(opdRate)))
          .append(htmlRow("Show All Patient", dr.isShowAllPatient() ? "Yes" : "No"))
          .append(htmlRow("Left Date", dateFormatter.formatDate(dr.getLeftDate())))
          .append(htmlRow("Department",  (dr.getDepartmentNo() > 0 ? AddressFormatter.getInstance().departmentName(dr.getDepartmentId(), null) : "")));

        // End Table
        sb.append("</table></html>");
        return sb.toString();
    }
    
    private static String htmlRow(final String label, final Object value) {
        // Validate: skip if label is blank or value is null/empty
        if (StringUtils.isBlank(label) || StringUtils.isEmptyValue(value)) {
            return "";
        }

        // The value becomes text through string concatenation, so a non-String value shows its
        // toString form.
        return "<tr>"
                + "<td style='font-weight:bold; padding:2px 6px; border-bottom:1px solid;'>"
                + label + ":"
                + "</td>"
                + "<td style='padding:2px 6px; border-bottom:1px solid;'>"
                + value
                + "</td>"
                + "</tr>";
    }


	/**
	 * Builds a photo-and-details card for one contact. Each detail line is added only when its
	 * field is non-null; the qualification line is added only when the qualification id is above
	 * 0.
	 */
	public static String getPatientCard(Long contactId) {
    	StringBuilder sb = new StringBuilder();
    	// When no contact matches the id, the builder stays empty and the method returns "".
    	ContactMessage contact =	(ContactMessage) AppContext.getInstance().getContacts().findById(contactId);
    	if(contact != null) {
    		sb.append("<html>");
    		// The image path is the settings image root, a backslash and the contact's image file
    		// name, shown at 100 by 100. The sex line appears only together with the date of
    		// birth, and any sex other than "M" shows Female. The father line is labelled
    		// Husband's Name when sex is not "M" and marital status equals 2.
    		sb.append("<img src= \"file:")
    		.append(ClientSession.getInstance().getSettings().getImageRoot())
    		.append("\\")
    		.append(contact.getImageFile())
    		.append("\" width = 100 height = 100 >")
    		
    		.append("<br> <b> Name: </b>  ")
    		.append(contact.getName())
    		.append(contact.getAdmNo() == null ? "" : "<br><b> Adm. No.: </b> " +
			contact.getAdmNo())
    		.append(contact.getRollNo() == null ? "" : "<br><b> Roll No.: </b>" +
    		contact.getRollNo())
    		.append(contact.getDob() == null ? "" : 
    		"<br><b> D.O.B.: </b>" +
    		ClientSession.getInstance().getSettingsObject().formatDate(contact.getDob()) +
    		("M".equals(contact.getSex()) ? "<br><b> Sex: </b>Male" : "<br><b> Sex: </b>Female")
    		)
    		.append(contact.getFatherName()== null ? "" : 
			"<br><b> " +
			((!"M".equals(contact.getSex()) && contact.getMaritalStatus() == 2) ? "Husband's Name: " : "Father's Name: ")
			+"</b> "+ contact.getFatherName())
    		.append(contact.getMotherName() == null ? "" : 
			"<br><b> Mother's Name: </b> "+ contact.getMotherName())
    		.append(contact.getAddress() == null ? "" : "<br><b> Address: </b>" + 
			contact.getAddress())
    		.append(contact.getCity() == null ? "" : "<br><b> City: </b>" + 
			contact.getCity())
    		.append(contact.getContactNo() == null ? "" : "<br><b> Contact No.: </b>" +
			contact.getContactNo())
    		.append(contact.getMobileNo() == null ? "" : "<br><b> Mobile No.: </b>" +
			contact.getMobileNo())
    		.append((contact.getQualificationId() > 0 ? "<br><b> Qualification: </b>" +
					((Qualification) AppContext.getInstance().getQualifications().findById(contact.getQualificationId())).getQualificationName() : ""))
    		.append(contact.getNotes() == null ? "" : "<br><b> Notes: </b>" +
			contact.getNotes())

    		.append("<p>")
    		.append("</html>");
    		
    	}
    	return sb.toString();
   }
    
    /**
     * Builds the admission slip as a series of paragraphs. Returns "" for a null admission.
     */
    public final String getAdmissionSlip(Admission admission) {
        if (admission != null) {
            final ContactMessage contact = (ContactMessage) AppContext.getInstance().getContacts().findById(admission.getPatientId());
            Hashtable checkTable = new Hashtable();
            // The check-in value is the formatted admit date, a space and the time label of the
            // admit time.
            checkTable.put("check_in_time", this.dateFormatter.formatDate(admission.getAdmitDate()) + " " + this.dateFormatter.timeLabel(admission.getAdmitTime()));
            // The check-out value is filled only when the patient is discharged: the normalized
            // discharge date, plus a time label from getHo_id when that id is above 0.
            checkTable.put("check_out_time", (admission.isDischarged()) ? (this.dateFormatter.formatDate(WindowPlacement.normalizeDate((Date) admission.getDischargeDate())) + " " + ((admission.getHo_id() > 0) ? this.dateFormatter.timeLabel(Long.valueOf(admission.getHo_id())) : "")) : "");
            // The bill date and time reuse the check-out text, so both are blank until discharge.
            checkTable.put("bill_date_time", admission.isDischarged() ? checkTable.get("check_out_time") : "");
            // Combines the bill number with the rate label of the bill key through
            // DateFormatter.billLabel.
            checkTable.put("bill_inv", DateFormatter.billLabel(admission.getBillNo(), this.dateFormatter.rateLabel(admission.getBillKey())));
            // Age is the current calendar year minus the birth year, with month and day ignored.
            // The specialty uses the department of the cached doctor entry, and falls back to
            // department id 0 when the doctor is not in the cache.
            final String exp = "<p><b>Patient Name : </b>" +
            		AddressFormatter.getInstance().patientName(admission.getPatientId(), null) +
                    " </p>\n<p><b>Age/Sex : </b>" +
                    (new Date().getYear() - contact.getDob().getYear()) + " " + contact.getSex() + "</p>\n" +
                    ((!"M".equals(contact.getSex()) && contact.getMaritalStatus() == 2) ? "<p><b>Husband's Name: </b>" : "<p><b>Father's Name: </b> ") +
                    StringUtils.orEmpty(contact.getFatherName()) + "</p>\n" +
                    "<p><b>UID No. : </b>" +
                    AddressFormatter.getInstance().uid(admission.getPatientId(), null) + " </p>\n" +
                    "<p><b>Room No. : </b>" +
                    AddressFormatter.getInstance().roomNo(admission.getRoomId(), null) + " </p>\n" +
                    "<p><b>Address : </b>" + StringUtils.orEmpty(contact.getAddress()) + " </p>\n" +
                    "<p><b>Aadhar No : </b>" + StringUtils.orEmpty(contact.getAadhar()) + " </p>\n" +
                    "<break><p><b>Specialty : </b>" + 
	                    AddressFormatter.getInstance().departmentName(java.util.Optional.ofNullable(ClientCache.getInstance().getDoctorEntries().get(admission.getDoctorId())).map(Doctor::getDepartmentId).orElse(0L), null) +
	                    " </p>\n" +
                    "<p><b>Consultant : </b>" + 
	                    AddressFormatter.getInstance().consultantName(admission.getDoctorId(), null) +
	                    " </p>\n" +
                    "<p><b>Admission Date : </b>" + StringUtils.orEmpty(checkTable.get("check_in_time")) + " </p>\n" +
                    "<p><b>Discharge Date : </b>" + StringUtils.orEmpty(checkTable.get("check_out_time")) + " </p>\n" +
                    "<p><b>Bill No. : </b>" + StringUtils.orEmpty(checkTable.get("bill_inv")) + " </p>\n" +
                    "<p><b>Billed Date : </b>" + StringUtils.orEmpty(checkTable.get("bill_date_time")) + " </p>\n" +
                    "<p><b>Contact No : </b>" + StringUtils.orEmpty(contact.getContactNo()) + " </p>\n";
            return exp;
        }
        return "";
    }
    
    public static String getProblemSolutionTable(CrmProblem crmProblem){
    	if (crmProblem == null)
    		return "";
    	// The single problem is wrapped in a Vector because RuleBuilder takes its rows as a
    	// collection.
    	Vector<CrmProblem> data2 = Stream.of(crmProblem).collect(Collectors.toCollection(Vector::new));
    	// Produces one row with a header: the problem, then the solution and the remarks read from
    	// the problem's detail.
    	return RuleBuilder.create().headers("Problem", "Solution","Remarks").rows(data2).showHeader(true).columns(gp->gp.getProblem(), gp->gp.getDetail().getSolution(), gp->gp.getDetail().getRemarks()).build();
    }

}
