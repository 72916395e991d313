/*
 * Lets a user compose a reminder, with a start and end date and time, a repeat rule, a count, a
 * message and a target user or "All", and sends it through the client session as a create or
 * modify request. A caller fills the form in one of three ways: setUsers() supplies the selectable
 * users, load() copies in an existing reminder for editing, and setDuplicateSource() copies one in
 * as the base of a new one. markModified() and setMode() then decide which request save() builds.
 * save(), also bound to Ctrl+S, checks the form, turns its labels and texts into a Reminder
 * through the id and repeat-code lookups, sends it and closes the dialog. RepeatTypeListener reads
 * the package-level repeat and weekday boxes directly to enable the weekday choice.
 */
package com.as.client.asui.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.openide.util.NbBundle;

import com.as.common.CompanyInfo;
import com.as.common.TimeField;
import com.as.common.messages.Reminder;

/**
 * The dialog belongs to the session's frame. Its state lives in the fields below: which reminder
 * is being edited, which one is being duplicated, and the mode that steers save().
 */
@SuppressWarnings("serial")
public class ReminderDialog extends JDialog {	
	
	/**
	 * Session the dialog works for: it supplies the owner frame, the company lists used for user
	 * labels and ids, the settings object that parses the count, and sendMessage() for the
	 * finished request.
	 */
	private final ClientSession parent;
	/**
	 * Users given to setUsers(), which userIdOf() searches by name to get an id. Stays null until
	 * setUsers() receives a non-empty list, and grows with each such call; the first name match
	 * wins.
	 */
	private Vector<CompanyInfo> reminders = null;

	/**
	 * Once true, save() sends a modification of the loaded reminder, and this check comes before
	 * the duplicate mode.
	 */
	private boolean modified = false;
	/**
	 * reminder is the one copied in by load(), whose id a modification reuses; while
	 * duplicateSource is non-null, save() writes the form's values into a fresh Reminder stored
	 * back in this field.
	 */
	private Reminder reminder, duplicateSource;
	/**
	 * Set by setMode(); save() only tests it for the value "DUPLICATE".
	 */
	private String action;	
	
    /**
     * Builds the form, binds Ctrl+S to save() and Ctrl+W to confirmClose(), and loads the repeat
     * and weekday choices. The user box stays empty until setUsers() or setDuplicateSource() fills
     * it.
     */
    public ReminderDialog(ClientSession parent) {
    	
        super(parent.getFrame());           
        this.parent = parent;  
        
        new AccountComboBox();
        new AccountComboBox();
        initComponents();   
                     
        startDate.editor.requestFocus();
        
        final KeyStroke  SAVE_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK);
        final KeyStroke  CANCEL_KEYSTROKE = KeyStroke.getKeyStroke(KeyEvent.VK_W, ActionEvent.CTRL_MASK);   
        ActionListener saveAction = new ActionListener() {
            
        	@Override
			public void actionPerformed(ActionEvent event) {
           
            	save();
            }

        };
        
        ActionListener cancelAction = new ActionListener() {
           
        	@Override
			public void actionPerformed(ActionEvent event) {
           
            	confirmClose();
            }

        };
        
        // WHEN_IN_FOCUSED_WINDOW makes both shortcuts work whichever component in the dialog has
        // focus, not only when the buttons themselves are focused.
        submitButton.registerKeyboardAction(saveAction, SAVE_KEYSTROKE, JComponent.WHEN_IN_FOCUSED_WINDOW);
        cancelButton.registerKeyboardAction(cancelAction, CANCEL_KEYSTROKE, JComponent.WHEN_IN_FOCUSED_WINDOW);       
        
        // These labels must match the cases in repeatCodeOf() and repeatLabelOf() exactly, or
        // save() stores repeat code 0 and load() selects nothing. List order is not code order:
        // "Repeat On Time" is fourth here but has code 15.
        ArrayList<String> repeatOptions = new ArrayList<String>();
        repeatOptions.add("Once on Login"); repeatOptions.add("Every Login"); repeatOptions.add("Only Once On Time");
        repeatOptions.add("Repeat On Time");
        repeatOptions.add("Repeat every 10 minutes"); repeatOptions.add("Repeat every 20 minutes"); repeatOptions.add("Repeat every 30 minutes");
        repeatOptions.add("Repeat every Hour"); repeatOptions.add("Repeat every 2 Hours"); repeatOptions.add("Repeat every 6 Hours"); 
        repeatOptions.add("Repeat every 12 Hours"); repeatOptions.add("Repeat every Day"); repeatOptions.add("Repeat every Week");
        repeatOptions.add("Repeat every Month"); repeatOptions.add("Repeat every Year");
        
