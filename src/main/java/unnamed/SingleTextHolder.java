package unnamed;

import android.widget.TextView;

/**
 * Base holder for a simple item view layout with a single label.
 */
public class SingleTextHolder extends MessageViewHolder2 {
    /**
     * The label is null until assigned; this class looks up no views.
     */
    public TextView label;
}
