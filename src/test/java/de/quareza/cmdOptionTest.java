/*
 * Checks how cmdOption reads, fills in and prints options, and that a missing required option ends
 * the JVM.
 */
package de.quareza;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

public class cmdOptionTest {

	/**
	 * Entry point for the child JVM of missingRequiredOptionExits5, which never passes -x.
	 */
	public static void main(String[] args) {
		new cmdOption(args).getParameter("-x");
	}

	@Test
	void givesValuesPresetsAndEnvironment() {
		cmdOption option = new cmdOption(new String[] { "-host", "db1", "-PATH", "environment" });
		assertEquals("db1", option.getParameter("-host"));
		// The value environment makes getParameter return the environment variable of the option's
		// name.
		assertEquals(System.getenv("PATH"), option.getParameter("-PATH"));
		assertFalse(option.existOption("-lang"));
		assertEquals("EN", option.getParameter("-lang", false, "EN"));
		// Asking with a default adds the option, so it then exists and is printed.
		assertTrue(option.existOption("-lang"));
		assertEquals('Y', option.getParameter("-mode", false, 'Y'));

		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try { option.printAll(); } finally { System.setOut(out); }
		assertEquals("\n-host\tdb1\n-PATH\tenvironment\n-lang\tEN\n-mode\tY\n", printed.toString().replace("\r", ""));
	}

	@Test
	void missingRequiredOptionExits5() throws Exception {
		Process process = childJvm.run(cmdOptionTest.class, "-y", "1");
		assertEquals(5, process.exitValue());
		assertEquals("Parameter: -x is required", childJvm.output(process).trim());
	}
}
