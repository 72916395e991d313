/*
 * Builds and updates one shared panel that is shown in the platform's status line. The panel and
 * its labels are held in static fields, so static calls from anywhere can change them. startTimer
 * resets the panel with a financial-year label, a server-adjusted clock and a keyboard button, and
 * starts the shared timer thread once. disconnected and connectionEstablished add and remove a
 * progress indicator. Other calls add a DMS label and an idle/termination countdown, or recolor
 * the whole panel tree. setFinancialLabel and setTimeLable use labels and formats created in
 * startTimer, so startTimer must run before them.
 */
package com.as.client.asui;

import com.as.client.asui.common.ConnectionBundle;
import com.as.client.asui.common.ClientSession;
import com.as.common.utils.FileCrypto;
import com.as.common.utils.StringHelper;
import com.as.conn.ServerClock;
import com.as.interfaces.UiFiles.IconLoader;
import com.as.interfaces.UiFiles.GroupButton;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.awt.StatusLineElementProvider;
import org.openide.util.NbBundle;

public class ReconnectionStatusPanel implements StatusLineElementProvider {

    private static JPanel panel;
    private static JComponent progressComponent;
    private static ProgressHandle progressHandle;
    private static JLabel timeLabel;
    private static JLabel financialLabel;
    private static TimerThread timerThread = new TimerThread();
    /**
     * This is only an initial value; startTimer replaces it with a calendar in the chosen time
     * zone.
     */
    private static Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("IST")); //That means which showing the server time to company
    private static SimpleDateFormat dateFormat;
    private static GroupButton keyboardButton;
    private static JLabel dmsLabel;

    /**
     * A new label is created only when DMS is enabled; otherwise, a label created by an earlier
     * call is added again, if there is one.
     */
    public static void setDMSLabel() {
        if (ClientSession.getInstance().getCompanyMessage().isDmsEnabled()) {
            dmsLabel = new JLabel("DMS Connected  ");
            dmsLabel.setToolTipText(FileCrypto.getDmsStatus());
        }
        if (dmsLabel != null) {
            getPanel().add(dmsLabel, BorderLayout.CENTER);
        }
    }

    /**
     * @param minutesLeftToScreenLock             the Unlocked Application
     *                                            minutes Left
     * @param minutesLeftToApplicationTermination the minutes left to quit
     *                                            the Application
     */
    public static synchronized void setTimeLeftLabel(long minutesLeftToScreenLock, long minutesLeftToApplicationTermination) {
        JLabel memoryTimeLabel = null;
        // The existing countdown label is found by its "I:" text prefix, so repeated calls update
        // that label instead of adding another.
        for (Component component : getPanel().getComponents()) {
            if (component instanceof JLabel && ((JLabel) component).getText().startsWith("I:")) {
                memoryTimeLabel = (JLabel) component;
                break;
            }
        }
        if (memoryTimeLabel == null) {
            memoryTimeLabel = new JLabel("I: " + minutesLeftToScreenLock + "   T: " + minutesLeftToApplicationTermination);
            memoryTimeLabel.setOpaque(true);
            memoryTimeLabel.setToolTipText("<html>Minutes Left to screen Lock : " + String.valueOf(minutesLeftToScreenLock) + "<br> Minutes Left to Termination " + String.valueOf(minutesLeftToApplicationTermination) + "</html>");
            getPanel().add(memoryTimeLabel, BorderLayout.PAGE_START);
        } else {
            memoryTimeLabel.setText("I: " + minutesLeftToScreenLock + " T: " + minutesLeftToApplicationTermination);
            memoryTimeLabel.setToolTipText("<html>Minutes Left to screen Lock : " + String.valueOf(minutesLeftToScreenLock) + "<br> Minutes Left to Termination " + String.valueOf(minutesLeftToApplicationTermination) + "</html>");

        }
        // The background is light gray when both counts are above 5, pink when either is below 2,
        // and yellow otherwise; for example, 10 and 4 gives yellow, and 10 and 1 gives pink.
        memoryTimeLabel.setBackground(minutesLeftToScreenLock > 5 && minutesLeftToApplicationTermination > 5 ? Color.LIGHT_GRAY : minutesLeftToScreenLock < 2 || minutesLeftToApplicationTermination < 2 ? Color.PINK : Color.YELLOW);
        getPanel().repaint();
    }

    @Override
    public Component getStatusLineElement() {
        return getPanel();
    }

    /**
     * The panel is created lazily on first use and keeps JPanel's default FlowLayout, so its
     * children appear in the order they were added.
     */
    private static JPanel getPanel() {
        if (panel == null) {
            panel = new JPanel();
            panel.setOpaque(true);
        }
        return panel;
    }

    /**
     * This does nothing unless disconnected left a progress component, and clearing the field
     * afterwards makes a second call a no-op.
     */
    public static void connectionEstablished() {
        if (progressComponent != null) {
            panel.remove(progressComponent);
            progressHandle.finish();
            panel.invalidate();
            progressComponent = null;
        }
    }

    public static void setFinancialLabel() {
        final boolean isDateOutSideYear = ClientSession.getInstance().isDateOutsideYear();
        // The text turns red when the session date lies outside the financial year, and the branch
        // name is appended only when it is non-null.
        financialLabel.setText("<html><font size=3 " + (isDateOutSideYear ? "color=\"red\"" : "") + "><b>" + "Current Financial Year   { " + ClientSession.getInstance().getSettingsObject().formatDate(ClientSession.getInstance().getFinancialYear().getStartDate()) + " To " + ClientSession.getInstance().getSettingsObject().formatDate(ClientSession.getInstance().getFinancialYear().getEndDate()) + " }" + (ClientSession.getInstance().getCache().getBranchName() != null ? " - " + ClientSession.getInstance().getCache().getBranchName() : "") + "</font></html>");
    }

    public static void disconnected() {
        StatusDisplayer.getDefault().setStatusText(NbBundle.getMessage(ConnectionBundle.class, "CTL_Connecting_Title"));
        // Each call creates a new handle and component and adds it to the panel.
        progressHandle = ProgressHandle.createHandle(NbBundle.getMessage(ConnectionBundle.class, "MSG_progressHandle_name"));
        progressComponent = ProgressHandleFactory.createProgressComponent(progressHandle);
        progressComponent.setToolTipText(NbBundle.getMessage(ConnectionBundle.class, "CTL_Connecting_Title"));
        getPanel().add(progressComponent);
        progressHandle.start();
    }

    /**
     * Every Swing component is a Container, so this walks the whole tree below the panel.
     */
    private static void applyColorsRecursively(Container container, Color background, Color foreground) {
        for (Component component : container.getComponents()) {
            component.setBackground(background);
            component.setForeground(foreground);

            // If the component is a container (like JPanel, JTable, etc.), recursively apply to children
            if (component instanceof Container) {
                applyColorsRecursively((Container) component, background, foreground);
            }
        }
    }

    public static void setStatusBarColor(String interfaceBackgroundColor, String interfaceForegroundColor) {
        // Absent values are replaced by fixed hex defaults before conversion to Color.
        interfaceBackgroundColor = StringHelper.valueOrDefault(interfaceBackgroundColor, "f0f0f0");
        interfaceForegroundColor = StringHelper.valueOrDefault(interfaceForegroundColor, "000000");
        setStatusBarColor(ColorPalette.fromHex(interfaceBackgroundColor), ColorPalette.fromHex(interfaceForegroundColor));
    }

    public static void setStatusBarColor(Color backgroundColor, Color foregroundColor) {
        // Nothing happens if the panel has never been created.
        if (panel != null) {
            panel.setBackground(backgroundColor);
            panel.setForeground(foregroundColor);
            applyColorsRecursively(panel, panel.getBackground(), panel.getForeground());
            panel.repaint();
        }
    }

    public static void startTimer(String timeZoneCode) {
        financialLabel = new JLabel("");
        financialLabel.setName("FY_YEAR");
        setFinancialLabel();
        StatusDisplayer.getDefault().setStatusText("Time:");
        timeLabel = new JLabel("");
        timeLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        timeLabel.setToolTipText("Current Time at ledgerhub.example");
        // Clearing the panel drops any earlier labels, including the DMS, countdown, progress and
        // keyboard components, before the financial and time labels are added again.
        getPanel().removeAll();
        getPanel().add(financialLabel, BorderLayout.WEST);
        getPanel().add(timeLabel, BorderLayout.EAST);
        dateFormat = new SimpleDateFormat("E MMM dd, yyyy HH:mm:ss zz");
        // A null code falls back to IST.
        final TimeZone timeZone = TimeZone.getTimeZone(timeZoneCode == null ? "IST" : timeZoneCode);
        // Only raw offsets are compared, ignoring daylight saving; a TimeZoneChangeTask is queued
        // on the event thread only when the chosen zone differs from the JVM default.
        if (timeZone.getRawOffset() != Calendar.getInstance().getTimeZone().getRawOffset()) {
            javax.swing.SwingUtilities.invokeLater(new TimeZoneChangeTask(timeZone));
        }
        dateFormat.setTimeZone(timeZone);
        calendar = Calendar.getInstance(timeZone);
        setTimeLable();

        try {
            // The shared thread is started only when it is not already alive, and any exception
            // from starting it is printed rather than propagated.
            synchronized (timerThread) {
                if (!timerThread.isAlive()) {
                    timerThread.start();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        setKeyboardLable();
    }

    public static void setTimeLable() {
        // The server offset is subtracted from local time; with an offset of 2000 ms, the label
        // shows a time 2 seconds behind the local clock.
        calendar.setTimeInMillis(System.currentTimeMillis() - ServerClock.getInstance().getTimeOffset());
        timeLabel.setText(dateFormat.format(calendar.getTime()));
    }

    public static void setKeyboardLable() {
        // Each call creates a new button; startTimer clears the panel before calling this, so
        // repeated startTimer calls leave only one button.
        keyboardButton = new GroupButton("");
        keyboardButton.setIcon(IconLoader.getKeyboardIcon(50, 20));
        getPanel().add(keyboardButton, BorderLayout.WEST);
        keyboardButton.addActionListener(new KeyboardActionListener());
    }

    public static void keyboardAction() {
        // The on-screen keyboard opens only when the session has keyboard use enabled.
        if (ClientSession.getInstance().isKeyboardEnabled()) {
            FileCrypto.openOnScreenKeyboard();
        }
    }
}
