/*
 * Shows either given content of a MIME type or a page loaded from a URL. The content sits in a
 * read-only, scrolling editor pane inside a window with a Close button. Both constructors build
 * the pane, attach a listener that opens activated links in the same pane, show the frame, and
 * then size it. The frame itself handles the Close button, and disposing it releases only this
 * window.
 */
package de.quareza;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class displayInfo extends JFrame implements ActionListener {

    public displayInfo(String mimeType, String content) {

        try {
            JEditorPane editorPane = new JEditorPane(mimeType, content);
            setWebFunctionality(editorPane);
            displayFrame(editorPane);

            setSize(800, 600);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public displayInfo(URL url, int x, int y) {

        try {
            JEditorPane editorPane = new JEditorPane(url);
            setWebFunctionality(editorPane);
            displayFrame(editorPane);

            setSize(x, y);

        } catch (Exception e) {
            // Unlike the content constructor, a failed load is passed on to the caller, wrapped
            // together with the URL.
            throw new RuntimeException("Unable to load " + url, e);
        }

    }

    void displayFrame(JEditorPane editorPane) {

        editorPane.setEditable(false);
        JScrollPane scrollPane = new JScrollPane(editorPane); 

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);

        JButton closeButton = new JButton("Close");
        add(closeButton, BorderLayout.SOUTH);
        closeButton.addActionListener(this);

        setVisible(true);
        // Closing the window disposes the frame, the same as pressing Close.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }

    void setWebFunctionality(JEditorPane editorPane) {
        editorPane.addHyperlinkListener(new HyperlinkListener() {
            public void hyperlinkUpdate(HyperlinkEvent e) {

                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                    JEditorPane pane = (JEditorPane) e.getSource();
                    try {
                        // The new page replaces the old one in place, and a load failure is only
                        // reported to stderr.
                        pane.setPage(e.getURL());
                    } catch (IOException ioe) {
                        System.err.println("Unable to view " + e.getURL() + ": " + ioe);
                    }
                }
            }
        });
    }
}
