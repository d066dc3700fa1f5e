/*
 * Finishes a follow started by FollowClickListener3 by first clearing its pending position. On
 * failure it restores the follow button and shows an error toast with the code; on success it
 * writes the follower count, sets the followed state and shows a success toast.
 */
package unnamed;

class JoinCircleCallback4 extends ResultCallback {

    final FollowClickListener3 listener;

    JoinCircleCallback4(FollowClickListener3 listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int errcode, String errmsg, Object... data) {
        // Cleared before either branch, so later taps and rebinds are no longer blocked whatever
        // the result.
        listener.adapter.doingPositions.remove(listener.position);
        if (errcode != 0) {
            if (listener.followButton != null) {
                listener.followButton.setBeginStatus();
            }
            UiHelper.showErrorToastWithCode(listener.adapter.activity, errcode, errmsg);
        } else {
            if (listener.followButton != null) {
                listener.followers.setText(listener.adapter.activity.getString(R.string.msg_circle_follow_number,
                        listener.circle.followerNumber));
                listener.followButton.setEndStatus();
                listener.followButton.setClickable(false);
            }
            UiHelper.showToastResString(listener.adapter.activity, R.string.toast_join_circle_success);
        }
    }
}
