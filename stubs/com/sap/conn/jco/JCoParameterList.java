package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: the import or table parameters of a function.
 */
public interface JCoParameterList {

	void setValue(String name, String value);

	JCoStructure getStructure(String name);

	JCoTable getTable(String name);
}