        repeatTypeBox.setItems(repeatOptions);
        weekdayBox.setItems(weekdayOptions());
        // The weekday choice starts disabled; RepeatTypeListener enables it only while "Repeat
        // every Day" is selected.
        weekdayBox.setEnabled(false);
        repeatTypeBox.setSelected("Once on Login");        
    }        

    /**
     * Fills the user box with one label per given user, then "All". A label is the bare name for
     * user type "A", otherwise the name plus the type in braces: name "North" with type "B" gives
     * "North {B}", which userIdOf() strips back. An empty list changes nothing, so earlier items
     * stay.
     */
    public final void setUsers(Vector<CompanyInfo> list) {
    	
		if (!list.isEmpty()) {
			
			if (reminders == null) {
				
				reminders = new Vector<CompanyInfo>();
			}
			
			ArrayList<String> controlList=new ArrayList<String>();

			// The map step only appends each user to reminders and passes it on, so both lists are
			// filled in the same order.
			list.stream().map(rs-> {

				reminders.add(rs);
				
				return rs;
				
			}).forEachOrdered(rs-> {

				controlList.add(rs.getName() + (rs.getUserType().equals("A") ? "" : " {" + rs.getUserType() + "}"));
			});
			
			controlList.add("All");
			userBox.setItems(controlList);
		}
	}

	/**
	 * Disposes the dialog only when DialogUtils.showConfirm returns 0; any other result leaves the
	 * form open with its contents.
	 */
	final void confirmClose() {

		int opt = DialogUtils.showConfirm(this, "Do you really want to close form ", "Cancel");
		
		if (opt == 0) {
		   
			dispose();
		}
	}

	 /**
	  * Turns a user-box label back into a user id. Null or "All", trimmed, gives 0; a label with a
	  * brace is cut before it, then the name is matched exactly in reminders, and an unmatched
	  * name also gives 0, the same as "All". Resolving any other name needs setUsers() to have
	  * filled reminders first.
	  */
	 private long userIdOf(String old) {
    	
    	if (old == null || old.trim().equals("All")) {
    		
    		return 0;    
    	} 
    	
    	else {
    		
    		if (old.contains("{")) {
    			
    			// indexOf("{") - 1 also drops the separating space: in "North {B}" the brace is at
    			// 6, so characters 0 to 4, "North", are kept.
    			old = old.substring(0, old.indexOf("{") - 1);
    		}
    		
    		for (CompanyInfo rs : reminders) {
    			
    			if (rs.getName().equals(old)) {
    				
    				return rs.getUserId();
    			}
    		}
    	}
    	
    	return 0;
    }
    
	/**
	 * Searches the session's full company list, not the users passed to setUsers(). An id of no
	 * user (0 stands for all users) gives "All", as userIdOf() reads it back.
	 */
	private String userNameOf(Long id) {
		
		for (CompanyInfo rs : parent.getCompanyInfoList()) {
			
			if (rs.getUserId() == id) {
				
				return rs.getName();
			}
		}
		
		return "All";
	}
	
    /**
     * Same name-to-id lookup as userIdOf(), but over the session's full company list, on the exact
     * name, with no brace stripping or "All" handling; no match gives 0.
     */
    private long userIdByName(String companyName) {
    	
		for (CompanyInfo rs : parent.getCompanyInfoList()) {
			
			if (rs.getName().equals(companyName)) {
				
				return rs.getUserId();
			}
		}
		
		return 0;
	}

	/**
	 * Validates the form, builds a Reminder from it, sends it and disposes the dialog. Each failed
	 * check shows an error on the session frame and returns with the dialog still open. The
	 * request depends on earlier state: modified first, then a "DUPLICATE" mode, otherwise a plain
	 * create.
	 */
	final void save() {
    	
    	if (userBox.getSelectedText().length() == 0) {
    		
    		DialogUtils.showError(parent.getFrame(), "Please select user.");
    		userBox.requestFocus();
    		return;
    	}
    	
    	if (messageArea.getText().length() == 0) {
    		
    		DialogUtils.showError(parent.getFrame(), "Please write some message.");
    		messageArea.requestFocus();
    		return;
    	}
    	
    	Date temp1 = startDate.getDate(), temp2 = endDate.getDate();
    	if (temp1 == null || temp2 == null) {
    		DialogUtils.showError(parent.getFrame(), "Please select Start and End Date.");
    		return;
    	}
    	// The time texts are read by position: characters 0-1 are the hour and 3-4 the minute, so
    	// a start text of "14", one separator, then "05" sets 14:05 on the start date. A shorter
    	// text, or non-digits there, throws instead of showing an error.
    	temp1.setHours(Integer.parseInt(startTime.getText().substring(0, 2)));
    	temp1.setMinutes(Integer.parseInt(startTime.getText().substring(3, 5)));
    	temp2.setHours(Integer.parseInt(endTime.getText().substring(0, 2)));
    	temp2.setMinutes(Integer.parseInt(endTime.getText().substring(3, 5)));
    	
    	// item receives the form's values only when no duplicate source is set; otherwise they go
    	// into a new Reminder assigned to duplicateSource.
    	Reminder item = new Reminder();
    	    
    	if(duplicateSource != null) {
    		
    		duplicateSource = new Reminder();
    		duplicateSource.setStartTime(new Timestamp(temp1.getTime()));
    		duplicateSource.setEndTime(new Timestamp(temp2.getTime()));			
    		duplicateSource.setRepeatType (repeatCodeOf(repeatTypeBox.getSelectedText()));	
    		duplicateSource.setCount (parent.getSettingsObject().parseInt(countBox.getSelectedItem().toString()));
    		duplicateSource.setUserId (userIdOf(userBox.getSelectedText()));    		
    		duplicateSource.setMessage(messageArea.getText());
			
    	} else {
    		
    		item.setStartTime(new Timestamp(temp1.getTime()));
    		item.setEndTime(new Timestamp(temp2.getTime()));			
    		item.setRepeatType (repeatCodeOf(repeatTypeBox.getSelectedText()));	
    		// The count box offers "1" to "10" and a blank entry; its text is converted by the
    		// session's settings object.
    		item.setCount (parent.getSettingsObject().parseInt(countBox.getSelectedItem().toString()));
    		// The selected label becomes an id through userIdOf(), so "All" or an unknown name
    		// yields 0.
    		item.setUserId (userIdOf(userBox.getSelectedText()));    		
    		item.setMessage(messageArea.getText());
    	}
    	
    	// reminder is only set by load(), so load() must have run before a modification is saved.
    	if (modified) {    		
    		
    		item.setRequestType ("mod_reminder");    		
    		item.setId(reminder.getId());
    		parent.sendMessage(item);
    		
    	} else if(action != null && action.equals("DUPLICATE")) {
    		
    		// The duplicate goes out as a create request with the modify-request flag set; this
    		// branch needs setDuplicateSource() to have been given a non-null reminder.
    		duplicateSource.setRequestType ("create_reminder");
    		duplicateSource.setModifyRequest(true);
    		parent.sendMessage(duplicateSource);
    	}
    	 else {
    		 
    		 item.setRequestType ("create_reminder");
    		 parent.sendMessage(item);
    	}
    	
    	dispose();
    }
    
    /**
     * Inverse of repeatLabelOf(). Codes run 1 to 15, and any label not listed, after trimming,
     * gives 0. A null label throws.
     */
    private static int repeatCodeOf(String old) {

    	switch(old.trim()) {
    	
    		case "Once on Login"     : 	return 1;

    		case "Every Login"      : 	return 2;
    		
    		case "Only Once On Time"  :  return 3;
    		
    		case "Repeat every 10 minutes" :  return 4; 
    		
    		case "Repeat every 20 minutes" :  return 5;
    		
    		case "Repeat every 30 minutes" :  return 6; 

    		case "Repeat every Hour" : 	return 7;
    		
    		case "Repeat every 2 Hours" : return 8;
    		
    		case "Repeat every 6 Hours" : return 9; 

    		case "Repeat every 12 Hours" : return 10; 
    		
    		case "Repeat every Day" : return 11;

    		case "Repeat every Week" : return 12;
    		
    		case "Repeat every Month" : return 13;

    		case "Repeat every Year" : 	return 14;

    		case "Repeat On Time" : 	return 15;

    		default : 					return 0;

    	}
    }
    
	/**
	 * Code 0 or any code outside 1 to 15 gives "", which selects no known repeat label.
	 */
	private static String repeatLabelOf(int code) {

		// For example, code 9 gives "Repeat every 6 Hours", which repeatCodeOf() turns back into
		// 9.
		switch (code) {
		
			case 1 : 
				return "Once on Login";
	
			case 2:
				return "Every Login";
				
			case 3:
				return "Only Once On Time";
			
			case 4:
				return "Repeat every 10 minutes";
			
			case 5:
				return "Repeat every 20 minutes";
			
			case 6:
				return "Repeat every 30 minutes";
			
			case 7:
				return "Repeat every Hour";
				
			case 8:
				return "Repeat every 2 Hours";

			case 9:
				return "Repeat every 6 Hours";
			
			case 10:
				return "Repeat every 12 Hours";
			
			case 11:
				return "Repeat every Day";

			case 12:
				return "Repeat every Week";
				
			case 13:
				return "Repeat every Month";
			
			case 14:
				return "Repeat every Year";

			case 15:
				return "Repeat On Time";

			default:
				return "";
		}
	}
	
    /**
     * Switches save() to a "mod_reminder" request carrying the id of the reminder from load(); the
     * shown code never resets the flag, so it holds for the dialog's lifetime.
     */
    public final void markModified(boolean flag) {
    	
    	modified = true;
	}
    
	/**
	 * Copies a stored reminder into the form for editing and keeps it so a later modification can
	 * reuse its id. The user label is rebuilt in setUsers()'s format so setSelected can find it
	 * among the box's items; a user id of 0 or less selects "All". A user id above 0 must be
	 * present in the session's company map.
	 */
	public final void load(Reminder item) {
	
		reminder = item;
		
		startDate.setDate(new Date(item.getStartTime().getTime()));			
		endDate.setDate(new Date(item.getEndTime().getTime()));			
		messageArea.setText(item.getMessage());
		
		setTimeFields(item);
		
		String val = "All";
		
		if (item.getUserId() > 0) {
			
			CompanyInfo info = parent.getCompanyById().get(item.getUserId());
			
			val = info.getName() + (info.getUserType().equals("A") ? "" : " {" + info.getUserType() + "}");
		}  
		
		userBox.setSelected(val);
		repeatTypeBox.setSelected(repeatLabelOf(item.getRepeatType()));	
		// Count 3 becomes "3" and selects that entry; a count outside 1 to 10 matches no item in
		// the box.
		countBox.setSelectedItem(item.getCount()+"");
	}
	
	/**
	 * Converts the start and end times into HHMM numbers for the two time fields. Values below 10
	 * get a leading zero, and the minute string is built on top of the hour string: 9:05 gives
	 * "09", then "0905", which parses to 905, while 14:30 gives 1430. java.util.Date's getters
	 * give these in the JVM's default time zone.
	 */
	private void setTimeFields(Reminder r) {
		
		String hrs1 = "", min1 = "";		
		String hrs2 = "", min2 = ""; 
		
		if (r.getStartTime().getHours() <= 9) {
			
			hrs1 = hrs1 + "0" + r.getStartTime().getHours();
			
		} else { 
			
			hrs1 = hrs1 + r.getStartTime().getHours(); 
		}
		
		if (r.getStartTime().getMinutes() <= 9) {
			
			min1 = hrs1 + "0" + r.getStartTime().getMinutes();
			
		} else { 
			
			min1 = hrs1 + r.getStartTime().getMinutes(); 
		}
		
		if (r.getEndTime().getHours() <= 9) {
			
			hrs2 = hrs2 + "0" + r.getEndTime().getHours();
			
		} else { 
			
			hrs2 = hrs2 + r.getEndTime().getHours(); 
		}
		
		if (r.getEndTime().getMinutes() <= 9) {
			
			min2 = hrs2 + "0" + r.getEndTime().getMinutes();
			
		} else { 
			
			min2 = hrs2 + r.getEndTime().getMinutes(); 
		}
		
		startTime.setTimeValue(Long.parseLong(min1));
		endTime.setTimeValue(Long.parseLong(min2));
	}
	
    /**
     * Returns a new list of eight labels, Sunday to Saturday then "Every Day"; it is static and
     * package-level so RepeatTypeListener can call it without a dialog.
     */
    static ArrayList<String> weekdayOptions(){
    	
        ArrayList<String> weekDays = new ArrayList<String>();
        
        weekDays.add("Every Sunday");weekDays.add("Every Monday");
        weekDays.add("Every Tuesday");weekDays.add("Every Wednesday"); 
        weekDays.add("Every Thursday"); weekDays.add("Every Friday");
        weekDays.add("Every Saturday");weekDays.add("Every Day");        
        
    	return weekDays;
		
	}
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

    	// Creates every component before any is configured, since the listeners and the layout
    	// below refer to them all; it is called only from the constructor.
    	panel = new JPanel();
    	userLabel = new JLabel();
    	startDate = new DateField();
    	startTimeLabel = new JLabel();
    	startTime = new TimeField();  	
    	repeatLabel = new JLabel();
    	endDate = new DateField();
    	endTimeLabel = new JLabel();
    	endTime = new TimeField();
    	userBox = new AccountComboBox();
    	
    	messageLabel = new JLabel();
    	cancelButton = new JButton();
    	submitButton = new JButton();
    	headerLabel = new JLabel();
    	scrollPane = new JScrollPane();
    	messageArea = new JTextArea();
    	countBox = new JComboBox(); 
    	countLabel = new JLabel();
    	repeatTypeBox = new AccountComboBox();
    	weekdayBox = new AccountComboBox();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        
        // Style 1 is Font.BOLD, so the bundle-supplied title shows in bold 14-point Tahoma in dark
        // blue.
        panel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 14), new Color(0, 0, 153))); // NOI18N
                 

        userLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel1.text")); // NOI18N
       
        startTimeLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel2.text")); // NOI18N
         
        repeatLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel3.text")); // NOI18N
                
        endTimeLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel4.text")); // NOI18N
       
        messageLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel5.text")); // NOI18N
              
        cancelButton.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.btnCancel.text")); // NOI18N
        cancelButton.addActionListener(new ReminderCancelListener(this));
        
        submitButton.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.btnSubmit.text")); // NOI18N
        submitButton.addActionListener(new ReminderSubmitListener(this));
                
        headerLabel.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
       
        headerLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel6.text")); // NOI18N
        
        
        messageArea.setColumns(20);
        messageArea.setRows(5);
        scrollPane.setViewportView(messageArea);
        
        // Ten counts plus a blank last entry; save() passes whichever text is selected to the
        // session's settings parser.
        countBox.setModel(new DefaultComboBoxModel(new String[]{"1","2","3","4","5","6","7","8","9","10"," "}));
        countBox.addActionListener(new CountComboListener(this));
               
        countLabel.setText(NbBundle.getMessage(ReminderDialog.class, "ReminderDialog.jLabel7.text")); // NOI18N
        
        // RepeatTypeListener enables or disables the weekday box on each repeat selection.
        repeatTypeBox.addActionListener(new RepeatTypeListener(this));     
        GroupLayout jPanel1Layout = new GroupLayout(panel);
        panel.setLayout(jPanel1Layout);
        // Horizontally, a left column pairs labels with the start date, end date and count box,
        // with the user box beside the message label; a right column holds the repeat and weekday
        // boxes and both time fields; the message area spans the width, and the buttons get their
        // own row.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
           
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                      
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                      
                            .addComponent(scrollPane,Alignment.TRAILING)
                         
                            .addGroup(jPanel1Layout.createSequentialGroup()
                              
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(headerLabel)
                               
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGap(3, 3, 3)
                                     
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        
                                            .addComponent(messageLabel)
                                           
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addGap(66, 66, 66)
                                               
                                                .addComponent(userBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(repeatLabel)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                             
                                                    .addComponent(endDate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(userLabel)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(startDate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addGroup(jPanel1Layout.createSequentialGroup()
                                                    .addComponent(countLabel)
                                                    .addGap(18, 18, 18)
                                                    .addComponent(countBox, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE))
                                                ) 
                                            
                                        )))
                                .addGap(18, 18, 18)
                                
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(repeatTypeBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(weekdayBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                   )
                                   
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)

                                        .addGroup(jPanel1Layout.createSequentialGroup()
                                            .addComponent(endTimeLabel)
                                            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                            .addComponent(endTime, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                            .addComponent(startTimeLabel)
                                            .addGap(8, 8, 8)
                                            .addComponent(startTime, GroupLayout.PREFERRED_SIZE, 43, GroupLayout.PREFERRED_SIZE)
                                            )
                                )
                            )
                           .addGap(0, 0, Short.MAX_VALUE))))
                
                .addGroup(jPanel1Layout.createSequentialGroup()
                    
                    .addContainerGap()
                   
                    .addComponent(submitButton)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    
                    .addComponent(cancelButton)))
                    
                .addContainerGap()));
        
        
        // Vertically, the rows are start date and time, end date and time, count, then the message
        // label with the user, repeat and weekday boxes, then the header, the message area, which
        // grows from a preferred 142 pixels, and the buttons.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
               
                .addGroup(jPanel1Layout.createSequentialGroup()
               
                    .addContainerGap()
            
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(startDate,Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(userLabel,GroupLayout.Alignment.LEADING,GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(startTime,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startTimeLabel,Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(repeatLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
             
                    .addComponent(endDate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
              
                    .addComponent(endTimeLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  
                    .addComponent(endTime, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                   
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                   
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(countLabel)
                    .addComponent(countBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)              
                )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(messageLabel)
             
                    .addComponent(userBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                
                    .addComponent(repeatTypeBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(weekdayBox,GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                )
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    
                    .addComponent(headerLabel)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                   
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    
                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                 
                    .addComponent(cancelButton)
                    .addComponent(submitButton))));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(0, 0, 0)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(panel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)); 
        pack();
    }// </editor-fold>//GEN-END:initComponents
   
    // Variables declaration//GEN-BEGIN:variables
    AccountComboBox repeatTypeBox ;
    private AccountComboBox userBox ;
    private javax.swing.JButton cancelButton;
    private javax.swing.JComboBox countBox;
    private javax.swing.JLabel countLabel;
    private javax.swing.JLabel endTimeLabel;
    /**
     * Time fields take values as HHMM numbers through setTimeValue(), and save() reads them back
     * as text by character position.
     */
    private TimeField endTime;
    private javax.swing.JLabel headerLabel;
    private javax.swing.JTextArea messageArea;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JPanel panel;
    private javax.swing.JLabel repeatLabel;
    private javax.swing.JScrollPane scrollPane;
    private javax.swing.JButton submitButton;
    private javax.swing.JLabel startTimeLabel, userLabel;
    private TimeField startTime;
    private DateField startDate, endDate;
    /**
     * Package-level, like repeatTypeBox, because RepeatTypeListener reads and toggles both boxes
     * directly.
     */
    AccountComboBox weekdayBox;
   // End of variables declaration//GEN-END:variables

	public final void setMode(String mode) {
	
		// save() only acts on "DUPLICATE", and only after the modified check; any other mode, or
		// null, leads to a plain create.
		this.action = mode;
	}

	/**
	 * Prepares the form to create a copy of an existing reminder. A null source only clears the
	 * stored one, so save() builds a normal reminder. Otherwise the user box is refilled from the
	 * session's full company list, labelled as in setUsers() with "All" last, and the form takes
	 * the source's values.
	 */
	public final void setDuplicateSource(Reminder source) {
		
		duplicateSource = source;
		
		if (source != null) {	
			
			ArrayList<String> controlList = new ArrayList<String>();

			parent.getCompanyInfoList().forEach(rs->
				controlList.add(rs.getName() + 
						(rs.getUserType().equals("A") ? 
								"" : " {" + rs.getUserType() + "}")));
					
					controlList.add("All"); 
					userBox.setItems(controlList);
		
		// Timestamp is a Date subclass, so the timestamps are passed to the date fields as they
		// are, while load() wraps them in new Date objects.
		startDate.setDate(source.getStartTime());
		endDate.setDate(source.getEndTime());

		messageArea.setText(source.getMessage());
		
		setTimeFields(source);
		
		countBox.setSelectedItem(source.getCount() + "");
		
		// The user is selected by bare name through userNameOf(); an id no company has selects
		// "All".
		userBox.setSelected(userNameOf(source.getUserId()));
		repeatTypeBox.setSelected(repeatLabelOf(source.getRepeatType()));
		
		}
	}
    
}
