/*
 * Checks the HTML that traceLog collects and that display shows it in a displayInfo window.
 */
package de.quareza;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

public class traceLogTest {

	@Test
	void headsEntriesWithTheCallerAndDisplaysTheLog() throws Exception {
		new traceLog().setHeader("run 1");
		traceLog.add("connected");
		traceLog.add("rows", "3");
		// log is static and may hold earlier entries, so only its end is checked; each add heads
		// its entry with the calling method's name.
		assertTrue(traceLog.log.endsWith("<BR><H1>run 1</H1>"
				+ "<BR><B>Method: headsEntriesWithTheCallerAndDisplaysTheLog</B><BR>connected"
				+ "<BR><B>Method: headsEntriesWithTheCallerAndDisplaysTheLog</B><BR><B>rows:</B>3"));

		SwingUtilities.invokeAndWait(traceLog::display);
		displayInfo shown = null;
		// The showing displayInfo frame is taken as the one that display opened.
		for (Frame frame : Frame.getFrames())
			if (frame instanceof displayInfo && frame.isShowing()) shown = (displayInfo) frame;
		String text = displayInfoTest.find(shown.getContentPane(), JEditorPane.class).getText();
		assertTrue(text.contains("Method: headsEntriesWithTheCallerAndDisplaysTheLog"));
		assertTrue(text.contains("rows:"));
		SwingUtilities.invokeAndWait(shown::dispose);
	}
}
