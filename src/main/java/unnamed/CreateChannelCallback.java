/*
 * Handles the result of a step before channel creation. On success it clears the current channel
 * cache and calls createChannel with the stored name, password and caller callback, which then
 * gets the creation result. On failure it passes a Chinese user-facing message to the caller, with
 * the server message appended when present.
 */
package unnamed;

import android.text.TextUtils;

class CreateChannelCallback extends ResultCallback {
    final GuildChannelManager channel;
    final String channelName;
    final ResultCallback callback;
    final String password;

    CreateChannelCallback(GuildChannelManager guildChannelManager, Object owner, String channelName, String password, ResultCallback resultCallback) {
        super(owner);
        this.channel = guildChannelManager;
        this.channelName = channelName;
        this.password = password;
        this.callback = resultCallback;
    }

    @Override
    public void onResult(int code, String message, Object... args) {
        if (code == 0) {
            this.channel.clearCurrentChannelCache();
            this.channel.createChannel(this.channelName, this.password, this.callback);
            return;
        }
        if (TextUtils.isEmpty(message)) {
            // A fixed message is used when the server gives none.
            this.callback.onResult(code, "创建房间失败,请检查网络");
        } else {
            this.callback.onResult(code, String.format("创建房间失败: %s", new Object[]{message}));
        }
    }
}
