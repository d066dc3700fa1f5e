package unnamed;

import android.widget.TextView;

/**
 * Base holder for a simple item view layout with two text views.
 */
public class TwoTextHolder extends MessageViewHolder2 {
    /**
     * Both fields are null until assigned; this class looks up no views.
     */
    public TextView primaryText;
    public TextView secondaryText;
}
