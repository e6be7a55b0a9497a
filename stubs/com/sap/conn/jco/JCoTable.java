package com.sap.conn.jco;

import java.util.Iterator;

/**
 * Stand-in for SAP JCo: a table parameter with a current row.
 */
public interface JCoTable {

	void firstRow();

	void setRow(int row);

	boolean nextRow();

	Iterator<JCoField> iterator();

	String getString(String name);
}
