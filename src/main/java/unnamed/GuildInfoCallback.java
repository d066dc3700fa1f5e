/*
 * Completes resolveGuildId. On error code 0 it writes the first result's guildDisplayId into the
 * holder's content view, replacing the raw group id, and on any other code the raw id stays.
 */
package unnamed;

import com.rennonix.ga.model.guild.GuildDetailInfo;

class GuildInfoCallback extends ResultCallback {
    final ExtendedMessageHolder holder;
    final ExtendedMessageView messageView;

    GuildInfoCallback(ExtendedMessageView messageView, Object dest, ExtendedMessageHolder holder) {
        super(dest);
        this.messageView = messageView;
        this.holder = holder;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... results) {
        if (errCode == 0) {
            // The first result is cast to GuildDetailInfo, so a success must deliver one as
            // results[0].
            this.holder.contentText.setText(String.valueOf(((GuildDetailInfo) results[0]).guildDisplayId));
        }
    }
}
