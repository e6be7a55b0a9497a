/*
 * Builds two displayInfo windows on the event thread and checks their content, link following and
 * closing.
 */
package de.quareza;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

public class displayInfoTest {

	/**
	 * Depth-first search of the component tree that returns the first component of the type, or
	 * null when there is none.
	 */
	static <T> T find(Container container, Class<T> type) {
		for (Component c : container.getComponents()) {
			if (type.isInstance(c)) return type.cast(c);
			if (c instanceof Container && find((Container) c, type) != null) return find((Container) c, type);
		}
		return null;
	}

	@Test
	void showsContentClosesItselfAndFollowsLinks() throws Exception {
		File page = File.createTempFile("page", ".html");
		page.deleteOnExit();
		Files.writeString(page.toPath(), "<html><body>second page</body></html>");
		URL url = page.toURI().toURL();

		displayInfo[] windows = new displayInfo[2];
		SwingUtilities.invokeAndWait(() -> {
			windows[0] = new displayInfo("text/html", "<html><body>first <a href=\"" + url + "\">link</a></body></html>");
			windows[1] = new displayInfo(url, 300, 200);
		});
		JEditorPane pane = find(windows[0].getContentPane(), JEditorPane.class);
		// invokeAndWait has returned, so both windows exist here.
		assertTrue(windows[0].isShowing());
		assertFalse(pane.isEditable());
		assertTrue(pane.getText().contains("first"));
		assertEquals(300, windows[1].getWidth());

		SwingUtilities.invokeAndWait(() -> pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, url)));
		// The test lets the linked page arrive later: it polls up to 50 times at 100 ms, five
		// seconds in all.
		for (int i = 0; i < 50 && !pane.getText().contains("second page"); i++) Thread.sleep(100);
		assertTrue(pane.getText().contains("second page"));

		// Index 1 of the content pane is expected to be the Close button.
		JButton close = (JButton) windows[0].getContentPane().getComponent(1);
		assertEquals("Close", close.getText());
		assertEquals(JFrame.DISPOSE_ON_CLOSE, windows[0].getDefaultCloseOperation());
		// Clicking Close disposes only the first window; the second keeps showing until it is
		// disposed below.
		SwingUtilities.invokeAndWait(close::doClick);
		assertFalse(windows[0].isDisplayable());
		assertTrue(windows[1].isShowing());
		SwingUtilities.invokeAndWait(windows[1]::dispose);
	}
}
