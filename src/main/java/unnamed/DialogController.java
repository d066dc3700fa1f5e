/*
 * Owns the views and button state of one dialog and routes button clicks to callbacks through a
 * DialogHandler bound to the host. Its views come from one of two paths: buildView inflates the
 * default layout and hides the optional parts, or bindViews looks up the same ids in a supplied
 * custom view; setCustomView alone only stores the view. The setters then fill whichever views
 * were found or look views up by id in the custom view. Every click goes through
 * ControllerClickListener to handler, which calls the callback or closes the host.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DialogController implements ContentView {

    private final Context context;
    private CharSequence title;
    private CharSequence message;
    private TextView titleView;
    private TextView messageView;
    private View dividerView;

    /**
     * One listener serves the positive, negative and item buttons, telling them apart by identity
     * and tag.
     */
    View.OnClickListener clickListener = new ControllerClickListener(this);

    /**
     * Set by setButton; the click listener treats a button as positive or negative only when its
     * text is non-null.
     */
    CharSequence positiveText;
    CharSequence negativeText;

    private View customView;

    final DialogView2 host;
    Button positiveButton;
    Button negativeButton;

    Handler handler;

    /**
     * Templates for click messages; the listener sends a copy on each click.
     */
    Message positiveMessage;
    Message negativeMessage;

    public DialogController(Context context, DialogView2 host) {
        this.context = context;
        this.host = host;
        this.handler = new DialogHandler(host);
    }

    public View inflateContentView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.float_alert_dialog_view, null);
        dividerView = content.findViewById(R.id.rl_dialog_title);
        titleView = (TextView) content.findViewById(R.id.dialog_title);
        messageView = (TextView) content.findViewById(R.id.dialog_content);
        positiveButton = (Button) content.findViewById(R.id.btn_confirm);
        negativeButton = (Button) content.findViewById(R.id.btn_cancel);
        // Optional parts start hidden; setButton and the message setters show theirs again.
        negativeButton.setVisibility(View.GONE);
        dividerView.setVisibility(View.GONE);
        messageView.setVisibility(View.GONE);
        return content;
    }

    public void bindButtons() {
        positiveButton.setOnClickListener(clickListener);
        negativeButton.setOnClickListener(clickListener);
    }

    @Override
    public View getView() {
        return customView;
    }

    /**
     * Must run before setButton, which uses positiveButton and negativeButton directly.
     */
    public void buildView() {
        View content = inflateContentView(context);
        this.customView = content;
        bindButtons();
    }

    public void setMessage(CharSequence text) {
        message = text;
        // Without a messageView, as after setCustomView alone, the text goes to a tv_message view
        // in the custom view if it has one, and that view's visibility is left as it is.
        if (messageView != null) {
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
        } else {
            TextView view = (TextView) customView.findViewById(R.id.tv_message);
            if (view != null) {
                view.setText(text);
            }
        }
    }

    public void setMessageHtml(String html) {
        message = html;
        if (messageView != null) {
            messageView.setText(Html.fromHtml(html));
            messageView.setVisibility(View.VISIBLE);
        } else {
            TextView view = (TextView) customView.findViewById(R.id.tv_message);
            if (view != null) {
                view.setText(Html.fromHtml(html));
            }
        }
    }

    public void setMessageHtmlById(int id, String html) {
        if (customView != null) {
            // The found view replaces messageView, so later setMessage calls write into it too;
            // the id must name a TextView in the custom view.
            messageView = (TextView) customView.findViewById(id);
            messageView.setText(Html.fromHtml(html));
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public void setMessageById(int id, CharSequence text) {
        if (customView != null) {
            messageView = (TextView) customView.findViewById(id);
            messageView.setText(text);
            messageView.setVisibility(View.VISIBLE);
        }
    }

    public void setButton(int which, CharSequence text, ButtonCallback callback, Message msg) {
        // A supplied Message is used as is; otherwise the callback is wrapped as a handler message
        // whose what is the button code, which DialogHandler dispatches back to it. If both are
        // null no message is stored.
        if (msg == null && callback != null) {
            msg = handler.obtainMessage(which, callback);
        }
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                this.positiveText = text;
                this.positiveMessage = msg;
                positiveButton.setText(text);
                positiveButton.setVisibility(View.VISIBLE);
                break;
            case Dialog.BUTTON_NEGATIVE:
                this.negativeText = text;
                this.negativeMessage = msg;
                negativeButton.setText(text);
                negativeButton.setVisibility(View.VISIBLE);
                break;
            default:
                // Only the positive and negative codes are accepted; any other value throws.
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    public void setCustomView(View view) {
        this.customView = view;
    }

    public void bindViews(View customView) {
        dividerView = customView.findViewById(R.id.rl_dialog_title);
        titleView = (TextView) this.customView.findViewById(R.id.dialog_title);
        messageView = (TextView) this.customView.findViewById(R.id.dialog_content);
        positiveButton = (Button) this.customView.findViewById(R.id.btn_confirm);
        negativeButton = (Button) this.customView.findViewById(R.id.btn_cancel);
        if (negativeButton != null) {
            negativeButton.setVisibility(View.GONE);
        }
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
        // Click listeners are bound only when both standard buttons exist in the custom view.
        if (negativeButton != null && positiveButton != null) {
            bindButtons();
        }
    }

    public void setTitle(CharSequence text) {
        title = text;
        if (titleView != null) {
            titleView.setText(text);
            dividerView.setVisibility(View.GONE);
        }
    }

    public void setTitleById(int id, CharSequence text) {
        // Replaces titleView with the found view; a missing id leaves titleView null and sets
        // nothing.
        titleView = (TextView) this.customView.findViewById(id);
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setItemButton(int id, String text, ButtonCallback callback) {
        if (customView != null) {
            TextView button = (TextView) customView.findViewById(id);
            if (button != null) {
                button.setText(text);
                // The tag carries the callback; the listener sends it with the view id as what,
                // and DialogHandler calls it from its default case.
                button.setTag(callback);
                button.setOnClickListener(clickListener);
            }
        }
    }
}
