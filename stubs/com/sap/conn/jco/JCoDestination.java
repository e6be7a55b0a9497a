package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: a logon to the stand-in system.
 */
public interface JCoDestination {

	void ping() throws JCoException;

	JCoRepository getRepository() throws JCoException;
}
