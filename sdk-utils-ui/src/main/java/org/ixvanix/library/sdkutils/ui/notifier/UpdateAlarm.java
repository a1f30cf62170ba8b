/*
 * Shows a small undecorated, always-on-top notification window near a screen corner and ends the
 * whole process after seven seconds. main builds an UpdateAlarm, whose constructor opens the log.
 * runUpdateAlarm then queues initJframeAndShow on the Swing event thread, which fills the frame,
 * packs, positions and shows it, and starts the expiry timer.
 */
package org.ixvanix.library.sdkutils.ui.notifier;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.ixvanix.library.sdkutils.util.Log;
import org.ixvanix.library.sdkutils.util.PlatformUtil;
import org.ixvanix.library.sdkutils.util.commonstring.CommonString;

public class UpdateAlarm {

	/**
	 * Gap in pixels kept between the popup and the usable screen edges on both axes.
	 */
	private static final int MARGIN_NOTIFICATION_POPUP = 2;

	/**
	 * Delay in milliseconds from showing the frame until the timer disposes it and exits the JVM.
	 */
	private static final int EXPIRE_NOTIFICATION_MILISEC_TIME = 7000;

	public static void main(String[] args) {
		UpdateAlarm updateAlarm = new UpdateAlarm();
		updateAlarm.runUpdateAlarm();
	}

	public UpdateAlarm() {
		Log.open(CommonString.INNER_UI_LOG4J_SYSTEM_PROPERTY_NAME, CommonString.INNER_UI_LOG_FILE_HEAD);
	}

	public void runUpdateAlarm() {

		Log.logTitle("This is SDK-Utils notification ui start!!");

		Log.trace("++++ runUpdateAlarm ++++");

		if (PlatformUtil.isMacOS()) {
			Log.info("This is MacOS");
			// This macOS property must be set before the AWT toolkit starts; it keeps the process
			// out of the Dock, and getDefaultToolkit then initialises AWT with it in place.
			System.setProperty("apple.awt.UIElement", "true");
			Toolkit.getDefaultToolkit();
		}

		// Swing components are built on the event dispatch thread, so this method returns at once
		// and the window appears later.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				initJframeAndShow();
			}
		});

		Log.trace("---- runUpdateAlarm ----");
	}

	private void initJframeAndShow() {
		Log.trace("++++ initJframeAndShow ++++");

		JFrame frame = new JFrame();
		frame.setName("update notification");
		if (PlatformUtil.isWindows()) {
			frame.setType(Window.Type.UTILITY);
		} else {
			frame.setType(Window.Type.POPUP);
		}
		frame.setUndecorated(true);

		initContent(frame);

		// pack must run before moveNotificationLocation, because the position is computed from the
		// packed width and height.
		frame.pack();
		moveNotificationLocation(frame);
		frame.setAlwaysOnTop(true);
		frame.toFront();
		frame.setVisible(true);

		expireTimer(frame);

		Log.trace("---- initJframeAndShow ----");
	}

	private void initContent(JFrame frame) {
		Log.trace("++++ initJframeAndShow ++++");

		UpdateAlarmContent content = new UpdateAlarmContent(frame);

		JPanel panel = content.makeGridContentPanel();
		frame.add(panel);

		Log.trace("---- initJframeAndShow ----");
	}

	private void expireTimer(final JFrame frame) {
		// java.util.Timer runs the task on its own background thread, not the Swing thread, and
		// System.exit there ends the process whatever windows are open.
		Timer timer = new Timer();

		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Log.info("expired timer, exit program");
				if (frame != null) {
					frame.dispose();
					Log.info("after expired timer");
				}
				System.exit(0);
			}
		}, EXPIRE_NOTIFICATION_MILISEC_TIME);
	}

	private void moveNotificationLocation(JFrame frame) {
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		Insets bounds = Toolkit.getDefaultToolkit().getScreenInsets(frame.getGraphicsConfiguration());

		int posX = 0;
		int posY = 0;
		// Both branches align the right edge the same way, for example 1920 - 300 - 0 - 2 = 1618
		// for a 300-pixel-wide frame; macOS puts the popup at the top below the top inset (inset
		// 23 gives y 25), others at the bottom above the bottom inset (1080 - 80 - 40 - 2 = 958).
		if (PlatformUtil.isMacOS()) {
			posX = dimension.width - frame.getWidth() - bounds.right - MARGIN_NOTIFICATION_POPUP;
			posY = bounds.top + MARGIN_NOTIFICATION_POPUP;
		} else {
			posX = dimension.width - frame.getWidth() - bounds.right - MARGIN_NOTIFICATION_POPUP;
			posY = dimension.height - frame.getHeight() - bounds.bottom - MARGIN_NOTIFICATION_POPUP;
		}
		frame.setLocation(posX, posY);
	}
}
