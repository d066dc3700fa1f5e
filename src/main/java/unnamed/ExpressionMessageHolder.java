package unnamed;

import android.widget.TextView;

/**
 * View holder for expression messages.
 */
public class ExpressionMessageHolder extends MessageViewHolder2 {
    /**
     * Also used by NameCardMessageItem through its ExpressionMessageItem parent.
     */
    public TextView textView;
}
