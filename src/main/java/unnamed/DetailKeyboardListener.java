/*
 * Reacts to the soft keyboard closing on the detail page. Unless the comment input panel is still
 * shown, it hides the input, refreshes the comment list and posts KeyboardHideRunnable to finish
 * the reply. Opening the keyboard is ignored.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class DetailKeyboardListener implements OpenCloseListener {

    final FgmGameCircleItemDetail detail;

    public DetailKeyboardListener(FgmGameCircleItemDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onClose() {
        Log.d(FgmGameCircleItemDetail.getPageName(detail), "onKeyboardHide ->" + this.detail.commentInput.isInputShown());
        if (!this.detail.commentInput.isInputShown()){
            this.detail.commentInput.hideInput();
            this.detail.commentAdapter.notifyDataSetChanged();
            // The 1 ms delay makes finishing the reply run in a later message-loop turn, after the
            // hide and list refresh above.
            FgmGameCircleItemDetail.getEmptyView(detail).postDelayed(new KeyboardHideRunnable(this), 1);
        }
    }
}
