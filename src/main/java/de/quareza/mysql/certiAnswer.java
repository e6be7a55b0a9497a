/*
 * Loads one answer row by its key and keeps the user's current choice beside the stored correct
 * flag. The choice starts false and changes through switchChoice or setChoice, and solutionOk
 * compares the choice with the flag.
 */
package de.quareza.mysql;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class certiAnswer {
	String answer = null;
	boolean true_false = false;
	boolean choice = false;
	String text = null;
	String info = null;

	public certiAnswer(Statement query, String answer) throws SQLException {	
	
		PreparedStatement answerQuery = query.getConnection()
			.prepareStatement("select * from answers where answer = ?");
		answerQuery.setString(1, answer);
		ResultSet queryResult = answerQuery.executeQuery();
		// With no matching row, every field keeps its default, so getNr returns null and getState
		// returns false.
		if (queryResult.next()) {
			this.answer = answer;
			true_false = queryResult.getBoolean("true_false");
			text = queryResult.getString("atext");
			info = queryResult.getString("info");
		}
		answerQuery.close();
		
	}
	
     public String getText() {
    	return text ;	
    }
     
    public String getInfo() {
    	return info ;	
    }
    	
    public boolean getState() {
    	return true_false ;	
    }
    
    public boolean getChoice() {
    	return choice ;	
    }
    
    public String getNr() {
    	return answer ;	
    }
    
    /**
     * True whenever the choice matches the flag, so leaving a wrong answer unticked also counts as
     * right.
     */
    public boolean solutionOk() {
    	if (choice == true_false)
      return true;
    	else
      return false;
    }

    public void switchChoice() {
    	choice = ! choice ;	
    }
    
    public void setChoice( boolean x ) {
    	choice = x;
    }
	
	
	public void print() {
		// Answers flagged correct are printed with an 'x'.
		System.out.println("antwort: " + answer
				+ " " + ( true_false ? 'x' : ' ') + " " + text  
				+ " " + info);
	}
}
