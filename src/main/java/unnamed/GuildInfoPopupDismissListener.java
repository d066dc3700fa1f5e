/*
 * Clears the pressed item's highlight in the guild detail activity whenever its popup closes.
 */
package unnamed;

import android.widget.PopupWindow;

import com.rennonix.ga.client.guild.info.GuildInfoDetailActivity;

public class GuildInfoPopupDismissListener implements PopupWindow.OnDismissListener {
    final GuildInfoDetailActivity activity;

    public GuildInfoPopupDismissListener(GuildInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.viewBgHide(activity.pressedItem);
    }
}
