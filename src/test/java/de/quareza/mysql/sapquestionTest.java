/*
 * Fills the bank with two types through the sim classes, then loads their simulations through the
 * mysql package's sapquestion and checks order, category lookups and scoring.
 */
package de.quareza.mysql;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.PreparedStatement;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

import de.quareza.sim.certiCategory;
import de.quareza.sim.certiType;
import de.quareza.sim.testDatabase;

public class sapquestionTest {

	@Test
	void loadsAndScoresSimulations() throws Exception {
		de.quareza.sim.dbConnection bank = testDatabase.open();
		int tadm = new certiType(bank).save(0, "Technology Associate", "1", "0", "C_TADM", "60");
		int basis = new certiCategory(bank).save(0, tadm, "Basis", "system");
		int hana = new certiCategory(bank).save(0, tadm, "HANA", "database");
		int ui = new certiCategory(bank).save(0, tadm, "Fiori", "user interface");
		// The arguments after the text are the number of correct answers and then the state of
		// each answer, in order.
		testDatabase.question(bank, basis, "Which client?", 1, true, false);
		testDatabase.question(bank, basis, "Which transports?", 2, true, true, false);
		testDatabase.question(bank, hana, "Which backup?", 2, false, true);
		testDatabase.question(bank, ui, "Which launchpad?", 1, true);
		int abap = new certiType(bank).save(0, "Development Associate", "1", "0", "C_ABAP", "65");
		testDatabase.question(bank, new certiCategory(bank).save(0, abap, "Syntax", "language"), "Which loop?", 1, true);
		testDatabase.question(bank, new certiCategory(bank).save(0, abap, "Dictionary", "tables"), "Which view?", 1, false, true);
		PreparedStatement simulation = bank.perparedStatement("insert into simulation values(?, ?)");
		simulation.setString(1, "C_TADM");
		// C_TADM lists only the Basis and HANA ids, so the Fiori question is left out and three
		// questions load.
		simulation.setString(2, basis + "," + hana);
		simulation.executeUpdate();
		simulation.setString(1, "C_ABAP");
		simulation.setString(2, "%");
		simulation.executeUpdate();

		dbConnection conn = new dbConnection("mysql", "localhost", "3306", "quareza", "quareza", "quareza");
		sapquestion sim = new sapquestion(conn, "C_TADM");
		ArrayList<certiQuestion> questions = sim.getQuestionList();
		assertEquals(3, sim.getNrOfQuestion());
		assertEquals("Which client?", questions.get(0).getText());
		assertEquals("Which backup?", questions.get(2).getText());
		// Question numbers are expected to rise by one per question.
		assertEquals(questions.get(0).questionNr + 2, questions.get(2).questionNr);
		assertEquals(3, questions.get(1).getAnswers().size());
		assertEquals(60, sim.getPercentToPass());
		assertEquals("Basis", sim.getCategoryText("" + basis));
		assertEquals("database", sim.getCategoryInfo("" + hana));
		// The Fiori category, which is not in the simulation, gives its id back as its text.
		assertEquals("" + ui, sim.getCategoryText("" + ui));
		assertEquals("C_ABAP", sim.availableTypes().get("" + abap));

		questions.get(0).getAnswers().get(0).setChoice(true);
		questions.get(1).getAnswers().get(0).setChoice(true);
		questions.get(2).getAnswers().get(1).setChoice(true);
		// Question 0 ticks its one correct answer; question 1 needs two but has only one ticked;
		// question 2 ticks its only true answer, index 1.
		assertTrue(questions.get(0).solutionOk());
		assertFalse(questions.get(1).solutionOk());
		assertTrue(questions.get(2).solutionOk());
		assertFalse(questions.get(2).questionGotSolution());
		assertTrue(questions.get(1).questionGotSolution());
		assertEquals(2, sim.getCorrectySolved());
		// Two of three solved gives 66, so the percentage is truncated, not rounded: 200 / 3 = 66.
		assertEquals(66, sim.getResultInPercent());
		// Per category, Basis has 1 of 2 solved, which gives 50, and HANA has 1 of 1, which gives
		// 100.
		assertEquals(50, sim.getResult().get("" + basis));
		assertEquals(100, sim.getResult().get("" + hana));
		// Ticking the second correct answer of question 1 makes all three solved.
		questions.get(1).getAnswers().get(1).switchChoice();
		assertEquals(100, sim.getResultInPercent());

		sapquestion all = new sapquestion(conn, "C_ABAP");
		assertEquals(2, all.getNrOfQuestion());
		assertEquals("Which view?", all.getQuestionList().get(1).getText());
		assertEquals(65, all.getPercentToPass());
		// With nothing ticked the score is 0.
		assertEquals(0, all.getResultInPercent());
	}
}
