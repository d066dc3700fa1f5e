/*
 * Gives a message row's avatar press feedback and opens the sender's profile on release. The
 * adapter creates one per bind with the row's holder, message and sender. The listener reaches the
 * fragment's activity through the adapter and starts UserDetailActivity with the sender's account.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.rennonix.ga.client.user.detail.UserDetailActivity;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;
import com.rennonix.ga.model.gamecircle.GameCircleUserInfo;

class AvatarTouchListener implements View.OnTouchListener {
    AvatarTouchListener(GameCircleMessageAdapter adapter, CircleMessageViewHolder holder, GameCircleMessageInfo message, GameCircleUserInfo gameCircleUserInfo) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
        this.sender = gameCircleUserInfo;
    }

    final GameCircleMessageAdapter adapter;
    final CircleMessageViewHolder holder;
    final GameCircleMessageInfo message;
    final GameCircleUserInfo sender;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int i = motionEvent.getActionMasked();
        switch (i){
            default:
                break;
            case MotionEvent.ACTION_DOWN:
                // Alpha drops to 220 on press, and both ACTION_UP and ACTION_CANCEL put it back to
                // 255, so a cancelled gesture never leaves the avatar changed.
                holder.avatar.setAlpha(220);
                break;
            case MotionEvent.ACTION_UP:
                holder.avatar.setAlpha(255);
                // Messages with sysMsgType 1 still get the press feedback but open no profile.
                if (message.sysMsgType != 1) {
                    UserDetailActivity.start(adapter.fragment.getActivity(), sender.account);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                holder.avatar.setAlpha(255);
                break;
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later UP or CANCEL
        // events coming to this listener.
        return true;
    }
}
