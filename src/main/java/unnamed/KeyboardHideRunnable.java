package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

 /**
  * Deferred step posted by DetailKeyboardListener to close the detail page's reply panel.
  */
 class KeyboardHideRunnable implements Runnable {

    final DetailKeyboardListener owner;

    KeyboardHideRunnable(DetailKeyboardListener detailKeyboardListener) {
        owner = detailKeyboardListener;
    }

    @Override
    public void run() {
        FgmGameCircleItemDetail.finishReply(owner.detail);
    }
}
