/*
 * Loads one question together with its optional picture and its answers, and tracks the user's
 * state for it: attempted, a mark flag, and the choice on each answer. A static counter numbers
 * questions in load order across all instances. solutionOk grades the user's choices against the
 * stored correct flags. questionGotSolution checks the stored data itself, testing that the number
 * of correct answers equals no_ok.
 */
package de.quareza.mysql;

import java.awt.Image;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

public class certiQuestion {
	int questionNr = 0;
	String questionId = null;
	String text = null;
	String no_ok = null;
	String note = null;
	boolean mark = false;
	boolean attemted = false ;
	String category= null;
	/**
	 * Shared by all instances and never reset, so a second load in the same JVM continues the
	 * numbering.
	 */
	static int qNr = 0;
	
	 Image picture = null;
	 ArrayList <certiAnswer> arrAnswers = new ArrayList <certiAnswer> ();
	 
	public certiQuestion(Statement query, String category, String questionId) throws Exception {
		this.category = category;
		
		PreparedStatement questionQuery = query.getConnection()
				.prepareStatement("select * from question where category = ? and question = ?");
		questionQuery.setString(1, category);
		questionQuery.setString(2, questionId);
		ResultSet queryResult = questionQuery.executeQuery();
		
		// With no matching row, the text fields stay null, no number is used up, and the question
		// has no answers.
		if (queryResult.next()) {
			this.questionId = questionId;
			// Pre-increment, so the first question loaded gets number 1.
			questionNr = ++qNr;
			text = queryResult.getString("qtext");
			no_ok = queryResult.getString("no_ok");
			note = queryResult.getString("note");
		
		
			if ( queryResult.getBinaryStream("picture") != null ) {
			InputStream pin = queryResult.getBinaryStream("picture");
		
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			int res;
			// Copies the picture one byte at a time until read returns -1.
			for( res= pin.read(); res >=0 ; res = pin.read()){
				bout.write(res);
			}
		
			// The image is created from the collected bytes, which must be in a format the AWT
			// toolkit can decode.
			picture = Toolkit.getDefaultToolkit().createImage(bout.toByteArray());
			bout.close();
			}
			
			ArrayList <String> aids = new ArrayList<String>();
			
			// The question statement is closed before the answer query reuses the variable.
			questionQuery.close();
			questionQuery = query.getConnection()
					.prepareStatement("select answer from answers where question = ?");
			questionQuery.setString(1, questionId);
			queryResult = questionQuery.executeQuery();
			
			while(queryResult.next()) 
				aids.add( queryResult.getString("answer"));
			questionQuery.close();
				for (int i = 0; i < aids.size(); i++) {
					// Each answer runs its own query by answer key, so a question with n answers
					// costs n more queries.
					arrAnswers.add ( new certiAnswer( query, aids.get(i)));
				}
			}
	}
	
	public String getCategory( ) {
		return category;
	}
	
	public String getId( ) {
		return questionId;
	}
	
	public void setAttemted( ) {
		attemted = true ;
	}
	
	public boolean getAttemted( ) {
		return attemted ;
	}
	
	public boolean getMark() {
		return mark;
	}
	
	public void toggleMark() {
		mark = ! mark ;
	}
	
	public String getText() {
		return text ;	
	}

	public String getInfo() {
		return note ;	
	}
	
	public boolean gotPicture() {
		return picture != null ;
	}
	
	public Image getPicture() {
		return picture ;	
	}
	
	public int nrOfCorrectAnswer() {
		// Throws NumberFormatException when no_ok is null or not a number.
		return Integer.parseInt(no_ok) ;
	}
	
	public ArrayList <certiAnswer>getAnswers(){
		return arrAnswers ;
	}
	
	public void clearAllChoices() {
	  for ( certiAnswer a: arrAnswers) 
		a.setChoice( false );
		
	}
	
	public boolean solutionOk() {
		// check whether all right cases are set, return false at error
	   boolean ok = true, isOne = false;
		for ( certiAnswer a: arrAnswers) {
		  if (! a.solutionOk())
			  ok = false;
		  if (a.getState())
			  isOne = true ;
		}
		return ( ok && isOne ) ;
	}
	
	public boolean questionGotSolution() {
		// check whether no_ok equals the number of correct answers
	  int count = 0;
		for ( certiAnswer a : arrAnswers) 
		if (a.getState())
				count++;
		
		// Two answers flagged correct and no_ok "2" give true, while zero flags with no_ok "0"
		// give false.
		return ( count == Integer.parseInt(no_ok) && count != 0 );
	}
	
	public void print() {
		System.out.println("### question " + questionNr + " " + category + " " + questionId + " qtext " + text + " "
				+ "no_ok " + no_ok + " " + "note " + note + "picture " + picture );
		for (certiAnswer a: arrAnswers)
			a.print();
	}

}
