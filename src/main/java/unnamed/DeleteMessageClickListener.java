/*
 * Handles the delete choice in the long-press action sheet for one message. It asks CircleService
 * to delete the message by svrMsgId, removes the row from the adapter's list, closes the sheet and
 * updates the empty state.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.gamecircles.notice.GameCircleTopicMessageFragment;

class DeleteMessageClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        ManagerProxy.getManager(CircleService.class).deleteMyMessage(parent.message.svrMsgId);
        // Removes by the position captured when the row was bound, so the list must not have
        // shifted since then. notifyDataSetChanged must follow for the list to redraw.
        GameCircleTopicMessageFragment.getAdapter(parent.adapter.fragment).getMessages().remove(parent.position);
        GameCircleTopicMessageFragment.getAdapter(parent.adapter.fragment).notifyDataSetChanged();
        GameCircleTopicMessageFragment.getMessageCallback(parent.adapter.fragment).dismiss();
        UiHelper.showToastMessage(parent.adapter.fragment.getActivity(),parent.adapter.fragment.getString(R.string.game_circle_message_delete_success));
        // Deleting the last remaining message switches to the empty state; otherwise the empty
        // view is kept hidden.
        if (GameCircleTopicMessageFragment.getAdapter(parent.adapter.fragment).getCount() == 0) {
            GameCircleTopicMessageFragment.showEmptyState(parent.adapter.fragment);
        } else {
            GameCircleTopicMessageFragment.getEmptyView(parent.adapter.fragment).setVisibility(View.GONE);
        }
    }

    DeleteMessageClickListener(MessageLongClickListener onLongClickListener) {
        parent = onLongClickListener;
    }

    final MessageLongClickListener parent;

}
