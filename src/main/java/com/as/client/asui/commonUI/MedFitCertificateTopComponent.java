/*
 * Shows a medical certificate editor in a NetBeans window, with a form panel on the left and an
 * HTML preview label on the right. Each side sits in its own scroll pane, and the two are split
 * side by side. The form panel is given the shared client session and a reference to this
 * component. Callers load a CertificateMessage with setData, toggle submitting with
 * setSubmitButton and reset with clear. Closing the window also clears the form.
 */
package com.as.client.asui.commonUI;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import org.openide.ErrorManager;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

import com.as.client.asui.common.ClientSession;
import com.as.common.messages.CertificateMessage;

public class MedFitCertificateTopComponent extends TopComponent {
	
		 private final MedFitCertificatePanel certificatePanel;
	    private final ClientSession appContext;
	    private final JLabel previewLabel;
	
	 public MedFitCertificateTopComponent() {
		 setLayout(new java.awt.BorderLayout());
	        setName("Medcial Certificate");
	        setToolTipText("This is a Medcial Certificate");
	        appContext = ClientSession.getInstance();
	        // The panel gets this component itself, so it is built only after appContext has been
	        // assigned.
	        certificatePanel = new MedFitCertificatePanel(appContext, this); // Pass reference
	        
	        // Left side - Certificate form with scroll
			JScrollPane formScrollPane = new JScrollPane(certificatePanel);
			// Each arrow click or wheel step moves 20 pixels in either direction.
			formScrollPane.getVerticalScrollBar().setUnitIncrement(20);
			formScrollPane.getHorizontalScrollBar().setUnitIncrement(20);

			// Right side - Live preview panel
			previewLabel = new JLabel("<html><div style='padding:30px;'><i>Preview will appear here</i></div></html>");
			// A JLabel centres its text vertically by default, so top alignment keeps a short
			// preview at the top.
			previewLabel.setVerticalAlignment(SwingConstants.TOP);
			previewLabel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
			JScrollPane previewScrollPane = new JScrollPane(previewLabel);
			previewScrollPane.getVerticalScrollBar().setUnitIncrement(20);
			previewScrollPane.getHorizontalScrollBar().setUnitIncrement(20);

			// Split panel
			JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, formScrollPane, previewScrollPane);
			// A weight of 0.5 shares any gained or lost width equally between form and preview
			// when the window resizes.
			splitPane.setResizeWeight(0.5); // 50% width for form
			splitPane.setDividerLocation(0.5);
			splitPane.setOneTouchExpandable(true);

			add(splitPane, java.awt.BorderLayout.CENTER);

		   
	    }
	 
	    /**
	     * A missing window, or one of another class under this ID, gets a new separate instance;
	     * otherwise the registered window is returned.
	     */
	    public static synchronized MedFitCertificateTopComponent findInstance() {
	        TopComponent win = WindowManager.getDefault().findTopComponent("MedFitCertificateTopComponent");
	        if (win == null) {
	            ErrorManager.getDefault().log(ErrorManager.WARNING, "Cannot find Receipt component. It will not be located properly in the window system.");
	            return new MedFitCertificateTopComponent();
	        }

	        if(!(win instanceof  MedFitCertificateTopComponent)) {
	            ErrorManager.getDefault().log(ErrorManager.WARNING, "There seem to be multiple components with the 'MedFitCertificateTopComponent' ID. That is a potential source of errors and unexpected behavior.");
	            return new MedFitCertificateTopComponent();
	        }

	        return ( MedFitCertificateTopComponent) win;
	    }

		@Override
		public int getPersistenceType() {
			// The window system never saves this window between sessions.
			return TopComponent.PERSISTENCE_NEVER;
		}

		@Override
		public void componentClosed() {
			// Closing empties the form, so reopening starts blank.
			certificatePanel.clearForm();
		}

		public void clear() {
			certificatePanel.clearForm();
		}

		public void setSubmitButton(boolean b) {
			certificatePanel.setSubmitEnabled(b);
		}

		public Object writeReplace() {
			return null;
		}

		@Override
		protected String preferredID() {
			return "MedFitCertificateTopComponent";
		}

		public void updatePreview(String htmlContent) {
			// Text starting with "<html>" is rendered as HTML, replacing the previous preview
			// entirely.
			previewLabel.setText(htmlContent);
		}

	 public void setData(CertificateMessage m){
		certificatePanel.loadCertificate(m);
		}
}
