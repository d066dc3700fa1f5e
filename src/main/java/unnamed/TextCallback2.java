/*
 * Receives the text of the list item the user clicked.
 */
package unnamed;

public interface TextCallback2 {

    void onTextSelected(String text);
}
