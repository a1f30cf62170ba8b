/*
 * Builds the popup's content panel: a vertical gradient background holding a GridBagLayout, with
 * an icon spanning two rows on the left, a title above an underlined clickable line in the middle,
 * and a close icon at the top right. The clickable line starts the package manager executable and
 * then, like the close icon, calls terminatedApplication, which disposes the frame given to the
 * constructor and exits the JVM. Every image is loaded as a classpath resource under
 * RESOURCE_PATH.
 */
package org.ixvanix.library.sdkutils.ui.notifier;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.font.TextAttribute;
import java.io.IOException;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.ixvanix.library.sdkutils.util.Log;
import org.ixvanix.library.sdkutils.util.PathUtil;
import org.ixvanix.library.sdkutils.util.PlatformUtil;
import org.ixvanix.library.sdkutils.util.SDKToolContents;

public class UpdateAlarmContent {

	private static final String RESOURCE_PATH = "/res/icon/";
	private static final String TIZEN_ICON_IMG_NAME = "img_tizen_symbol.png";
	private static final String BUTTON_CLOSE_NORMAL = "btn_close_normal.png";
	private static final String BUTTON_CLOSE_PUSH = "btn_close_push.png";
	private static final String BUTTON_CLOSE_HOVER = "btn_close_hover.png";

	/**
	 * Top and right padding in pixels around the close icon.
	 */
	public static final int MARGIN_EXIT_BUTTON = 4;
	/**
	 * Padding above the title and below the clickable line, giving the text column space at its
	 * top and bottom.
	 */
	private static final int MARGIN_TEXT = 12;
	private static final String FONT_NAME = "Tizen Text";

	/**
	 * Frame torn down on exit; when null, only System.exit runs.
	 */
	private JFrame mFrame = null;

	public UpdateAlarmContent(JFrame frame) {
		this.mFrame = frame;
	}

