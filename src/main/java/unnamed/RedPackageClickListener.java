/*
 * Opens the red-package chat screen for the clicked row, passing the gift id, red-package id and
 * chat id from the item after casting its parsed message to RedPackageMessage.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.im.extend.RedPackageMessage;

class RedPackageClickListener implements View.OnClickListener {
    final RedPackageItem item;

    RedPackageClickListener(RedPackageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NavigationUtil.startRedPackageChatActivity(item.context,
                ((RedPackageMessage) item.extendedMessage).getGiftId(),
                ((RedPackageMessage) item.extendedMessage).getRedPackageId(),
                item.chatId);
    }
}
