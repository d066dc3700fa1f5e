package unnamed;

import android.widget.TextView;

/**
 * Holder for a text message view.
 */
public class TextMessageHolder extends MessageViewHolder2 {
    /**
     * Shared by PlainTextMessageItem and UnknownMessageItem, which both cast to it.
     */
    public TextView textView;
}
