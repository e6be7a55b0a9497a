package de.quareza.sim;

import de.quareza.traceLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p/>
 * Purpose: Class which handles all the operations related to a category.  
 * File: certiCategory.java 
 */

public class certiCategory
{
	dbConnection conn = null;
	int type = 0;
	int category = 0;	
	String ctext = "";
	String info  = "";
	
	/**
	 * Default constructor to create an certiCategory object
	 * @param conn a connection to a database
	 */
	public certiCategory(dbConnection conn) {
		this.conn = conn;
	}
	
	/**
	 * Used to create and initialize the certiCategory object with a category id; it gets initialized with all the details of the category. 
	 * The details of the category include the type, text and info
	 * @param categoryId the id of the category for which the initialization is being done.
	 * @throws Exception
	 */
	public certiCategory(int categoryId,dbConnection conn) throws Exception {
		// With no matching row the object keeps category 0 and empty texts.
		this.conn = conn;
		 
		// category is the primary key, so the loop runs at most once.
		ResultSet rset = conn.executeQuery("select * from category where category = "+categoryId);
		while(rset.next())
		{	
			setTypeId(rset.getInt("type")); 
		    setCategoryText(rset.getString("ctext"));
		    setCategoryId(rset.getInt("category"));
		    setCategoryInfo(rset.getString("info"));
		}
	 
	}
	
	/**
	 * Used to return the type id to which this is associated
	 * @return type
	 */
	public int getTypeId()
	{
		return (type);
	}
	
	/**
	 * Used to return the category id
	 * @return category
	 */
	public int getCategoryId()
	{
		return (category);
	}

	/**
	 * Used to return the text of a category
	 * @return ctext
	 */
	public String getCategoryText()
	{
		return (ctext);
	}
	
	/**
	 * Used to return information related to a category
	 * @return info
	 */
	public String getCategoryInfo()
	{
		return (info);
	}
	
	/**
	 * Used to set the type id
	 * @param t
	 */
	public void setTypeId(int t)
	{
		this.type = t;
	}	

	/**
	 * Used to set category id
	 * @param c
	 */
	public void setCategoryId(int c)
	{
		this.category = c;
	}	
	
	/**
	 * Used to set category text
	 * @param c
	 */
	public void setCategoryText(String c)
	{
		this.ctext = c;
	}	

	/**
	 * Used to set the details of a category
	 * @param c
	 */
	public void setCategoryInfo(String c)
	{
		this.info = c;
	}	

	
	/**
	 * Used to create the database structure to store the details of the category
	 * @param conn a connection to a database
	 * @return String - for trace purpose
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// References type, so the type table must exist before this one.
		String cmd = "CREATE TABLE category ("+
				" type int(10) NOT NULL,"+
				" category int(10) NOT NULL AUTO_INCREMENT,"+
				" ctext varchar(100) NOT NULL,"+
				" info varchar(200) DEFAULT NULL,"+
				" PRIMARY KEY (category),"+
				" KEY type (type),"+
				" CONSTRAINT category_ibfk_1 FOREIGN KEY (type) REFERENCES type (type)"+
				")";
 
		conn.getStatement().execute(cmd);
		
		return cmd;
	}

	/**
	 * Used to insert details of a category into the database; the method uses the current object.
	 * @return The category id
	 */
	public int save() {
		return save(category,type,ctext,info);
	}
	
	/**
	 * Used to save the category identified by the category id. If the id is <=0 then the category is saved as a new category, else it is treated as an update
	 * @param cat the category id of the category
	 * @param type the type id to which the category belongs to
	 * @param ctext the text of the category
	 * @param info the details or information for a category
	 * @return int the category id
	 */
	public int save(int cat,int type,String ctext,String info) {
		 String sql = null;
		 PreparedStatement pstmt = null; 

		 try
		 {
			if(cat<=0){		
				 // The literal 0 in the category column lets AUTO_INCREMENT assign the id; the
				 // columns are type, category, ctext, info.
				 sql = new String("insert into category values(  ?, 0, ?, ?)");
				 pstmt = conn.perparedStatement(sql);
				 pstmt.setInt(1,type);
				 pstmt.setString(2,ctext);
				 pstmt.setString(3,info);
				 
				 traceLog.add(sql);
				 
				 pstmt.executeUpdate();
		  
			      // The new id is read back as the highest category with the same text.
			      sql = new String("select category from category where ctext = ? order by category desc");
			      pstmt = conn.perparedStatement(sql);
			      pstmt.setString(1,ctext);
			      ResultSet rset = pstmt.executeQuery();
				  rset.next();
				  cat = rset.getInt("category");			 
			}
			else { // update 
			   sql = new String("update category set type = ?, ctext =  ?, info = ? where category = ?");
               pstmt = conn.perparedStatement(sql);
			   
			   pstmt.setInt(1,type);
			   pstmt.setString(2,ctext);
			   pstmt.setString(3,info);
			   pstmt.setInt(4,cat);
			   
			   traceLog.add(sql);
			   
			   pstmt.executeUpdate();
			   traceLog.add(sql);
			} 
		 } catch (Exception e) {
			 traceLog.add(sql);throw new RuntimeException("Unable to save the category " + ctext, e);
		 }
		 // A failed insert or update is thrown on, so cat is a saved category here.
		 setTypeId(type);
	     setCategoryId(cat);
	     setCategoryText(ctext);
	     setCategoryInfo(info);
		 return cat;
	}
}
