package de.quareza.sap;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoTable;

import de.quareza.cmdOption;

/**
 * <H1>callSap</H1>
 * <pre>
 * 
 * Base class of the calls of SAP function modules. It keeps the options of the command line and 
 * runs, checks and prints what a function module gives back. 
 * 
 * </pre>
 */
public abstract class callSap {
	
	cmdOption option = null;
	
	public callSap(cmdOption option) { this.option = option; }
	
	void execFunction(JCoFunction function, JCoDestination destination) throws JCoException
	{
		function.execute(destination);
	}
	
	/**
	 * True when the current row of the table holds the message of that type, id and number.
	 */
	boolean isMessage(JCoTable table, String type, String id, String number)
	{
		return table.getString("TYPE").equals(type) && table.getString("ID").equals(id) && table.getString("NUMBER").equals(number);
	}
	
	void printTable(JCoTable table) throws JCoException { getTableParameter(table); }
	
	/**
	 * Prints each row of the table, as each subclass lays it out.
	 */
	abstract void getTableParameter(JCoTable table) throws JCoException;
}
