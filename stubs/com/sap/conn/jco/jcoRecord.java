package com.sap.conn.jco;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Stand-in for SAP JCo: a parameter list, structure or table, kept as rows of the values of its
 * fields; a parameter list or structure has one row.
 */
class jcoRecord implements JCoParameterList, JCoStructure, JCoTable {

	String[] fields;
	ArrayList<String[]> rows = new ArrayList<String[]>();
	HashMap<String, jcoRecord> children = new HashMap<String, jcoRecord>();
	int row = 0;

	/**
	 * Every new record, tables included, starts with one row of empty strings, whereas in JCo a
	 * new table has no rows until appendRow.
	 */
	jcoRecord(String... fields) {
		this.fields = fields;
		String[] values = new String[fields.length];
		Arrays.fill(values, "");
		rows.add(values);
	}

	public void setValue(String name, String value) {
		rows.get(row)[Arrays.asList(fields).indexOf(name)] = value;
	}

	public String getString(String name) {
		return rows.get(row)[Arrays.asList(fields).indexOf(name)];
	}

	public JCoStructure getStructure(String name) {
		return children.get(name);
	}

	public JCoTable getTable(String name) {
		return children.get(name);
	}

	public void firstRow() {
		row = 0;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public boolean nextRow() {
		if (row + 1 >= rows.size()) return false;
		row++;
		return true;
	}

	public Iterator<JCoField> iterator() {
		ArrayList<JCoField> values = new ArrayList<JCoField>();
		for (String value : rows.get(row)) values.add(() -> value);
		return values.iterator();
	}

	void appendRow(String... values) {
		rows.add(values);
		row = rows.size() - 1;
	}
}
