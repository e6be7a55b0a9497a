package de.quareza;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Runs the main method of a test class in a JVM of its own, for the jobs that end the JVM.
 */
public class childJvm {

	/**
	 * Returns the ended process; its output and error output are both on getInputStream.
	 */
	public static Process run(Class<?> main, String... args) throws Exception {
		ArrayList<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), main.getName()));
		cmd.addAll(Arrays.asList(args));
		Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		process.waitFor();
		return process;
	}

	public static String output(Process process) throws Exception {
		return new String(process.getInputStream().readAllBytes());
	}
}
