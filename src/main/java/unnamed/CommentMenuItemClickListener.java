/*
 * Handles a click in the comment operation menu by reading the clicked CircleOperationItem from
 * the adapter and switching on its id. Edit runs an ActionCallback, copy puts the comment text on
 * the clipboard, report opens the report dialog, and delete asks CircleService to remove the
 * comment with a ResultCallback. A null item or any other id does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.Map;

final class CommentMenuItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Raw maps keyed by entry id; values are cast to ActionCallback or ResultCallback at the point
     * of use.
     */
    final Map actions;
    final CircleOperationDialogFragment dialog;
    final CircleTopicCommentInfo commentInfo;
    final Map callbacks;

    CommentMenuItemClickListener(Map actions, CircleOperationDialogFragment dialog, CircleTopicCommentInfo commentInfo, Map callbacks) {
        this.actions = actions;
        this.dialog = dialog;
        this.commentInfo = commentInfo;
        this.callbacks = callbacks;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleOperationItem operationItem = (CircleOperationItem) (parent.getAdapter().getItem(position));
        if (operationItem != null) {
            switch (operationItem.id) {
                // The edit callback is cast and run with no arguments, so it must be present in
                // the actions map.
                case CircleOperationHelper.TOPIC_MENU_EDIT:
                    ((ActionCallback) actions.get(operationItem.id)).run();
                    break;
                case CircleOperationHelper.TOPIC_MENU_COPY:
                    CircleOperationHelper.copyText(dialog.getActivity(), commentInfo.content);
                    break;
                case CircleOperationHelper.TOPIC_MENU_REPORT:
                    CircleOperationHelper.reportComment(commentInfo, dialog.getActivity());
                    break;
                case CircleOperationHelper.TOPIC_MENU_DELETE:
                    // The map value for TOPIC_MENU_DELETE goes to the delete request without a
                    // check.
                    CircleOperationHelper.deleteComment(commentInfo, (ResultCallback) callbacks.get(operationItem.id));
                    break;
            }
        }
    }
}
