package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Base holder for common rich message item views.
 */
public class RichMessageHolder extends MessageViewHolder2 {
    /**
     * contentView and bubbleView are separate fields from the inherited contentLayout and
     * bubbleLayout.
     */
    public RoundedImageView cardAvatar;
    public TextView titleText;
    public TextView descriptionText;
    public TextView actionText;
    public TextView footerText;
    public TextView extraText;
    public View divider;

    public View contentView;
    public View bubbleView;
}
