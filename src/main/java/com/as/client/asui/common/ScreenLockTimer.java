/*
 * Runs a countdown on a background thread that ticks once a minute. When the lock count reaches
 * zero it opens a full-screen modal lock dialog; when the logout count reaches zero it shuts the
 * client session down. startTimer loads both counts from the license state and creates the single
 * instance, which starts the thread. stopTimer clears the thread field and then stops the thread.
 */
package com.as.client.asui.common;

import com.as.client.asui.ReconnectionStatusPanel;

import java.awt.Toolkit;

import javax.swing.JDialog;

public final class ScreenLockTimer implements Runnable{
	
	private static Thread  thread;
	private static ScreenLockTimer instance;
	/**
	 * Each unit is one minute, because the loop sleeps 60000 ms per decrement.
	 */
	private static long lockCountdown = 15;
	private static  long logoutCountdown = 30;
	private ScreenLockTimer() {
	    if (thread == null) {
	      thread = new Thread(this);
	      
	    }
	    thread.start();
	}
	
	// counts down once a minute: locks the screen first, then shuts the session down
	@Override
	public final void run(){
	    // The loop runs only while the static field still points at this thread. stopTimer ends it
	    // by setting the field to null.
	    while (thread == Thread.currentThread()) {
	        // Counts drop before they are checked. A lock count of 15 therefore reaches 0 on the
	        // 15th pass, after 14 sleeps.
	        lockCountdown = lockCountdown - 1;
	        logoutCountdown = logoutCountdown - 1;
	        ReconnectionStatusPanel.setTimeLeftLabel(lockCountdown, logoutCountdown);
	        if (lockCountdown <= 0 ){
	        	
	        	LockDialog screenLock = ClientSession.getInstance().getMainWindow().createLockDialog(true, true);
	        	screenLock.setModal(true);
	        	screenLock.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
	        	screenLock.setTitle("Sceen Lock: LedgerSuite.example");
	        	screenLock.setDuration(-1);
	        	
	        	screenLock.setSize(Toolkit.getDefaultToolkit().getScreenSize());
	            screenLock.setLocation(WindowPlacement.centerLocation(screenLock.getSize()));
	            
	            // A modal dialog blocks this thread while it is shown, so the countdown pauses
	            // until the dialog closes.
	            screenLock.setVisible(true);
	        }
	        if (logoutCountdown <= 0 )
	        	ClientSession.getInstance().shutdown();
	        
	        
	        try {
	          Thread.sleep(60000L);
	        }
	        catch (InterruptedException localInterruptedException) {
	          System.out.println("Thread failed");
	          continue;
	        }
	      
	      continue;
	    }
	    
	  }
	
	public static void startTimer(){
		
		if (ClientSession.getInstance() != null && ClientSession.getInstance().getLicenseState() != null){
			// A lock timeout of 2 or less falls back to 15, and a logout timeout of 5 or less
			// falls back to 30.
			lockCountdown = ClientSession.getInstance().getLicenseState().getLockTimeout() > 2 ? ClientSession.getInstance().getLicenseState().getLockTimeout() : 15;
			logoutCountdown = ClientSession.getInstance().getLicenseState().getLogoutTimeout() > 5 ? ClientSession.getInstance().getLicenseState().getLogoutTimeout() : 30;
		}
		
		// Only the first call creates the instance and starts the thread. Later calls only reset
		// the counts.
		if(instance == null){
			instance = new ScreenLockTimer();
		}
		ReconnectionStatusPanel.setTimeLeftLabel(lockCountdown, logoutCountdown);
    }
	public static void stopTimer(){
		instance = null;
		Thread stopped = thread;
		thread = null;
		stopped.stop();
	}

}
