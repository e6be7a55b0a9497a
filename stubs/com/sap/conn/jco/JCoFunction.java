package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: a function module with its parameters.
 */
public interface JCoFunction {

	JCoParameterList getImportParameterList();

	JCoParameterList getTableParameterList();

	void execute(JCoDestination destination) throws JCoException;
}
