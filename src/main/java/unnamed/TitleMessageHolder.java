/*
 * Holds the single text view that shows a title message's content.
 */
package unnamed;

import android.widget.TextView;

public class TitleMessageHolder extends MessageViewHolder2 {
    public TextView textView;
}
