/*
 * Static builders for the channel popups and the mention popup. Each channel builder binds the
 * message in mode 1 for the join popup and mode 0 for the others. Each routes the caller's
 * listener through setConfirmListener, so the popup dismisses before the listener runs.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class PopupFactory {
    public static ChannelPopup createJoinPopup(FragmentActivity context, ShareMessage2 info) {
        // The default action joins the shared channel. A FragmentActivity is required because
        // ChannelJoinClickListener hands it to the join helpers.
        return createJoinPopup(context, info, new ChannelJoinClickListener(info, context));
    }

    public static ChannelPopup createJoinPopup(Context context, ShareMessage2 info, View.OnClickListener listener) {
        ChannelPopup popup = new ChannelPopup(context);
        popup.bind(info, 1);
        popup.setConfirmListener(listener);
        return popup;
    }

    public static ChannelPopup createOpenPopup(Context context, ShareMessage2 info, View.OnClickListener listener) {
        ChannelPopup popup = new ChannelPopup(context);
        popup.bind(info, 0);
        // Open and small popups relabel the cancel button with the common close string; the join
        // popup keeps the layout's own text.
        popup.setCancelText(context.getString(
                com.rennonix.ga.client.R.string.common_setting_close));
        popup.setConfirmListener(listener);
        return popup;
    }

    public static ChannelSmallPopup createSmallPopup(Context context, ShareMessage2 info, View.OnClickListener listener) {
        ChannelSmallPopup popup = new ChannelSmallPopup(context);
        popup.bind(info, 0);
        popup.setCancelText(context.getString(
                com.rennonix.ga.client.R.string.common_setting_close));
        popup.setConfirmListener(listener);
        return popup;
    }

    /**
     * Full-width popup as tall as the input popups; it tells the dismiss listener when it closes.
     */
    public static MentionPopup createMentionPopup(Context context, android.widget.PopupWindow.OnDismissListener dismissListener) {
        MentionPopup popup = new MentionPopup(context, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelSize(R.dimen.popup_panel_height));
        popup.setOnDismissListener(dismissListener);
        return popup;
    }
}
