/*
 * Loads one category row of a type and appends a certiQuestion for each question of that category
 * to a list supplied by the caller. The question keys are collected and their statement closed
 * before any question is built, and each question then runs its own queries on the same
 * connection. A missing category ends the process with status 6.
 */
package de.quareza.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

class certiCategory {
    String  category;
	String text;
	String info;
	ArrayList <certiQuestion> arrQuestion = null ;
	
	public certiCategory(Statement query, String type,String category,ArrayList <certiQuestion> arrQuestion ) throws Exception {
	
		// category war vorgegeben, entweder aus type oder * ausgelesen
		// question holen
		
		PreparedStatement categoryQuery = query.getConnection()
			.prepareStatement("SELECT * FROM category where type = ? and category = ?");
		categoryQuery.setString(1, type);
		categoryQuery.setString(2, category);
		ResultSet queryResult = categoryQuery.executeQuery();
		if (queryResult.next()) {
			this.category = queryResult.getString("category");
			text = queryResult.getString("ctext");
			info = queryResult.getString("info");
			// The list belongs to the caller, so every category of a type appends to the same
			// list, and each category's questions stay together in load order.
			this.arrQuestion = arrQuestion;
			
			ArrayList <String> qids = new ArrayList<String>();
			
			categoryQuery.close();
			categoryQuery = query.getConnection()
					.prepareStatement("select question from question where category = ?");
			// The lookup uses the category argument rather than the value read from the row.
			categoryQuery.setString(1, category);
			queryResult = categoryQuery.executeQuery();
			
		     while(queryResult.next()) {
		    	 qids.add(queryResult.getString("question"));
		    	}
		     categoryQuery.close();
		     
		     for (int i = 0;  i <  qids.size(); i++) {
		    	 arrQuestion.add( new certiQuestion (query, category , qids.get(i)));
		     }
		     
		}else {
			System.out.println("category: " + category + " not found");
			System.exit(6);
		}
	}
	
	public void print() {
		System.out.println( category + " " + text + " " + info);
		 // This prints every question in the shared list, including those of other categories.
		 for (certiQuestion x : arrQuestion) 
			 x.print();
	}
	
	public String getCategory( ) {
		return category;
	}
	
	public String getText( ) {
		return text;
	}
	
	public String getInfo( ) {
		return info;
	}
	
}
