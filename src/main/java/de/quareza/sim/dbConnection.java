/*
 * Wraps one JDBC connection that is opened at construction, and hands out statements, queries and
 * transaction control on it. Each constructor builds a URL from the driver name, loads a driver
 * class whose name comes from that same name, and then connects through DriverManager. Every other
 * method works on the stored connection, so construction must succeed first. Metadata lookups
 * print failures and return null instead of throwing.
 */
package de.quareza.sim;

import de.quareza.traceLog;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

public class dbConnection {

	Connection	conn	= null;

	public dbConnection(String driver, String host, String port, String database, String user, String passwort) throws Exception {
		String url = "jdbc:" + driver + "://" + host + ":" + port + "/" + database + "?useJvmCharsetConverters=true";
		traceLog.add("load driver");
		Class.forName("com." + driver + ".jdbc.Driver").newInstance();
		traceLog.add("getConnection");
		this.conn = DriverManager.getConnection(url, user, passwort);
		traceLog.add("Database connection established");
	}

	public dbConnection(String driver, String host, String port, String user, String passwort) throws Exception {
		// The URL ends at the port, with no database segment or query parameters.
		String url = "jdbc:" + driver + "://" + host + ":" + port;
		traceLog.add("load driver");
		Class.forName("com." + driver + ".jdbc.Driver").newInstance();
		traceLog.add("getConnection");
		this.conn = DriverManager.getConnection(url, user, passwort);
		traceLog.add("Database connection established");
	}


	public Connection getConnection(){
		return this.conn;
	}

	public Statement getStatement() throws Exception {
		return this.conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	}

	/**
	 * Uses the argument's connection, not this object's.
	 */
	public Statement getStatement(dbConnection connection) throws Exception {
		return connection.getConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	}

	public PreparedStatement perparedStatement(String sql) throws Exception {
		return this.conn.prepareStatement(sql);
	}

	public void execute(String sql) throws Exception {
		// The statement is closed right after running, and the result of execute is discarded.
		Statement statement = this.conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		statement.execute(sql);
		statement.close();
	}

	public ResultSet executeQuery(String sql) throws Exception {
		// The statement is left open because closing it would also close the returned ResultSet.
		return this.conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
	}

	public void setAutoCommit(boolean autoCommit) throws Exception{
		this.conn.setAutoCommit(autoCommit);
	}

	/**
	 * A failed commit is thrown on to the caller.
	 */
	public void commit(){
		try {
			this.conn.commit();
		} catch (Exception e) {
			// Wrapping in an unchecked exception lets commit declare no throws clause.
			throw new RuntimeException("Unable to commit", e);
		}
	}

	public String getUrl()
	{
		String url = null;
		try
		{
			// If getMetaData returned null, the exception this raises is caught below too, so the
			// method returns null.
			url = this.getMetaData().getURL();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return url;
	}

	public DatabaseMetaData getMetaData()
	{
		DatabaseMetaData metaData = null;
		try
		{
			metaData = this.conn.getMetaData();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return metaData;
	}
}
