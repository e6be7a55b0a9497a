package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: a structure parameter.
 */
public interface JCoStructure {

	void setValue(String name, String value);
}
