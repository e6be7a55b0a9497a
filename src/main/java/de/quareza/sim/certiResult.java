package de.quareza.sim;

/**
 * <p/>
 * Purpose: Class which handles all the operations related to a certification result.
 * File: certiResult.java 
 */

public class certiResult
{
	/**
	 * Used to create the database structure for storing the details related to the result
	 * @param conn a connection to a database
	 * @return String - The query executed to create this
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// endtime and percent may be NULL, so a row can exist for a run that has not yet ended or
		// been scored.
		String cmd = "CREATE TABLE result ("+
					" id int(10) NOT NULL AUTO_INCREMENT,"+
					" participant varchar(100) NOT NULL,"+
					" starttime datetime NOT NULL," + 
					" endtime datetime DEFAULT NULL," + 
					" type int(10) NOT NULL,"+
					" percent int(3) DEFAULT NULL,"+
				" PRIMARY KEY (id)" + 
				") ";
				
		conn.getStatement().execute(cmd);
		
		return cmd;
	}
}
