/*
 * Runs after the channel detail request made on quick join. On success it requests the mic list.
 */
package unnamed;

class RequestMicListCallback extends ResultCallback {
    final QuickJoinEventListener owner;

    RequestMicListCallback(QuickJoinEventListener listener, Object context) {
        super(context);
        this.owner = listener;
    }

    @Override
    public void onResult(int result, String message, Object... args) {
        if(result == 0) {
            // The channel id is read when the callback fires, not when the request was made. A
            // null callback means the mic-list result is not handled here.
            this.owner.owner.requestChannelMicList(this.owner.owner.getCurrentChannelId(), null);
        }

    }
}
