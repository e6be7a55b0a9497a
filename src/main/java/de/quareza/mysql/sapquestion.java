/*
 * Builds a quiz simulation from a simulation name. It reads the simulation's category list, then
 * reads the type row that has the same name to get the type key and the pass percent, and then
 * loads that type with its categories and questions. The other methods pass calls on to the type
 * or score its question list. The statement created here goes to the loaders, which use its
 * connection, and availableTypes runs its own query on it.
 */
package de.quareza.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

public class sapquestion {

	certiType certi = null;
	Statement query; 

	/**
	 * Default, replaced by the pass percent of the type found below.
	 */
	int percentToPass = 80;
	
	public sapquestion(dbConnection  conn, String qType) {
		
	// The "%" default is always overwritten by the simulation row before it is used.
	String categories = "%";
		
		try {
	 ResultSet queryResult ;

	 // A scrollable, read-only statement that is shared through certiType with every loader.
	 query = conn.getConnection().createStatement (
			   	ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

	 // the name is bound as a parameter
	 PreparedStatement nameQuery = conn.getConnection().prepareStatement(
			 "SELECT * " + " FROM simulation where name = ?",
			 ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	 nameQuery.setString(1, qType);
			   queryResult = nameQuery.executeQuery();
		        
		          // The result of next() is not checked; with no row, getString throws and the
		          // catch below throws it on.
		          queryResult.next();
		   
		                 categories =  queryResult.getString("categories") ;
	 nameQuery.close();
       
	 nameQuery = conn.getConnection().prepareStatement(
			 "SELECT type, percent " + " FROM type where name = ?",
			 ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
	 nameQuery.setString(1, qType);
			   queryResult = nameQuery.executeQuery();
	        
	          // As above, a missing type row makes getString throw, and the exception is wrapped
	          // below.
	          queryResult.next();
	         
	                 qType =  queryResult.getString("type") ;
	                 // A pass percent that is not a number throws here and is wrapped too.
	                 percentToPass = Integer.parseInt(queryResult.getString("percent"));
	 nameQuery.close();

			 // qType now holds the type key read from the row, not the simulation name passed in.
			 certi = new certiType(query, qType, categories );
	
		} catch (Exception e) {
	        throw new RuntimeException("Unable to load the simulation", e);
		}

	}

	public String getTitle( ) {
		return certi.getTitle();
	}
	
	public String getName( ) {
		return certi.getName();
	}
	
	public String getId( ) {
		return certi.getId();
	}
	
	public ArrayList <certiQuestion> getQuestionList( ) {
		 return  certi.getQuestionList() ;
	}
	
	public int getNrOfQuestion( ) {
		return getQuestionList().size() ;
	}

	public int getCorrectySolved( ) {
		int correct = 0 ;
		// A question left untouched always counts as wrong. certiQuestion.solutionOk needs at
		// least one answer flagged correct, and every such answer has to be chosen.
		for (certiQuestion question : getQuestionList())
			if ( question.solutionOk())
				correct++;
		return correct ;		
	}
	
	public int getPercentToPass() {
		return percentToPass ;
	}
	
	public int getResultInPercent( ) {
		// Integer percent, truncated: 7 of 9 gives 77; with zero questions it is 0.
		if (getNrOfQuestion() == 0) return 0;
		return 100 * getCorrectySolved( ) / getNrOfQuestion();
	}

	
	public void print() {
		certi.print();
	}
	
	public String getCategoryText( String searchCategory) {
	   return certi.getCategoryText(searchCategory);
	}
	
	public String getCategoryInfo( String searchCategory) {
		   return certi.getCategoryInfo(searchCategory);
		}
	
	public SortedMap <String, String> availableTypes() throws SQLException  {
		
		// Keyed and sorted by type key; if a key appears twice, the later name replaces the
		// earlier one.
		SortedMap <String, String> arrayTypes = new TreeMap<String,String>();  
		           
		        ResultSet queryResult = query
      .executeQuery("SELECT type, name" + " FROM type");
               
        if (queryResult.next()) {
           do {
            String type =  queryResult.getString("type") ;
           String name =  queryResult.getString("name") ;
           
           arrayTypes.put(type, name);
          } while (queryResult.next());
         
        }
     return  arrayTypes ;
    	}
	
	public SortedMap<String, Integer> getResult() {
	   return certi.getResult();	
	}
	
	
}
