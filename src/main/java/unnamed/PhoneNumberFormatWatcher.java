/*
 * Formats typed text into groups of three, four and four characters, and forwards each
 * onTextChanged to an optional listener. Lengths recorded before and after an edit tell
 * afterTextChanged whether to adjust the cursor after deletions.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

public class PhoneNumberFormatWatcher implements TextWatcher {
    private int beforeLength;
    private int afterLength;
    /**
     * Set while formatPhoneNumber edits the text; those edits fire this watcher again, and the
     * flag stops them from recording lengths or reformatting recursively.
     */
    private boolean formatting = false;
    private TextChangeListener listener;

    public void setListener(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            // Called before the guard check, so the listener also sees the edits made by
            // formatting.
            listener.onTextEdited(s, start, before, count);
        }
        if (!formatting) {
            afterLength = s.length();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!formatting) {
            beforeLength = s.length();
        }
    }

    private void formatPhoneNumber(Editable text) {
        // 格式为 nnn nnnn nnnn：三位前缀加八位号码
        int len = text.length();
        // Only text of 4 to 13 characters, spaces included, is reformatted; longer or shorter text
        // is left as typed.
        if (len <= "nnn nnnn nnnn".length() && len > 3) {
            int pos = 0;
            while (pos < text.length()) {
                if (text.charAt(pos) == ' ') {
                    text.delete(pos, pos + 1);
                } else {
                    ++pos;
                }
            }
            len = text.length();

            // 把空格插入相应的位置
            int[] positions = new int[2];
            int c = 0;
            for (int i = 0; i < len; ++i) {
                if (i == 3 || i == 7) {
                    positions[c++] = i;
                }
            }
            for (int i = 0; i < c; ++i) {
                int p = positions[i];
                // Each earlier insertion shifts later indices by one; e.g. 12345678901 gets a
                // space at 3, then at 7 + 1 = 8, giving 123 4567 8901.
                text.replace(p + i, p + i, " ");
            }

            // 把最后面的空格删去
            len = text.length();
            while (len > 0 && text.charAt(len - 1) == ' ') {
                text.delete(len - 1, len);
                --len;
            }

        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!formatting) {
            int start = Selection.getSelectionStart(s);

            formatting = true;
            formatPhoneNumber(s);
            formatting = false;

            // 删除的情况
            if (beforeLength > afterLength) {
                // Indices 3 and 8 are where the spaces sit in the formatted text; the cursor goes
                // back to where it was before formatting.
                if (start == 3 || start == 8) { // 光标位于空格处时重新设置光标
                    Selection.setSelection(s, start);
                } else if (start == 0 && s.length() > 0) { // 光标在开头时后移一位
                    Selection.setSelection(s, start + 1);
                }
            }
        }
    }

}
