/*
 * Checks the sim classes against a freshly made test database: the tables, saving and reloading
 * types, categories, questions with pictures and answers, deleting a type, and errors on failed
 * saves and commits.
 */
package de.quareza.sim;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.ResultSet;
import java.util.ArrayList;

import javax.swing.ImageIcon;

import org.junit.jupiter.api.Test;

public class simTest {

	@Test
	void createsTheSevenTables() throws Exception {
		dbConnection conn = testDatabase.open();
		ArrayList<String> tables = new ArrayList<String>();
		ResultSet rset = conn.executeQuery("show tables");
		while (rset.next()) tables.add(rset.getString(1));
		// testDatabase.open drops and re-creates the tables, so exactly seven exist.
		assertEquals(7, tables.size());
		for (String table : new String[] { "type", "category", "question", "answers", "result", "resultPerCategory", "simulation" })
			assertTrue(tables.contains(table), table);
	}

	@Test
	void savesAndLoadsTheQuestionBank() throws Exception {
		dbConnection conn = testDatabase.open();
		certiType type = new certiType(conn);
		int typeId = type.save(0, "Associate", "1", "0", "C_TADM", "70");
		type.setTtext("Technology Associate");
		// Id 0 inserts and returns a new id; save() on the same object then updates that row and
		// returns the same id.
		assertEquals(typeId, type.save());
		assertEquals("Technology Associate", new certiType(typeId, conn).getTtext());
		assertEquals("70", new certiType(typeId, conn).getPercent());

		certiCategory category = new certiCategory(conn);
		int categoryId = category.save(0, typeId, "Basis", "system");
		PrintStream err = System.err;
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		System.setErr(new PrintStream(errors));
		// Saving with an existing id updates the category, and the test expects nothing written to
		// System.err.
		try { assertEquals(categoryId, category.save(categoryId, typeId, "Basis admin", "systems")); } finally { System.setErr(err); }
		assertEquals("", errors.toString());
		assertEquals("Basis admin", new certiCategory(categoryId, conn).getCategoryText());
		assertEquals(typeId, new certiCategory(categoryId, conn).getTypeId());

		certiQuestion question = testDatabase.question(conn, categoryId, "Which client?", 1, true, false);
		question.setPicture(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB));
		question.setQuestionText("Which client is used?");
		question.save();
		certiAnswer answer = question.getAnswers().get(1);
		answer.setAnswerText("client 000");
		// The answer already has an id, so saving it updates its row; the loaded question still
		// has two answers.
		answer.save(question.getQuestionId());

		certiQuestion loaded = new certiQuestion(question.getQuestionId(), conn);
		assertEquals("Which client is used?", loaded.getQuestionText());
		assertEquals(categoryId, loaded.getCategoryId());
		assertEquals(2, loaded.getAnswers().size());
		assertTrue(loaded.getAnswers().get(0).getAnswerState());
		assertEquals("client 000", loaded.getAnswers().get(1).getAnswerText());
		assertEquals(question.getQuestionId(), loaded.getAnswers().get(1).getQuestionId());
		// The 3 x 2 image comes back with its size.
		ImageIcon picture = new ImageIcon(loaded.getPicture());
		assertEquals(3, picture.getIconWidth());
		assertEquals(2, picture.getIconHeight());
		ResultSet rset = conn.executeQuery("select picture from question");
		rset.next();
		// Bytes 1 to 3 of a PNG file are the letters PNG, so the picture is stored as PNG.
		assertEquals("PNG", new String(rset.getBytes("picture"), 1, 3));

		int emptyId = new certiType(conn).save(0, "Empty", "1", "0", "C_EMPTY", "50");
		// delete takes the id as a string; a deleted type then loads with id 0, while the other
		// type is untouched.
		type.delete("" + emptyId);
		assertEquals(0, new certiType(emptyId, conn).getType());
		assertEquals(typeId, new certiType(typeId, conn).getType());
	}

	@Test
	void failedSaveAndCommitAreThrown() throws Exception {
		dbConnection conn = testDatabase.open();
		certiType type = new certiType(conn);
		assertThrows(RuntimeException.class, () -> type.save(0, "Associate", "1", "0", "C_TADM", "seventy"));
		// A non-numeric percent makes the insert throw, and the object's name stays empty.
		assertEquals("", type.getName());
		int typeId = type.save(0, "Associate", "1", "0", "C_TADM", "70");
		assertThrows(RuntimeException.class, () -> type.save(typeId, "Associate", "1", "0", "C_TADM", "seventy"));
		// After a failed update the object still holds the percent of its last good save.
		assertEquals("70", type.getPercent());
		conn.setAutoCommit(false);
		conn.getConnection().close();
		// With auto-commit off and the connection closed, commit is expected to throw a
		// RuntimeException.
		assertThrows(RuntimeException.class, () -> conn.commit());
	}
}
