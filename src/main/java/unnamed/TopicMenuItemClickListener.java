/*
 * Dispatches a click in the topic operation menu on the clicked item's id. Highlight, cancel
 * highlight and delete go to CircleService with the ResultCallback stored under that id, report
 * opens the report dialog, and admin opens the mute dialog for the topic. A null item or any other
 * id is ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.widget.CircleOperationDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.Map;

final class TopicMenuItemClickListener implements AdapterView.OnItemClickListener {

    final CircleTopicInfo topicInfo;
    /**
     * Raw map from entry id to ResultCallback; a missing entry is cast and passed on as null.
     */
    final Map callbacks;
    final CircleOperationDialogFragment dialog;

    TopicMenuItemClickListener(CircleTopicInfo topicInfo, Map callbacks, CircleOperationDialogFragment dialog) {
        this.topicInfo = topicInfo;
        this.callbacks = callbacks;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleOperationItem operationItem = (CircleOperationItem) (parent.getAdapter().getItem(position));
        if (operationItem != null) {
            switch (operationItem.id) {
                case CircleOperationHelper.TOPIC_MENU_HIGHTLIGHT:
                    CircleOperationHelper.highlightTopic(topicInfo, (ResultCallback) callbacks.get(operationItem.id));
                    break;
                case CircleOperationHelper.TOPIC_MENU_CANCEL_HIGHLIGHT:
                    CircleOperationHelper.cancelHighlightTopic(topicInfo, (ResultCallback) callbacks.get(operationItem.id));
                    break;
                case CircleOperationHelper.TOPIC_MENU_REPORT:
                    // Report and admin take the activity from the menu fragment rather than from a
                    // callback.
                    CircleOperationHelper.reportTopic(topicInfo, dialog.getActivity());
                    break;
                case CircleOperationHelper.TOPIC_MENU_ADMIN:
                    TopicOperationHelper.showMuteDialog(dialog.getActivity(), topicInfo);
                    break;
                case CircleOperationHelper.TOPIC_MENU_DELETE:
                    CircleOperationHelper.deleteTopic(topicInfo, (ResultCallback) callbacks.get(operationItem.id));
                    break;
            }
        }
    }

}
