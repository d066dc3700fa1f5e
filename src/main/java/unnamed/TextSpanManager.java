/*
 * Adds span handling to one TextView. The constructor installs a TextWatcherDispatcher on the view
 * and registers the manager in a static map keyed by the view's context. On each edit the
 * dispatcher applies the current span handlers and forwards the event to the extra watchers.
 * Adding a flag asks the provider for a new handler list for the combined flags and gives each
 * handler the host. release(Context) removes all managers of that context and releases their
 * handlers.
 */
package unnamed;

import android.content.Context;
import android.text.TextWatcher;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class TextSpanManager {
    /**
     * A static registry keyed by Context. Through the managers, it keeps their views and contexts
     * referenced until release is called for that context.
     */
    private static final HashMap<Context, HashSet<TextSpanManager>> managersByContext = new HashMap<>();
    private SpanHost host;
    private SpanProvider provider;
    private int flags;
    List<TextSpanHandler> spans;
    HashSet<TextWatcher> watchers = new HashSet<>();
    private TextWatcher watcherDelegate = new TextWatcherDispatcher(this);
    private TextView textView;

    private static void register(TextSpanManager manager) {
        Context context = manager.textView.getContext();
        HashSet<TextSpanManager> managers = managersByContext.get(context);
        if (managers == null) {
            managers = new HashSet<>();
            managersByContext.put(context, managers);
        }
        managers.add(manager);
    }

    public static void release(Context context) {
        // The map entry is removed first, so a second release for the same context finds nothing
        // and does nothing.
        HashSet<TextSpanManager> managers = managersByContext.remove(context);
        if (managers != null) {
            Iterator managerIterator = managers.iterator();
            while (managerIterator.hasNext()) {
                TextSpanManager manager = (TextSpanManager) managerIterator.next();
                if (manager.spans != null) {
                    Iterator spanIterator = manager.spans.iterator();
                    while (spanIterator.hasNext()) {
                        ((TextSpanHandler) spanIterator.next()).release();
                    }
                }
            }
            managers.clear();
        }
    }

    public TextSpanManager(TextView textView) {
        this.textView = textView;
        attach();
    }

    public void setText(CharSequence text) {
        this.textView.setText(text);
    }

    public TextView getTextView() {
        return this.textView;
    }

    private void attach() {
        this.textView.addTextChangedListener(this.watcherDelegate);
        register(this);
    }

    public void setProvider(SpanProvider provider) {
        this.provider = provider;
    }

    public void addFlag(int flag) {
        // Ignored when there is no provider, or when flag shares any bit with the current flags.
        // For example, with flags 1, adding flag 3 is ignored, while adding flag 2 makes the flags
        // 3.
        if (this.provider != null && !this.provider.hasFlag(this.flags, flag)) {
            this.flags |= flag;
            refresh();
        }
    }

    /**
     * Replaces the handler list with the provider's list for the current flags and passes this
     * manager's host to each handler. The dispatcher applies the new list on the next text edit.
     */
    private void refresh() {
        if (this.provider != null) {
            this.spans = this.provider.getSpans(this.flags);
            for (TextSpanHandler handler : this.spans) {
                handler.setHost(this.host);
            }
        }
    }
}
