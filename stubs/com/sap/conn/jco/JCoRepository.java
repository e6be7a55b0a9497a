package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: gives the function modules of the stand-in system, null for an unknown one.
 */
public interface JCoRepository {

	JCoFunction getFunction(String name) throws JCoException;
}
