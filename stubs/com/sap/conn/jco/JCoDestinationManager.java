package com.sap.conn.jco;

import java.io.FileInputStream;
import java.util.Properties;

/**
 * Stand-in for SAP JCo: reads the destination NAME from the file NAME.jcoDestination in the working
 * directory.
 */
public class JCoDestinationManager {

	public static JCoDestination getDestination(String name) throws JCoException {
		Properties props = new Properties();
		try (FileInputStream in = new FileInputStream(name + ".jcoDestination")) {
			props.load(in);
		} catch (Exception e) {
			throw new JCoException("Destination " + name + " does not exist: " + e);
		}
		return new destination(props);
	}
}
