package de.quareza.sim;

import de.quareza.traceLog;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Purpose: Class which handles all the operations related to a question
 * File: certiQuestion.java 
 */

public class certiQuestion
{
	dbConnection conn = null;
	int questionId = 0;
	int categoryId = 0;
	String qtext = null;
	int no_ok = 0;
	String note = null;
	Image picture = null;
	ArrayList<certiAnswer> arrAnswers = new ArrayList<certiAnswer>();
	
	/**
	 * Default constructor to create a certiQuestion object
	 * @param conn a connection to a database
	 */
	public certiQuestion(dbConnection conn) {
		this.conn = conn;
	}

	/**
	 * Loads the question, its picture and all its answers; with no matching row the defaults stay
	 * and no answers are loaded.
	 */
	public certiQuestion(int questionId,dbConnection conn) throws Exception {
		this.conn = conn;
		 
		ResultSet rset = conn.executeQuery("select * from question where question =  "+questionId);
		 
		while(rset.next())
		{
 
			setQuestionId(rset.getInt("question")); 
			setCategoryId(rset.getInt("category"));
			setQuestionText(rset.getString("qtext"));
			setQuestionInfo(rset.getString("note"));
			setNrCorrectAnswer(rset.getInt("no_ok"));

			// Reading of image with binary data
			if(rset.getBinaryStream("picture")!=null)
			{
				InputStream fr = rset.getBinaryStream("picture"); int ch; 
				ByteArrayOutputStream o = new ByteArrayOutputStream();
				// Copies the blob byte by byte until read returns -1.
				ch = fr.read(); while(ch >= 0)
				{
					o.write(ch); ch = fr.read();
				}
				
				// The image from createImage may still be loading, so its width and height can
				// read -1 until it is complete.
				picture = Toolkit.getDefaultToolkit().createImage(o.toByteArray());
				o.close();
				
			}
	 
			// The answer ids are collected before the answer objects are built, because each
			// certiAnswer runs its own query.
			ArrayList<String> arrStr = new ArrayList<String>();
			rset = conn.executeQuery("select answer from answers where question = "+this.questionId);
			while(rset.next()) {
				arrStr.add(rset.getString("answer"));
			}
			
	 		for(int i=0;i<arrStr.size();i++)
			{
				arrAnswers.add(new certiAnswer(conn,arrStr.get(i)));
			}
		}
	 	 
	}
	
	/**
	 * Used to get the question id
	 * @return questionId
	 */
	public int getQuestionId()
	{
		return (questionId);
	}
	
	/**
	 * Used to get the category id to which the question belongs to
	 * @return categoryId
	 */
	public int getCategoryId()
	{
		return (categoryId);
	}

	/**
	 * Used to get the text of the question
	 * @return qtext
	 */
	public String getQuestionText()
	{
		return (qtext);
	}
	
	/**
	 * Used to get the details of a question.
	 * @return note
	 */
	public String getQuestionInfo()
	{
		return (note);
	}
	
	/**
	 * Used to return the number of correct answers a question can have
	 * @return no_ok
	 */
	public int getNrCorrectAnswer()
	{
		return (no_ok);
	}
	
	
	/**
	 * Used to get the picture associated with the question
	 * @return picture
	 */
	public Image getPicture()
	{
		return (picture);
	}
	
	/**
	 * Used to return whether the specific question has a picture or not
	 * @return boolean
	 */
	public boolean gotPicture()
	{
		if(picture!=null) return(true);
		return(false);
	}

