/*
 * Opens the delete action sheet for a message row on long press. The dialog is stored on the
 * fragment so that DeleteMessageClickListener, which gets this listener as its parent, can dismiss
 * it and read the message and position kept here.
 */
package unnamed;

import android.view.View;
import android.view.Window;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class MessageLongClickListener implements View.OnLongClickListener {
    @Override
    public boolean onLongClick(View view) {
        GameCircleTopicMessageFragment.setMessageCallback(adapter.fragment,new ActionSheetDialog(adapter.fragment.getActivity(), new DeleteMessageClickListener(this)));
        // The feature must be requested before show() adds the content.
        GameCircleTopicMessageFragment.getMessageCallback(adapter.fragment).requestWindowFeature(Window.FEATURE_NO_TITLE);
        GameCircleTopicMessageFragment.getMessageCallback(adapter.fragment).show();
        // Returning true consumes the long press, so the row's click listener does not fire as
        // well.
        return true;
    }
    final GameCircleMessageAdapter adapter;
    final GameCircleMessageInfo message;
    final int position;
    MessageLongClickListener(GameCircleMessageAdapter adapter, GameCircleMessageInfo gameCircleMessageInfo, int position) {
        this.adapter = adapter;
        this.message = gameCircleMessageInfo;
        this.position = position;
    }
}
