package com.sap.conn.jco;

import java.util.Properties;

/**
 * Stand-in for the function module BAPI_USER_CHANGE of the SAP system: changes the password, last
 * name and company of a user of jco-users.properties, each where its X structure marks it.
 */
class userChange implements JCoFunction {

	jcoRecord imports = new jcoRecord("USERNAME", "PRODUCTIVE_PWD");
	jcoRecord tables = new jcoRecord();
	jcoRecord messages = new jcoRecord("TYPE", "ID", "NUMBER", "MESSAGE");

	userChange() {
		imports.children.put("PASSWORD", new jcoRecord("BAPIPWD"));
		imports.children.put("PASSWORDX", new jcoRecord("BAPIPWD"));
		imports.children.put("ADDRESS", new jcoRecord("LASTNAME"));
		imports.children.put("ADDRESSX", new jcoRecord("LASTNAME"));
		imports.children.put("COMPANY", new jcoRecord("COMPANY"));
		imports.children.put("COMPANYX", new jcoRecord("COMPANY"));
		tables.children.put("RETURN", messages);
	}

	public JCoParameterList getImportParameterList() {
		return imports;
	}

	public JCoParameterList getTableParameterList() {
		return tables;
	}

	public void execute(JCoDestination connection) throws JCoException {
		connection.ping();
		messages.rows.clear();
		String name = imports.getString("USERNAME");
		Properties users = destination.users();
		if (users.getProperty(name) == null) {
			messages.appendRow("E", "01", "124", "User " + name + " does not exist");
			return;
		}
		// password, lastname, company
		String[] user = users.getProperty(name).split(",", -1);
		if ((user[1].isEmpty() && !marked("ADDRESSX", "LASTNAME")) || (user[2].isEmpty() && !marked("COMPANYX", "COMPANY"))) {
			messages.appendRow("E", "01", "022", "Address data of user " + name + " is inconsistent");
			return;
		}
		// PRODUCTIVE_PWD is never read, so the new password works for logon at once, whereas in
		// SAP it stays an initial password that must be changed unless PRODUCTIVE_PWD is X.
		if (marked("PASSWORDX", "BAPIPWD")) user[0] = value("PASSWORD", "BAPIPWD");
		if (marked("ADDRESSX", "LASTNAME")) user[1] = value("ADDRESS", "LASTNAME");
		if (marked("COMPANYX", "COMPANY")) user[2] = value("COMPANY", "COMPANY");
		users.setProperty(name, String.join(",", user));
		destination.store(users);
		messages.appendRow("S", "01", "039", "User " + name + " has changed");
	}

	String value(String structure, String field) {
		return imports.children.get(structure).getString(field);
	}

	boolean marked(String structure, String field) {
		return value(structure, field).equals("X");
	}
}
