/*
 * Receives the same text, start, before and count as TextWatcher.onTextChanged.
 */
package unnamed;

public interface TextChangeListener {
    void onTextEdited(CharSequence text, int start, int before, int count);
}
