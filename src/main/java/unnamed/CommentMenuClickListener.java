/*
 * Opens a reply to the row's comment, using the clicked control's parent as the comment view. The
 * detail screen receives the row position plus two, so row 0 is passed as 2.
 */
package unnamed;

import android.view.View;

class CommentMenuClickListener implements  View.OnClickListener{
    final int position;

    final CircleCommentAdapter adapter;


    CommentMenuClickListener(CircleCommentAdapter adapter,int position) {
        this.position = position;
        this.adapter = adapter;
    }
    @Override
    public void onClick(View view) {
        View commentView = (View) view.getParent();
        adapter.detail.replyToComment(position + 2, commentView,adapter.getComment(position));
    }
}
