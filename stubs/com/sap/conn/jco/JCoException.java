package com.sap.conn.jco;

/**
 * Stand-in for SAP JCo: the checked exception of the stand-in system.
 */
public class JCoException extends Exception {

	public JCoException(String message) {
		super(message);
	}
}
