package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: one field of the current row.
 */
public interface JCoField {

	String getString();
}
