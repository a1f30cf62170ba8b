/*
 * Checks the update alarm's grid panel: exactly four cells, in order an icon, the title, a named
 * link holding the alarm content text, and a named close button with a small icon.
 */
package org.ixvanix.library.sdkutils.ui.notifier;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ixvanix.library.sdkutils.util.commonstring.CommonString;
import org.junit.jupiter.api.Test;

class UpdateAlarmContentTest {

    @Test
    void panelHoldsIconTitleLinkAndCloseButton() {
        JPanel panel = new UpdateAlarmContent(null).makeGridContentPanel();

        Component[] cells = panel.getComponents();
        assertEquals(4, cells.length);
        assertIcon(48, ((JLabel) cells[0]).getIcon());
        assertEquals(CommonString.OUTPUT_ALARM_TITLE, ((JLabel) cells[1]).getText());
        assertEquals("runUpdateManager", cells[2].getName());
        assertEquals(CommonString.OUTPUT_ALARM_CONTENT, ((JLabel) cells[2]).getText());
        assertEquals("exitButton", cells[3].getName());
        assertIcon(16, ((JLabel) cells[3]).getIcon());
    }

    /**
     * Both sides are checked, so each icon must be square at the given size: 48 for the first cell
     * and 16 for the close button.
     */
    private static void assertIcon(int size, Icon icon) {
        assertEquals(size, icon.getIconWidth());
        assertEquals(size, icon.getIconHeight());
    }
}
