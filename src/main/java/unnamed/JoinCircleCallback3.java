/*
 * Finishes a follow started by FollowClickListener2. The game leaves the pending set whatever the
 * result. On success, the button is disabled in its end state and a toast is shown; on failure,
 * the begin state is restored and the error is shown.
 */
package unnamed;

class JoinCircleCallback3 extends ResultCallback
{
    final FollowClickListener2 listener;

    JoinCircleCallback3(FollowClickListener2 listener, Object attach)
    {
        super(attach);
        this.listener = listener;
    }

    public void onResult(int code, String msg, Object args[])
    {
        // Removed first, on success and failure alike, so a later rebind no longer shows the doing
        // state.
        listener.presenter.pendingGameIds.remove(listener.gameKey);
        if (code == 0)
        {
            if (listener.button != null)
            {
                listener.button.setClickable(false);
                listener.button.setEndStatus();
            }
            UiHelper.showToastResString(listener.presenter.getActivity(), R.string.toast_game_circle_follow_success);
            return;
        }
        if (listener.button != null)
        {
            listener.button.setBeginStatus();
        }
        UiHelper.showErrorToastWithCode(listener.presenter.getActivity(), code, msg);
    }
}
