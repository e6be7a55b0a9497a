/*
 * Either changes an SAP user's password and stops, or builds a question bank in MySQL and scores a
 * simulated exam on it. Tables and rows are written through the sim classes; a second connection
 * through the mysql package loads the simulation, ticks answers and prints the result per category
 * and in total before showing the trace log.
 */
import de.quareza.cmdOption;
import de.quareza.traceLog;
import de.quareza.mysql.sapquestion;
import de.quareza.sap.setPassword;
import de.quareza.sim.*;

import java.sql.PreparedStatement;
import java.util.HashMap;
import java.util.Map;

/**
 * Sets an SAP password with -sapUser, else fills an empty question bank, runs its simulation and
 * shows the trace log.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		cmdOption option = new cmdOption(args);
		// With -sapUser present, main returns right after setPassword and reads no database
		// option.
		if (option.existOption("-sapUser")) {
			new setPassword(option);
			return;
		}
		// Only -host has no fallback value; the others default to port 3306 and quareza.
		String host = option.getParameter("-host"), port = option.getParameter("-port", false, "3306");
		String db = option.getParameter("-db", false, "quareza"), user = option.getParameter("-dbUser", false, "quareza");
		String password = option.getParameter("-dbPassword", false, "quareza");

		dbConnection conn = new dbConnection("mysql", host, port, db, user, password);
		certiType.createTable(conn);
		certiCategory.createTable(conn);
		certiQuestion.createTable(conn);
		certiAnswer.createTable(conn);
		certiResult.createTable(conn);
		certiResultPerCategory.createTable(conn);
		certiSimulation.createTable(conn);

		int type = new certiType(conn).save(0, "Technology Associate", "1", "0", "C_TADM", "60");
		String[][] bank = { { "Basis", "Which client is the sample client?", "000", "066" },
				{ "Basis", "Which transaction shows the work processes?", "SM50", "SE80" },
				{ "HANA", "Which tool backs up the database?", "SAP HANA cockpit", "SE38" } };
		Map<String, Integer> categories = new HashMap<String, Integer>();
		for (String[] row : bank) {
			if (!categories.containsKey(row[0]))
				categories.put(row[0], new certiCategory(conn).save(0, type, row[0], row[0] + " questions"));
			certiQuestion question = new certiQuestion(conn);
			question.setCategoryId(categories.get(row[0]));
			question.setQuestionText(row[1]);
			question.setNrCorrectAnswer(1);
			int id = question.save();
			for (int i = 2; i < row.length; i++) {
				certiAnswer answer = new certiAnswer(conn);
				answer.setAnswerText(row[i]);
				// Index 2 is the correct answer and index 3 the wrong one, which matches
				// setNrCorrectAnswer(1).
				answer.setAnswerState(i == 2);
				answer.save(id);
			}
		}
		PreparedStatement simulation = conn.perparedStatement("insert into simulation values(?, ?)");
		simulation.setString(1, "C_TADM");
		// The pattern % selects all categories of the type, as sapquestionTest shows for C_ABAP.
		simulation.setString(2, "%");
		simulation.executeUpdate();

		sapquestion sim = new sapquestion(new de.quareza.mysql.dbConnection("mysql", host, port, db, user, password), "C_TADM");
		sim.print();
		// the first answer of each question but the last is ticked
		for (int i = 0; i < sim.getNrOfQuestion() - 1; i++)
			sim.getQuestionList().get(i).getAnswers().get(0).setChoice(true);
		for (Map.Entry<String, Integer> result : sim.getResult().entrySet())
			System.out.println(sim.getCategoryText(result.getKey()) + ": " + result.getValue() + "%");
		// A total equal to the pass mark counts as passed.
		System.out.println("Total: " + sim.getResultInPercent() + "%, " + (sim.getResultInPercent() >= sim.getPercentToPass() ? "passed" : "failed")
				+ " (" + sim.getPercentToPass() + "% to pass)");
		traceLog.display();
	}
}
