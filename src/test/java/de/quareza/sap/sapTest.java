/*
 * Runs openDestination and setPassword against the SAP classes, with the users file written anew
 * before each test and deleted after it. Tests whose logon should fail run main in a child JVM and
 * check its exit code.
 */
package de.quareza.sap;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import de.quareza.childJvm;
import de.quareza.cmdOption;

public class sapTest {

	/**
	 * This is the same file name in the working directory that the destination class reads its
	 * users from.
	 */
	static final File USERS = new File("jco-users.properties");

	public static void main(String[] args) throws Exception {
		new openDestination(args);
	}

	static String[] logon(String user, String password, String... more) {
		// Server, system number and client are fixed; the given extra arguments follow the logon
		// ones.
		String[] logon = { "-ashost", "localhost", "-sysnr", "00", "-client", "001", "-user", user, "-passwd", password };
		String[] args = new String[logon.length + more.length];
		System.arraycopy(logon, 0, args, 0, logon.length);
		System.arraycopy(more, 0, args, logon.length, more.length);
		return args;
	}

	static String user(String name) throws Exception {
		Properties users = new Properties();
		try (FileInputStream in = new FileInputStream(USERS)) { users.load(in); }
		return users.getProperty(name);
	}

	@BeforeEach
	void createUsers() throws Exception {
		// Each line holds password, last name and company; BOB has neither a last name nor a
		// company.
		Files.writeString(USERS.toPath(), "ADMIN=admin1,Admin,ACME\nALICE=old,Smith,ACME\nBOB=bob1,,\n");
	}

	@AfterEach
	void deleteUsers() {
		USERS.delete();
	}

	@Test
	void logonLeavesNoDestinationFile() throws Exception {
		openDestination destination = new openDestination(logon("ADMIN", "admin1"));
		assertNotNull(destination.getDestination());
		assertEquals("EN", destination.getProperties().getProperty("jco.client.lang"));
		// The test expects the logon to leave no destination file in the working directory.
		assertFalse(new File("POOLED_CONNECTION.jcoDestination").exists());
	}

	@Test
	void failedLogonExits1() throws Exception {
		Process process = childJvm.run(sapTest.class, logon("ADMIN", "wrong"));
		assertEquals(1, process.exitValue());
		assertTrue(childJvm.output(process).contains("JCoException: Logon failed"));
		assertFalse(new File("POOLED_CONNECTION.jcoDestination").exists());
	}

	@Test
	void changedPasswordLogsOnAlone() throws Exception {
		new setPassword(new cmdOption(logon("ADMIN", "admin1", "-sapUser", "ALICE", "-sapPassword", "new")));
		assertEquals("new,Smith,ACME", user("ALICE"));
		new openDestination(logon("ALICE", "new"));
		// After the change the old password no longer logs on.
		assertEquals(1, childJvm.run(sapTest.class, logon("ALICE", "old")).exitValue());
	}

	@Test
	void inconsistentAddressIsFixed() throws Exception {
		new setPassword(new cmdOption(logon("ADMIN", "admin1", "-sapUser", "BOB", "-sapPassword", "bob2")));
		// setPassword is expected to fill BOB's empty last name and company, here with the user
		// name and DEFAULT_COMPANY.
		assertEquals("bob2,BOB,DEFAULT_COMPANY", user("BOB"));
		Files.writeString(USERS.toPath(), "ADMIN=admin1,Admin,ACME\nBOB=bob1,,\n");
		// With -company given, that value becomes the company instead.
		new setPassword(new cmdOption(logon("ADMIN", "admin1", "-sapUser", "BOB", "-sapPassword", "bob3", "-company", "Quareza")));
		assertEquals("bob3,BOB,Quareza", user("BOB"));
	}
}
