package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The base view holder for a generic message item view.
 */
public class MessageViewHolder2 {
    /**
     * Slots shared by every item. Subclasses add type-specific views, and items cast holder to
     * those subclasses.
     */
    public TextView timeText;
    public View bubbleLayout;
    public View contentLayout;

    public View retryView;
    public ProgressBar progressBar;

    public TextView statusText;
    public TextView nameText;
}
