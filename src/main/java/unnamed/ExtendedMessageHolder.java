/*
 * View holder shared by every extended message kind. ExtendedMessageView.bindViews fills each view
 * field, and each bind method then sets the visibility of the views it uses for that kind of
 * message.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ExtendedMessageHolder extends MessageViewHolder {
    final ExtendedMessageView messageView;
    public RoundedImageView avatar;
    public View arrowView;
    public TextView accountText;
    public View topDivider;
    public View bottomDivider;
    public TextView actionText;
    public TextView titleText;
    public TextView contentText;
    public TextView typeText;

    public ExtendedMessageHolder(ExtendedMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
