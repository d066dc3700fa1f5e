/*
 * Applies a chosen face to an EditText. The delete key sends a KEYCODE_DEL key-down event, so text
 * is removed as a backspace would remove it. Any other face has its code inserted at the selection
 * start.
 */
package unnamed;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;

class FaceInputListener implements OnItemSelectListener<Expression> {
    private final ExpressionPanel panel;

    private final EditText editText;

    FaceInputListener(ExpressionPanel panel, EditText editText) {
        this.panel = panel;
        this.editText = editText;
    }

    @Override
    public void onItemSelected(Expression item) {
        // Compared by code, not identity, so any Expression with DELETE_KEY's code acts as delete.
        if (item.getCode().equals(Expression.DELETE_KEY.getCode())) {
            KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN,
                    KeyEvent.KEYCODE_DEL);
            editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
        } else {
            int index = editText.getSelectionStart();
            Editable editable = editText.getText();
            // A cursor at the end appends; for example, text of length 2 with the cursor at 2
            // appends. Otherwise the code is inserted and any selected text is kept.
            if (index < editable.length()) {
                editable.insert(index, item.getCode());
            } else {
                editable.append(item.getCode());
            }
        }
    }
}
