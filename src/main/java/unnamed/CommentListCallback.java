/*
 * Delivers a comment page to the adapter. A non-zero result code shows an error toast with the
 * message; a zero code takes the list from the first argument and replaces the adapter's rows with
 * it.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.List;

class CommentListCallback extends ResultCallback {
    final CircleCommentAdapter adapter;

    CommentListCallback(CircleCommentAdapter adapter, Object owner) {
        super(owner);
        this.adapter = adapter;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if(resultCode != 0) {
            UiHelper.showErrorToastWithCode(adapter.activity,resultCode,message);
        } else {
            List<CircleTopicCommentInfo> comments = (List<CircleTopicCommentInfo>) args[0];
            adapter.setComments(comments);
        }
    }
}
