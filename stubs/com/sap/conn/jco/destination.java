package com.sap.conn.jco;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * Stand-in for SAP JCo and the SAP system behind it. The system's users are kept in the file
 * jco-users.properties in the working directory, one line a user: USER=password,lastname,company.
 */
class destination implements JCoDestination, JCoRepository {

	static final String USERS = "jco-users.properties";

	Properties props;

	destination(Properties props) {
		this.props = props;
	}

	/**
	 * Logs on with jco.client.user and jco.client.passwd.
	 */
	public void ping() throws JCoException {
		String user = props.getProperty("jco.client.user");
		String value = users().getProperty(user);
		if (value == null || !value.split(",", -1)[0].equals(props.getProperty("jco.client.passwd")))
			throw new JCoException("Logon failed: name or password of user " + user + " is incorrect");
	}

	public JCoRepository getRepository() {
		return this;
	}

	public JCoFunction getFunction(String name) {
		return name.equals("BAPI_USER_CHANGE") ? new userChange() : null;
	}

	static Properties users() throws JCoException {
		Properties users = new Properties();
		try (FileInputStream in = new FileInputStream(USERS)) {
			users.load(in);
		} catch (Exception e) {
			throw new JCoException("Unable to read the users of the system: " + e);
		}
		return users;
	}

	static void store(Properties users) throws JCoException {
		try (FileOutputStream out = new FileOutputStream(USERS, false)) {
			users.store(out, "users of the SAP stand-in: USER=password,lastname,company");
		} catch (Exception e) {
			throw new JCoException("Unable to write the users of the system: " + e);
		}
	}
}
