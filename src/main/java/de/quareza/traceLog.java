/*
 * Collects trace messages into one static HTML string, each headed by the name of the method that
 * called add. display shows the whole log in a displayInfo window.
 */
package de.quareza;

public class traceLog {

    static String log = "<HTML><HEAD></HEAD><BODY><H1>" + System.getProperty("sun.java.command") + "</H1>";

    public void setHeader(String text) {
        log += "<BR><H1>" + text + "</H1>";
    }

    public static void add(String text) {
        // Index 0 of the stack is getStackTrace and index 1 is add, so index 2 is the method that
        // called add.
        log += "<BR><B>" + "Method: " + Thread.currentThread().getStackTrace()[2].getMethodName() + "</B>" + "<BR>" + text;
    }

    public static void add(String texth, String textv) {
        log += "<BR><B>" + "Method: " + Thread.currentThread().getStackTrace()[2].getMethodName() + "</B>" + "<BR><B>" + texth + ":</B>" + textv;
    }

    public static void display() {

        new displayInfo( "text/html",log) ;

    }
}