	/**
	 * Used to return all the answers associated  with this question
	 * @return arrAnswers
	 */
	public ArrayList<certiAnswer> getAnswers()
	{
		return (arrAnswers);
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
	 * Used to set the category id to which this question belongs to
	 * @param id
	 */
	public void setCategoryId(int id)
	{
		this.categoryId = id;
	}	
	
	/**
	 * Used to set a question text
	 * @param t
	 */
	public void setQuestionText(String t)
	{
		this.qtext = t;
	}	
	
	/**
	 * Used to set any information or details related to a question
	 * @param t
	 */
	public void setQuestionInfo(String t)
	{
		this.note = t;
	}	
	
	/**
	 * Used to set the number of correct answers associated with a question
	 * @param n
	 */
	public void setNrCorrectAnswer(int n)
	{
		this.no_ok = n;
	}	
	
	
	/**
	 * Used to set the image associated with the current question
	 * @param i
	 */
	public void setPicture(Image i)
	{
		// Wrapping in ImageIcon waits until the image has fully loaded.
		if(i==null) picture = null;
		else picture = (new ImageIcon(i)).getImage();
	}
	
	/**
	 * Used to set all the answers related to this question
	 * @param arrAnswers
	 */
	public void setAnswers(ArrayList<certiAnswer> arrAnswers)
	{
		this.arrAnswers = arrAnswers;
	}

	/**
	 * Used to create the database structure related to the question
	 * @param conn a connection to a database
	 * @return String - The query executed to create the database structure
	 */
	static public String createTable(dbConnection conn) throws Exception
	{
		// References category, so the category table must exist first.
		String cmd = "CREATE TABLE question ("+
				 " category int(11) NOT NULL,"+
				 " question int(11) NOT NULL AUTO_INCREMENT,"+
				 " qtext mediumtext NOT NULL,"+
				 " no_ok int(10) DEFAULT NULL,"+
				 " note varchar(500) DEFAULT NULL,"+
				 " picture longblob,"+
				 " PRIMARY KEY (question),"+
				 " KEY category (category),"+
				 " CONSTRAINT question_ibfk_1 FOREIGN KEY (category) REFERENCES category (category)"+
				")";
 
		conn.getStatement().execute(cmd);
		
		return cmd;
	}

	/**
	 * Used to insert the details of a question into the database. This method uses the current object for the insertion
	 */
	public int save() {
		return save(false);
	}
	
	 
	/**
	 * The question id of 0 or less inserts, otherwise it updates; only the insert path commits.
	 * Errors are thrown on to the caller.
	 */
	public int save(boolean commit) {
		 String sql = null;
		 PreparedStatement pStmt = null; 
		 ByteArrayInputStream i = null;
		 
		 try
		 {
			 // The picture is encoded before the branch so that insert and update share the same
			 // stream.
			 if(picture!=null)
			 {
				 // ImageIcon blocks until loading completes, so getWidth and getHeight below
				 // return real sizes instead of -1.
				 picture = (new ImageIcon(picture)).getImage();
				 // A premultiplied ARGB buffer keeps transparency, and the picture is always
				 // stored as PNG whatever its source format was.
				 BufferedImage bufferedImage = new BufferedImage(picture.getWidth(null), picture.getHeight(null), BufferedImage.TYPE_INT_ARGB_PRE);
				 traceLog.add("BufferedImage: "+picture.getWidth(null));
				 bufferedImage.createGraphics().drawImage(picture, 0, 0, null);
				 ByteArrayOutputStream o = new ByteArrayOutputStream();
				 
				 ImageIO.write(bufferedImage, "png", o);
				 
				 byte[] buf = o.toByteArray();
				  
				 i = new ByteArrayInputStream(buf);
			 }

			 if(questionId<=0) {
				 // The columns are category, question, qtext, no_ok, note, picture; a questionId
				 // of 0 lets AUTO_INCREMENT assign the id.
				 sql = new String("insert into question values( ?,?,?,?,?,?)");
				 pStmt = conn.perparedStatement(sql);
				 
				 pStmt.setInt(1,categoryId);
				 pStmt.setInt(2,questionId);
				 pStmt.setString(3,qtext);
				 pStmt.setInt(4,no_ok);
				 pStmt.setString(5,note);
				 
				 if(picture==null) pStmt.setString(6,null);
				 else pStmt.setBinaryStream(6, i, i.available());
				 
			 	 pStmt.executeUpdate();
			 	 pStmt.close();
			 	 traceLog.add(sql);
			 	 
			 	 if(commit) conn.commit();
			 
			 	 // Get Question ID
			 	 sql = new String("select question from question where qtext = ? order by question desc");
			 	 pStmt = conn.perparedStatement(sql);
			 	 pStmt.setString(1,qtext);
			 	 ResultSet rset = pStmt.executeQuery();
				 rset.next();
				 setQuestionId(Integer.parseInt(rset.getString("question")));
				 traceLog.add("get new Question Id"+Integer.parseInt(rset.getString("question")));
				 pStmt.close();
			 }
			 else { // update
				 sql = new String("update question set category  =  ?, qtext =  ?, no_ok = ?, note      =  ?, picture = ? where question = "+questionId);
				 pStmt = conn.perparedStatement(sql);
				 
				 pStmt.setInt(1,categoryId);
				 pStmt.setString(2,qtext);
				 pStmt.setInt(3,no_ok);
				 pStmt.setString(4,note);
				 if(picture==null) pStmt.setString(5,null);
				 else pStmt.setBinaryStream(5, i, i.available());
				  
				 pStmt.executeUpdate();
				 pStmt.close();
				 traceLog.add(sql);
			 }
	  	 
		 } catch (Exception e) {
			 traceLog.add(sql);throw new RuntimeException("Unable to save the question " + qtext, e);
		 }
		 return questionId;
	 }
}
