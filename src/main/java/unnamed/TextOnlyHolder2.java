package unnamed;

import android.widget.TextView;

/**
 * Simple holder with only one text view.
 */
public class TextOnlyHolder2 extends MessageViewHolder2 {
    /**
     * Same shape as TextMessageHolder but a distinct type, so a cast between the two fails.
     */
    public TextView textView;
}
