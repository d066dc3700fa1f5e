/*
 * Builds a share message for the panel's channel when an item of the share panel is chosen, and
 * shows it in a small popup anchored at the tapped view. Channel type 1 describes this account's
 * guild together with the channel, and type 3 uses the channel name and display id. Other channel
 * types show nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.rennonix.ga.model.guild.GuildDetailInfo;

class ShareChannelListener implements PanelItemCallback {
    final ChannelMicPanel panel;

    ShareChannelListener(ChannelMicPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onItemAction(View anchorView, String who, Context context) {
        if (panel.channelInfo.channelType == 1) {
            // getMyGuildInfo must return a guild here, because its display name and ID are read
            // right away.
            GuildDetailInfo guild = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
            ShareMessage2 message = new ShareMessage2(guild.getDisplayName(), String.format("公会ID:%d的开黑房间", guild.getGuildID()), panel.channelInfo.getChannelName(), "快进房间一起战斗吧！", panel.channelId);
            String text = message.toText();
            // who and the message's text are handed to the click handler, which passes them to
            // ChatService.sendText.
            PopupFactory.createSmallPopup(context, message, new ShareClickListener(this, who, text)).show(anchorView);
        } else if (panel.channelInfo.channelType == 3) {
            ShareMessage2 message = new ShareMessage2(String.format("%s(房间号：%d)", panel.channelInfo.channelName, panel.channelInfo.displayId), panel.channelInfo.channelId);
            String text = message.toText();

            PopupFactory.createSmallPopup(context, message, new SendTextClickListener4(this, who, text)).show(anchorView);
        }
    }
}
