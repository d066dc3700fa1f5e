package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The view holder for a tip message.
 */
public class TipMessageHolder extends MessageViewHolder2 {
    /**
     * Used by TipMessageItem, whose bindViews fills both fields.
     */
    public TextView textView;
    public View layout;
}