	public JPanel makeGridContentPanel() {

		Log.trace("++++ makeGirdContentPanel ++++");

		JPanel retPanel = new JPanel() {
			private static final long serialVersionUID = 1L;

			// Fills the whole panel with a gradient from white at y 0 to pale blue at the panel's
			// height, painted over the default background drawn by super.
			protected void paintComponent(Graphics g) {

				super.paintComponent(g);
				Graphics2D g2d = (Graphics2D) g;

				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);

				GradientPaint gp = new GradientPaint(
						0,
						0,
						new Color(255, 255, 255),
						0,
						getHeight(),
						new Color(223, 246, 255));
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, getWidth(), getHeight());
			}
		};
		// One-pixel gray line marks the edge of the undecorated popup.
		retPanel.setBorder(new LineBorder(Color.GRAY, 1));
		retPanel.setLayout(new GridBagLayout());

		// Column 0 holds the icon over rows 0 and 1, column 1 the title in row 0 and the link in
		// row 1, and column 2 the close icon over both rows, anchored north-east so it sits in the
		// corner.
		this.addComponent(retPanel, makeTizenImageGridCell(), 0, 0, 1, 2, GridBagConstraints.CENTER,
				GridBagConstraints.NONE);

		this.addComponent(retPanel, makeTitileTextGridCell(), 1, 0, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		this.addComponent(retPanel, makeClickTextGridCell(), 1, 1, 1, 1, GridBagConstraints.WEST,
				GridBagConstraints.NONE);

		this.addComponent(retPanel, makeExitButtonGridCell(), 2, 0, 1, 2, GridBagConstraints.NORTHEAST,
				GridBagConstraints.NONE);

		Log.trace("---- makeGirdContentPanel ----");

		return retPanel;
	}

	private void addComponent(JPanel contentPanel, Component component, int gridx, int gridy,
			int gridwidth, int gridheight, int anchor, int fill) {

		Log.trace("++++ addComponent ++++");

		Insets insets = new Insets(0, 0, 0, 0);

		// Each cell gets weight 1.0 on both axes, so spare space is shared evenly; insets and
		// internal padding are zero, so all spacing comes from the labels' empty borders.
		GridBagConstraints gbc = new GridBagConstraints(gridx, gridy, gridwidth, gridheight, 1.0,
				1.0, anchor, fill, insets, 0, 0);

		contentPanel.add(component, gbc);

		Log.trace("---- addComponent ----");
	}

	private JLabel makeTizenImageGridCell() {

		Log.trace("++++ makeTizenImageGridCell ++++");

		JLabel tizenImage = new JLabel();
		// The image must exist on the classpath at this absolute path.
		tizenImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
				+ TIZEN_ICON_IMG_NAME)));

		Log.trace("---- makeTizenImageGridCell ----");

		return tizenImage;
	}

	private JLabel makeTitileTextGridCell() {

		Log.trace("++++ makeTitileTextGridCell ++++");
		JLabel titleMsg = new JLabel("Tizen SDK Update Available.");
		titleMsg.setFont(new Font(FONT_NAME, Font.PLAIN, 12));
		titleMsg.setForeground(new Color(23, 51, 56));
		titleMsg.setBorder(BorderFactory.createEmptyBorder(MARGIN_TEXT, 0, 0, 0));

		Log.trace("---- makeTitileTextGridCell ----");

		return titleMsg;
	}

	private JLabel makeClickTextGridCell() {

		Log.trace("++++ makeClickTextGridCell ++++");

		final JLabel clickMsg = new JLabel("Click here to review updates and install them.");
		clickMsg.setName("runUpdateManager");
		Font font = new Font(FONT_NAME, Font.PLAIN, 12);
		// The font's attribute map gets UNDERLINE_ON and a derived font is built from it, so the
		// link text is drawn underlined.
		Map<TextAttribute, Integer> attributes = (Map<TextAttribute, Integer>) font.getAttributes();
		attributes.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
		clickMsg.setFont(font.deriveFont(attributes));
		clickMsg.setForeground(new Color(0, 127, 200));
		clickMsg.setBorder(BorderFactory.createEmptyBorder(0, 0, MARGIN_TEXT, 0));

		clickMsg.addMouseListener(new MouseListener() {

			// On release the normal colour is restored, the executable path is built, and the
			// program is started as a separate process; the application exits only when start
			// succeeds, while an IOException is just logged and the popup stays open.
			@Override
			public void mouseReleased(final MouseEvent arg0) {

				clickMsg.setForeground(new Color(0, 127, 200));

				Log.info("Run to update-manager");
				String binary = PathUtil.getPath(
						SDKToolContents.PACKAGEMANAGER_EXECUTABLE_PATH,
						SDKToolContents.PACKAGEMANAGER_EXECUTABLE_NAME);

				Log.info("update-manager Path is : " + binary);
				try {

					// On Windows the path is passed to cmd /c rather than run directly.
					if (PlatformUtil.isWindows()) {
						Log.info("This is windows");
						new ProcessBuilder("cmd", "/c", binary).start();
					} else {
						new ProcessBuilder(binary).start();
					}
					terminatedApplication();
				}

				catch (IOException e) {
					Log.throwing(e);
				}
			}

			// Darker colour while pressed gives click feedback; mouseReleased resets it.
			@Override
			public void mousePressed(final MouseEvent e) {

				clickMsg.setForeground(new Color(0, 51, 153));
			}

			@Override
			public void mouseExited(final MouseEvent e) {

				clickMsg.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}

			// Hand cursor on enter and default cursor on exit mark the label as clickable.
			@Override
			public void mouseEntered(final MouseEvent e) {

				clickMsg.setCursor(new Cursor(Cursor.HAND_CURSOR));
			}

			// Clicks are acted on in mouseReleased, so this stays empty.
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		Log.trace("---- makeClickTextGridCell ----");

		return clickMsg;
	}

	private JLabel makeExitButtonGridCell() {

		Log.trace("++++ makeExitButtonGridCell ++++");

		final JLabel exitImage = new JLabel();

		exitImage.setName("exitButton");
		// Margins on the top and right keep the icon off the panel's corner.
		exitImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
				+ BUTTON_CLOSE_NORMAL)));
		exitImage.setBorder(BorderFactory
				.createEmptyBorder(MARGIN_EXIT_BUTTON, 0, 0, MARGIN_EXIT_BUTTON));

		exitImage.addMouseListener(new MouseListener() {

			// Resets the icon to normal, then ends the application.
			@Override
			public void mouseReleased(MouseEvent arg0) {

				Log.info("Exit button is clicked");

				exitImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
						+ BUTTON_CLOSE_NORMAL)));

				terminatedApplication();

			}

			// Press, enter and exit swap among the push, hover and normal images to give the label
			// button-like states; this.getClass() here is the anonymous listener, but the absolute
			// path resolves the same from it.
			@Override
			public void mousePressed(MouseEvent e) {

				exitImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
						+ BUTTON_CLOSE_PUSH)));
			}

			@Override
			public void mouseExited(MouseEvent e) {

				exitImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
						+ BUTTON_CLOSE_NORMAL)));
			}

			@Override
			public void mouseEntered(MouseEvent e) {

				exitImage.setIcon(new ImageIcon(this.getClass().getResource(RESOURCE_PATH
						+ BUTTON_CLOSE_HOVER)));
			}

			// Clicks are handled in mouseReleased, so this stays empty.
			@Override
			public void mouseClicked(MouseEvent e) {
			}
		});

		Log.trace("---- makeExitButtonGridCell ----");

		return exitImage;
	}

	/**
	 * Disposes the frame when one was given, then ends the JVM with status 0.
	 */
	private void terminatedApplication() {

		Log.trace("++++ terminatedApplication ++++");

		if (mFrame != null) {
			mFrame.dispose();
		}
		System.exit(0);

		Log.info("SDK-Utils ui is terminated");

		Log.trace("---- terminatedApplication ----");
	}

}
