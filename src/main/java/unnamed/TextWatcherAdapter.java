package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.rennonix.ga.client.widget.base.FormItem;

/**
 * Keeps a FormItem's text within its max length and refreshes the "current/max" counter.
 */
public class TextWatcherAdapter implements TextWatcher {
    final FormItem formItem;

    public TextWatcherAdapter(FormItem item) {
        this.formItem = item;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int maxLength = FormItem.getMaxLength(formItem);
        // Text past the limit is cut off; the delete calls this watcher again with the short text.
        if (maxLength > 0 && s.length() > maxLength) {
            s.delete(maxLength, s.length());
            return;
        }
        FormItem.refreshCounter(formItem);
    }
}
