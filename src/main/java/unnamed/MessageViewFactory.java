/*
 * Chooses the row class for a channel message from its type. Type 1 gives ImageMessageItem; 2 to
 * 5, 10, 11 and 13 to 15 give TextMessageItem; 6 gives ChannelCardView; and any other type logs a
 * warning and gives EmptyCardView.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.base.util.Log;

public class MessageViewFactory {
    private static final String TAG = MessageViewFactory.class.getSimpleName();

    /**
     * Never returns null, because every branch assigns rst. A recycled convertView should come
     * from a row of the same class, since ImageMessageItem and TextMessageItem cast the holder in
     * its tag.
     */
    public static ChannelMessageItem create(ChannelMessage msg, View convertView, Context context,
            String myAccount) {
        ChannelMessageItem rst = null;
        switch (msg.type) {
            case 1:
                rst = new ImageMessageItem(context, msg, convertView, myAccount);
                break;
            case 2:
            case 10:
            case 3:
            case 4:
            case 5:
            case 11:
            case 13:
            case 14:
            case 15:
                rst = new TextMessageItem(context, msg, convertView, myAccount);
                break;
            case 6:
                rst = new ChannelCardView(context, msg, convertView, myAccount);
                break;
            default:
                Log.w(TAG, "Doesn't support this channel Message Type: " + msg.type);
                rst = new EmptyCardView(context, msg, convertView, myAccount);
                break;
        }
        return rst;
    }
}
