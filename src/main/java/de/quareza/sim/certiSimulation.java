package de.quareza.sim;

/**
 * <p/>
 * Purpose: certiSimulation.java
 */

public class certiSimulation
{
	/**
	 * Used to create the databes structure for storing the details related to a simulation
	 * @return String - The command executed to create this
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// name is the key, so each simulation name is stored once, with its categories in a single
		// text of up to 250 characters.
		String cmd = "CREATE TABLE simulation ("+
						" name varchar(100) NOT NULL,"+
						" categories varchar(250) NOT NULL,"+
				" PRIMARY KEY (name)"+
				")";
		
		conn.getStatement().execute(cmd);
		
		return cmd;
	}
}
