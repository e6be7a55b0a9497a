/*
 * Changes an SAP user's password by calling BAPI_USER_CHANGE over a destination built from the
 * same command-line options. The import list gets the user, the new password with its change flag
 * and PRODUCTIVE_PWD. If the first RETURN row matches message E 01 022, lastname and company
 * fields with their flags are added and the BAPI runs again. The RETURN table is then printed.
 */
package de.quareza.sap;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoTable;

import de.quareza.cmdOption;

import java.util.Iterator;

public class setPassword extends callSap
{
	final static String bapiName="BAPI_USER_CHANGE";
	
	/**
	 * Each construction opens a new destination, so it logs on and pings, and on failure
	 * openDestination exits the JVM.
	 */
	public setPassword(cmdOption option) throws JCoException { super(option); callFunction(new openDestination(option).getDestination());	}
	private void callFunction(JCoDestination destination) throws JCoException
	{
		JCoFunction function 		= destination.getRepository().getFunction(bapiName); 
		
		// The repository gives null for an unknown module, which becomes an unchecked exception
		// here.
		if(function == null) throw new RuntimeException(bapiName + " not found in SAP.");
		
					setImportParameter(function.getImportParameterList());
		
		execFunction(function,destination);
		
		JCoTable fReturn = function.getTableParameterList().getTable("RETURN");
				 fReturn.firstRow();
		if(isMessage(fReturn,"E","01","022")) { System.out.println("Inconsistency in Address of User "+option.getParameter("-sapUser")+" found. Please Fix."); 
												fixInconsistency(function.getImportParameterList());
												// The second run reuses the same function object, so
												// the password parameters set earlier still apply.
												execFunction(function,destination);
			  								  }
		super.printTable(function.getTableParameterList().getTable("RETURN"));
	}
	void fixInconsistency(JCoParameterList param) throws JCoException
	{
		param.getStructure("ADDRESS").setValue("LASTNAME", option.getParameter("-sapUser"));		
		param.getStructure("ADDRESSX").setValue("LASTNAME", "X");		
		// Without -company, DEFAULT_COMPANY is written.
		param.getStructure("COMPANY").setValue("COMPANY", option.getParameter("-company",false,"DEFAULT_COMPANY"));
		param.getStructure("COMPANYX").setValue("COMPANY", "X");
	}
	void setImportParameter(JCoParameterList param) throws JCoException
	{
		param.setValue("USERNAME",option.getParameter("-sapUser"));		//SAP User to set Password
		param.getStructure("PASSWORD").setValue("BAPIPWD",option.getParameter("-sapPassword"));
		param.getStructure("PASSWORDX").setValue("BAPIPWD", "X");
		param.setValue("PRODUCTIVE_PWD","P");
	}
	void getTableParameter(JCoTable table) throws JCoException
	{
	  // The do-while prints row 0 first, then one line per further row, fields separated by
	  // spaces.
	  table.setRow(0);
	  do {
		for (Iterator iter = table.iterator(); iter.hasNext();) {
	            JCoField field = (JCoField)iter.next();
	            System.out.print(field.getString() + " ");
	        }
	        System.out.println();
	    } while (table.nextRow());
	}
		
}
