package de.quareza.sim;

/**
 * Opens the test database quareza on localhost and makes the seven tables anew, in the order
 * their keys need.
 */
public class testDatabase {

	public static dbConnection open() throws Exception {
		dbConnection conn = new dbConnection("mysql", "localhost", "3306", "quareza", "quareza", "quareza");
		conn.execute("DROP TABLE IF EXISTS answers, question, category, type, result, resultPerCategory, simulation");
		certiType.createTable(conn);
		certiCategory.createTable(conn);
		certiQuestion.createTable(conn);
		certiAnswer.createTable(conn);
		certiResult.createTable(conn);
		certiResultPerCategory.createTable(conn);
		certiSimulation.createTable(conn);
		return conn;
	}

	/**
	 * Saves a question of the category with answers of the given states, which it also holds.
	 */
	public static certiQuestion question(dbConnection conn, int category, String text, int no_ok, boolean... states) {
		certiQuestion question = new certiQuestion(conn);
		question.setCategoryId(category);
		question.setQuestionText(text);
		question.setNrCorrectAnswer(no_ok);
		question.save();
		for (int i = 0; i < states.length; i++) {
			certiAnswer answer = new certiAnswer(conn);
			answer.setAnswerText(text + " answer " + i);
			answer.setAnswerState(states[i]);
			answer.save(question.getQuestionId());
			question.getAnswers().add(answer);
		}
		return question;
	}
}
