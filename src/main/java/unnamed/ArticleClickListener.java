/*
 * Handles a tap on a topic slot of an OfficialAccountMessage block. It reads the MessageHeader
 * from the tapped view's tag, reports a page-view event, and runs the item's blob through the
 * owner's ControlBlockHandler.
 */
package unnamed;

import android.view.View;

class ArticleClickListener implements View.OnClickListener {
    final OfficialAccountMessage owner;

    ArticleClickListener(final OfficialAccountMessage message) {
        owner = message;
    }

    @Override
    public void onClick(View v) {
        MessageHeader item = (MessageHeader) v.getTag();
        if (item != null) {
            OfficialAccount accountInfo = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(owner.groupId);
            // The event key is the account's display name, or the raw groupId when the service has
            // no account info, then an underscore and the item name.
            String accountName = accountInfo == null ? owner.groupId : accountInfo.displayName;
            StatisticReporter.reportEvent(owner.context, "official_account_topic_pv", accountName + "_" + item.name);
            owner.actionHelper.handleControlBlock(item.blob);
        }
    }
}
