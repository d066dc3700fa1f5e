/*
 * Reports the outcome of ImageMessageItem.muteMember: success shows a toast with the muted
 * nickname, and failure shows the error through the item.
 */
package unnamed;

import java.util.List;

class MuteResultCallback extends ResultCallback {
    final ImageMessageItem item;

    MuteResultCallback(ImageMessageItem item, Object attach) {
        super(attach);
        this.item = item;
    }

    @Override
    public void onResult(int resultCode, String errDesc, Object... extra) {
        if (resultCode == 0) {
            // On success, extra[0] is read as an Integer channel id and extra[1] as a List. A
            // channel id that differs from this message's is reported as an error with result code
            // 0.
            List m = (List) extra[1];
            long channelId = ((Integer) extra[0]).intValue();
            if (!(channelId == item.message.channelId)) {
                item.onRequestError(resultCode, errDesc);
            } else {
                UiHelper.showToastMessage(item.context, item.context.getString(R.string.channel_set_member_mute_message, item.message.nickname));
            }
        } else {
            item.onRequestError(resultCode, errDesc);
        }
    }
}
