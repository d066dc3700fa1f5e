/*
 * Routes a tap on a message's sender to a screen chosen by the kind of sender account.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.group.temp.GroupDetailActivity;

class SenderClickListener implements View.OnClickListener {
    final BaseMessageItem item;

    SenderClickListener(BaseMessageItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        int type = item.itemConfig.getAccountType();
        // A temporary-group sender opens its group detail first, whatever the account type. Other
        // account types except 9 and 10 open a chat with the sender. Types 9 and 10 open the group
        // card for this groupId and pass extraInt2.
        if (AccountUtils.isTempGroupAccount(item.message.senderAccount)) {
            GroupDetailActivity.start(item.context, item.message.senderAccount);
            return;
        } else if (type != 10 && type != 9) {
            NavigationUtil.startChattingActivityWithAccount(item.context, item.message.senderAccount);
            return;
        }
        NavigationUtil.startMyGroupCardActivity(item.context, item.groupId, item.message.senderAccount, item.message.extraInt2);
    }
}
