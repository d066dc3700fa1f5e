package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

 /**
  * Deferred step posted by DetailKeyboardListener to show the detail page's empty view.
  */
 class KeyboardHideRunnable implements Runnable {

    final DetailKeyboardListener owner;

    KeyboardHideRunnable(DetailKeyboardListener detailKeyboardListener) {
        owner = detailKeyboardListener;
    }

    @Override
    public void run() {
        FgmGameCircleItemDetail.showEmptyView(owner.detail);
    }
}
