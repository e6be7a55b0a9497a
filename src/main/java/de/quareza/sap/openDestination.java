package de.quareza.sap;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;

import de.quareza.cmdOption;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Properties;

/**
 * <H1>openDestination</H1>
 * <pre>
 * 
 * This class opens the connection to the SAP System. It gets all parameters from the command line. If the connection 
 * fails it stops the JVM. 
 * Inside this class is the method defintion for the connection to an SAP System. 
 * 
 * @see com.sap.conn.jco.JCoDestination
 * @see com.sap.conn.jco.JCoDestinationManager
 * @see com.sap.conn.jco.JCoException
 * 
 * </pre>
 */
public class  openDestination {
	/**
	 * Name of the JCo destination and also the base name of the property file it is read from,
	 * "POOLED_CONNECTION.jcoDestination" in the working directory.
	 */
	String POOLED_CONNECTION = "POOLED_CONNECTION";
	
	Properties connectProperties	= null;
	cmdOption cmdOption				= null;
	JCoDestination destination 		= null;		
	
	/**
	 * Both constructors connect at once; if the connection fails the JVM exits, so a constructed
	 * object always holds a pinged destination.
	 */
	public openDestination(cmdOption cOption) throws JCoException { destination = openConnection(cOption); }
	public openDestination(String args[]) throws JCoException { destination = openConnection(new cmdOption(args)); }

	private JCoDestination openConnection(cmdOption cOption) throws JCoException
	{
		this.cmdOption			= cOption;
		this.connectProperties	= new Properties();
		
		connectProperties.setProperty("jco.client.ashost",	cOption.getParameter("-ashost"));
		connectProperties.setProperty("jco.client.sysnr",	cOption.getParameter("-sysnr"));
		connectProperties.setProperty("jco.client.client",	cOption.getParameter("-client"));
		connectProperties.setProperty("jco.client.user",		cOption.getParameter("-user"));
		connectProperties.setProperty("jco.client.passwd",	cOption.getParameter("-passwd"));
		// Only the logon language has a fallback, EN; the other logon values come straight from
		// the options.
		connectProperties.setProperty("jco.client.lang",		cOption.getParameter("-lang",false,"EN"));
	
		// The pool keeps at most 3 idle connections open and allows at most 10 in use at the same
		// time.
		connectProperties.setProperty("jco.destination.pool_capacity", "3");
		connectProperties.setProperty("jco.destination.peak_limit", "10");
		
		// JCo reads the destination from a property file, which is removed again once loaded
		createPropertyFile(POOLED_CONNECTION, "jcoDestination", connectProperties);
			
		File cfg = new File(POOLED_CONNECTION+".jcoDestination");
		try {
			destination = JCoDestinationManager.getDestination(POOLED_CONNECTION);
			// The file holds the password in plain text; it is deleted as soon as JCo has loaded
			// it and before the ping, so a failed ping leaves no file behind; a failed load
			// deletes it in the catch.
			cfg.delete();
			// The ping opens a real connection; a logon or network error is printed and ends the
			// JVM with exit code 1.
			destination.ping();
		} catch (JCoException e) { cfg.delete(); System.out.println(e.toString()); System.exit(1); }
		
	 return destination;
	}


	/**
	 * An existing file of that name is kept as is, so JCo then loads its contents instead of
	 * props.
	 */
	private void createPropertyFile(String name, String ext, Properties props)
	{
	  File cfg = new File(name+"."+ext);
	  if(!cfg.exists())
	  {
		try
		{
			// false truncates any content rather than appending to it.
			FileOutputStream fos = new FileOutputStream(cfg, false);
			props.store(fos, "for tests only !");
			fos.close();
		}
		catch (Exception e) { throw new RuntimeException("Unable to create the destination file " + cfg.getName(), e); }
	  }
	}

	public JCoDestination getDestination()
	{
		return destination;
	} 
	
	public Properties getProperties()
	{
	 return connectProperties;
	}
	
	public cmdOption getOption()
	{
	 return cmdOption;
	}
}
