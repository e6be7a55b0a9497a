package de.quareza.mysql;

import java.sql.Connection;
import java.sql.DriverManager;

public class dbConnection {

Connection conn = null;

	public dbConnection(String dbSystem, String host, String port, String db, String user, String pass) throws Exception {
		String url = "jdbc:" + dbSystem + "://" + host+ ":" + port + "/" + db ;

		System.out.println("load driver");
		Class.forName("com." + dbSystem + ".jdbc.Driver").newInstance();
		System.out.println("getConnection");

		// Failures to load the driver or to connect go to the caller as exceptions.
		conn = DriverManager.getConnection(url, user, pass);
		System.out.println("Database connection established");

	}
	

	
	public Connection getConnection() {
		return conn ;
	}


}
