package de.quareza.sim;

import de.quareza.traceLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

/**
 * <p/>
 * Purpose: Class which handles all the operations related to a certification type.
 */


public class certiType
{
	int type = 0;
	String ttext = ""; 
	String version = "0";
	String subversion = "0";
	String name = "";
	String percent = "0"; 
	dbConnection conn = null;
	

	/**
	 * Default constructor to create a certiType object.
	 * @param conn a connection to a database
	 */
	public certiType(dbConnection conn) {
		this.conn = conn;
	}
	
	/**
	 * Used to create and initialize a certiType object from the database. The initialized object would have all the details; typeid, text, version, 
	 * subversion, name and percent.
	 * @param typeId the id of the type
	 * @param conn a connection to a database
	 * @throws Exception
	 */
	public certiType(int typeId,dbConnection conn) throws Exception {
		// The statement is scroll-insensitive and read-only.
		Statement query = getQuery(conn);
		ResultSet rset = query.executeQuery("select * from type where type = '"+typeId+"'");
		this.conn = conn;
		
		// type is the primary key, so at most one row is read; with none, the defaults stay and
		// the logged ttext is empty.
		while(rset.next())
		{	setType(rset.getInt("type"));
 			setTtext(rset.getString("ttext"));
 			setVersion(rset.getString("version"));
 			setSubversion(rset.getString("subversion"));
 			setName(rset.getString("name"));
 			setPercent(rset.getString("percent"));
		}
		query.close();
		traceLog.add(ttext);
	 
	}
	
	/**
	 * Used to get the instance of statement based on a connection
	 * @param conn a connection to a database
	 * @return Statement
	 * @throws Exception
	 */
	static Statement getQuery(dbConnection conn) throws Exception
	{
		 return(conn.getConnection().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY));
	}
	
	
	/**
	 * Used to delete the details of a type identified by the typeid
	 * @param type the type id
	 */
	public void delete(String type)
	{
		 try
	     {
			 PreparedStatement pStatement = conn.perparedStatement("delete from type where type = ?");
			 pStatement.setString(1,type);
			 pStatement.executeUpdate();
		 } 
		 catch (Exception e) 
		 {
			  throw new RuntimeException("Unable to delete the type " + type, e);
		 }

	}
	
	/**
	 * Used to save the details of a type from an object of this class
	 * @return int - the type id
	 */
	public int save() {
		return save(type,ttext,version,subversion,name,percent);
	}
	
	/**
	 * Used to save the details of a type identified by a type id passed as an argument.
	 * @param type  if type is <= 0 then this is saved as a new type else it is updated.
	 * @param ttext the text of the type
	 * @param version the version of the type
	 * @param subversion the subversion
	 * @param name the name of the type
	 * @param percent the percent of the type
	 * @return int - the type id of this type
	 */
	public int save(int type,String ttext,String version,String subversion,String name,String percent){
	 try
	{
	 ResultSet rset = null; PreparedStatement pStatement = null;
	 if(type<=0){
		 // The literal 0 lets AUTO_INCREMENT assign the id; the columns are type, ttext, version,
		 // subversion, name, percent.
		 String str = new String("insert into type values( 0, ?, ?, ?, ?, ? )");
		 pStatement = conn.perparedStatement(str);
		 pStatement.setString(1,ttext);
		 pStatement.setString(2,version);
		 pStatement.setString(3,subversion);
		 pStatement.setString(4,name);
		 pStatement.setString(5,percent);
		 traceLog.add(str);
		 pStatement.executeUpdate();
		 
		 // The new id is the highest type with this name. With no match, max returns NULL, which
		 // getInt reads as 0. The column label is the expression text itself because there is no
		 // alias.
		 str = new String("select max(type)from type where name = ?");
		 pStatement = conn.perparedStatement(str);
		 pStatement.setString(1,name);
		 rset = pStatement.executeQuery();
		 rset.next();
		 type = rset.getInt("max(type)");
	 }
	 else { // update
		 String str = new String("update type set ttext = ?, version = ?, subversion = ?, name = ?, percent = ? where type = ?");
		 pStatement = conn.perparedStatement(str);
		 pStatement.setString(1,ttext);
		 pStatement.setString(2,version);
		 pStatement.setString(3,subversion);
		 pStatement.setString(4,name);
		 pStatement.setString(5,percent);
		 pStatement.setInt(6,type);
		 pStatement.executeUpdate();
		 traceLog.add(str);
	 }
	 
	 } 	catch (Exception e) 	{  throw new RuntimeException("Unable to save the type " + name, e);	}
	 
	 setType(type);
	 setTtext(ttext);
	 setVersion(version);
	 setSubversion(subversion);
	 setName(name);
	 setPercent(percent);
	 
	 return type;
	}
	

	/**
	 * Used to create the database structure required to store the details related to a type
	 * @param conn a connection to the database
	 * @return String - The command executed to create the structure
	 * @throws Exception
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// Created first, since category references it.
		String cmd = "CREATE TABLE type ("+
				 " type int(11) NOT NULL AUTO_INCREMENT,"+
				 " ttext varchar(100) NOT NULL,"+
				 " version int(10) NOT NULL,"+
				 " subversion varchar(10) NOT NULL,"+
				 " name varchar(100) DEFAULT NULL,"+
				 " percent int(2) NOT NULL,"+
				 " PRIMARY KEY (type)"+
				")";
 
		conn.getStatement().execute(cmd);
		
		return cmd;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTtext() {
		return ttext;
	}
	public void setTtext(String ttext) {
		this.ttext = ttext;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String getSubversion() {
		return subversion;
	}
	public void setSubversion(String subversion) {
		this.subversion = subversion;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPercent() {
		return percent;
	}
	public void setPercent(String percent) {
		this.percent = percent;
	}
}
