/*
 * Search input: hint text, the underlying EditText and a search listener.
 */
package unnamed;

import android.widget.EditText;

public interface SearchBar {
    void setHint(String hint);

    EditText getEditText();

    void setOnSearchListener(SearchListener2 listener);
}
