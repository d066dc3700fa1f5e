/*
 * The single TextWatcher that a TextSpanManager installs on its view; it passes each text event on
 * to the manager's watchers set. After a change, it first applies every current span handler to
 * the edited text and then calls the watchers, so they see the text with its spans already
 * applied.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Iterator;

class TextWatcherDispatcher implements TextWatcher {
    final TextSpanManager manager;

    TextWatcherDispatcher(TextSpanManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Iterator watcherIterator = this.manager.watchers.iterator();
        while (watcherIterator.hasNext()) {
            ((TextWatcher) watcherIterator.next()).onTextChanged(s, start, before, count);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Iterator watcherIterator = this.manager.watchers.iterator();
        while (watcherIterator.hasNext()) {
            ((TextWatcher) watcherIterator.next()).beforeTextChanged(s, start, count, after);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // spans stays null until a flag is added while a provider is set. Edits made before then
        // reach only the watchers.
        if (this.manager.spans != null) {
            Iterator spanIterator = this.manager.spans.iterator();
            while (spanIterator.hasNext()) {
                ((TextSpanHandler) spanIterator.next()).apply(this.manager, s);
            }
        }
        Iterator watcherIterator = this.manager.watchers.iterator();
        while (watcherIterator.hasNext()) {
            ((TextWatcher) watcherIterator.next()).afterTextChanged(s);
        }
    }
}
