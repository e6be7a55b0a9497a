package de.quareza.sim;

/**
 * <p/>
 * Purpose: certiResultPerCategory.java
 */

public class certiResultPerCategory
{
	
	/**
	 * Used to create the database structures to store details related to the results per category
	 * @param conn a connection to a database
	 * @return String - The query executed to create the database structure
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// The composite key allows one percent per category per result; a second row for the same
		// pair is rejected.
		String cmd = "CREATE TABLE resultPerCategory ("+
		" resultId int(10) NOT NULL,"+
		" categoryId int(10) NOT NULL,"+
		" percent int(3) DEFAULT NULL,"+
		   " PRIMARY KEY (resultId,categoryId)" +
		")";
		
		conn.getStatement().execute(cmd);
		
		return cmd;
	}
}
