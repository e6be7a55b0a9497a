package de.quareza.sim;

import de.quareza.traceLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * <p/>
 * Purpose: Class which handles all the operations related to an answer.
 * File: certiAnswer.java 
 */

public class certiAnswer
{
	int answerId = 0;
	int questionId = 0;
	boolean trueFalse = false;
	String atext = null;
	String info = null;
	dbConnection conn = null;

	/**
	 * Default constructor to create an certiAnswer object
	 */
	public certiAnswer()
	{
	}
	
	/**
	 * Default constructor to create an certiAnswer object
	 * @param conn a connection to a database
	 */
	public certiAnswer(dbConnection conn) { 
		this.conn = conn;
	}
	
	/**
	 * Loads the answer whose id matches; with no matching row all fields keep their defaults, so a
	 * later save() inserts a new row.
	 */
	public certiAnswer(dbConnection conn,String answer) throws Exception {
		this.conn = conn;
		PreparedStatement pstmt = conn.perparedStatement("select * from answers where answer = ?");
		pstmt.setString(1,answer);
		ResultSet rset = pstmt.executeQuery();
		if(rset.next())
		{  
			setAnswerId(rset.getInt("answer"));
			setQuestionId(rset.getInt("question"));
			setAnswerState(rset.getBoolean("true_false"));
			setAnswerText(rset.getString("atext"));
			setAnswerInfo(rset.getString("info"));
		}
		
	}
	/**
	 * Used to get the id of the answer
	 * @return answer id
	 */
	public int getAnswerId()
	{
		return (answerId);
	}
	
	/**
	 * Used to get the id of the question to which this answer belongs
	 * @return questionId
	 */
	public int getQuestionId()
	{
		return (questionId);
	}

	/**
	 * Used to get the text of the answer
	 * @return atext
	 */
	public String getAnswerText()
	{
		return (atext);
	}
	
	/**
	 * Used to get the details of an answer, like a help info about an answer.
	 * @return info
	 */
	public String getAnswerInfo()
	{
		return (info);
	}
	
	/**
	 * Used to get whether the answer is the correct one or not
	 * @return trueFalse
	 */
	public boolean getAnswerState()
	{
		return (trueFalse);
	}
	
	
	/**
	 * Used to set the answer id, this is used to set the answerid for an answer fetched from the database
	 * @param id
	 */
	public void setAnswerId(int id)
	{
		this.answerId = id;
	}	

	/**
	 * Used to set the question id
	 * @param id
	 */
	public void setQuestionId(int id)
	{
		this.questionId = id;
	}	
	
	/**
	 * Used to set the text o f an answer
	 * @param t
	 */
	public void setAnswerText(String t)
	{
		this.atext = t;
	}	
	
	/**
	 * Used to set the information related to an answer
	 * @param t
	 */
	public void setAnswerInfo(String t)
	{
		this.info = t;
	}	
	
	/**
	 * Used to set whether an answer is correct or not
	 * @param t
	 */
	public void setAnswerState(boolean t)
	{
		this.trueFalse = t;
	}	

	
	/**
	 * Used to create the database structure for storing the answers
	 * @param conn a connection to a database
	 * @return String - command executed
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// The foreign key needs the question table to exist first, so the tables are created in
		// the order type, category, question, answers.
		String cmd = "CREATE TABLE answers ("+
					" question int(11) NOT NULL,"+
					" answer int(11) NOT NULL AUTO_INCREMENT,"+
					" true_false tinyint(1) NOT NULL,"+
					" atext mediumtext NOT NULL,"+
				" info varchar(500) DEFAULT NULL,"+
				" PRIMARY KEY (answer),"+
				" KEY question (question),"+
				" CONSTRAINT answers_ibfk_1 FOREIGN KEY (question) REFERENCES question (question)"+
				")";

		
		conn.getStatement().execute(cmd);
		
		return cmd;
	}

	/**
	 * Used to insert the details of an answer into the database. It uses the current object.
	 * @return int
	 */
	public int save() {
		// Saves under the stored question id and never commits.
		return save(questionId,false);
	}
	
	/**
	 * Used to insert the details of an answer into the database. It uses the current object.
	 * @param questionId the id of the question to which this answer belongs to
	 * @param conn a connection to a database
	 * @return int
	 */
	public int save(int questionId,dbConnection conn) {
		 this.conn = conn;
		 return save(questionId,false);
	 }
	
	/**
	 * Used to save the answer in the database. The saving is done using the current object.
	 * @param questionId the id of the question to which this answer belongs to
	 * @return int
	 */
	public int save(int questionId) {
		 return save(questionId,false);
	 }
	
	/**
	 * Used to insert or update an answer in the database. The method uses current object for saving.
	 * @param questionId the question id to which this answer belongs to
	 * @param commit whether to commit after inserting a new answer
	 * @return int the question id
	 */
	public int save(int questionId,boolean commit) {
		 // An answerId of 0 or less inserts a new row, anything else updates that row. The
		 // question id passed in is returned, not the answer id. Errors are thrown on to the
		 // caller.
		 String sql = null;
		 PreparedStatement pstmt = null; 

		 try
		 {	
			if(answerId<=0){
				 // The values follow the column order of createTable: question, answer,
				 // true_false, atext, info.
				 sql = new String("insert into answers values(?,?,?,?,?)");
				 pstmt = conn.perparedStatement(sql);
						 
				 pstmt.setInt(1,questionId);
				 // With answerId 0 the AUTO_INCREMENT column assigns the next id.
				 pstmt.setInt(2,answerId);
				 pstmt.setBoolean(3,trueFalse);
				 pstmt.setString(4,atext);
				 pstmt.setString(5,info);
				 
				 pstmt.executeUpdate();
				 pstmt.close();
				 traceLog.add(sql);
				 
				 // The commit, when requested, happens before the new id is read back.
				 if(commit)conn.commit();
			
				 // The new id is taken as the highest answer with the same text. For example, if
				 // answers 7 and 12 both read "Yes", 12 is returned. This relies on no other row
				 // with the same text being inserted between the two statements.
				 sql = new String("select answer from answers where atext = ? order by answer desc");
				 pstmt = conn.perparedStatement(sql);
				 pstmt.setString(1,atext);
				 ResultSet rset = pstmt.executeQuery(); rset.next();
				 setAnswerId(Integer.parseInt(rset.getString("answer")));			 
				 pstmt.close();
			} 
			else {  // update
				sql = new String("update answers set question = ?, true_false = ?, atext = ?, info  = ? where answer = ?");
				traceLog.add(sql);
				pstmt = conn.perparedStatement(sql);
				pstmt.setInt(1,questionId);
				pstmt.setBoolean(2,trueFalse);
				pstmt.setString(3,atext);
				pstmt.setString(4,info);
				pstmt.setInt(5,answerId);
				pstmt.executeUpdate();
				pstmt.close();
			}
	  	 
		 } catch (Exception e) {
			 // The SQL that was running is logged; answerId stays as it was.
			 traceLog.add(sql);throw new RuntimeException("Unable to save the answer " + atext, e);
		 }
		 return questionId;
	 }
}
