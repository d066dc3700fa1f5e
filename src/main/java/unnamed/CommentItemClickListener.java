/*
 * Opens the reply input for a tapped comment row. The comment is read back from the list's adapter
 * and, when it is present, a CommentOperationHelper built with the row position shows the detail
 * screen's input edit, anchored to the tapped view.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

public class CommentItemClickListener implements  AdapterView.OnItemClickListener {
    final FgmGameCircleItemDetail detail;
    public CommentItemClickListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleTopicCommentInfo commentInfo = (CircleTopicCommentInfo) parent.getAdapter().getItem(position);
        if (commentInfo != null) {
            CommentOperationHelper commentHelper = new CommentOperationHelper(detail.getActivity(), position, commentInfo, detail);
            commentHelper.showInput(detail.commentInput.getInputEdit(), view);
        }
    }
}
