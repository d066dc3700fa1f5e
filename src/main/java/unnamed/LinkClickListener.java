/*
 * Handles a tap on an OfficialAccountLinkMessage card. It reports a page-view event named from the
 * account and the link detail's name, then passes the detail's blob to the owner's
 * ControlBlockHandler.
 */
package unnamed;

import android.view.View;

class LinkClickListener implements View.OnClickListener {
    final OfficialAccountLinkMessage owner;

    LinkClickListener(final OfficialAccountLinkMessage message) {
        owner = message;
    }

    @Override
    public void onClick(View v) {
        // A missing body, detail or blob makes the tap do nothing, and no event is reported.
        if (owner.linkBody != null && owner.linkBody.detail != null &&
                owner.linkBody.detail.blob != null) {
            OfficialAccount accountInfo = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(owner.groupId);
            String accountName = accountInfo == null ? owner.groupId : accountInfo.displayName;
            StatisticReporter.reportEvent(owner.context, "official_account_topic_pv", accountName + "_" + owner.linkBody.detail.name);
            owner.actionHelper.handleControlBlock(owner.linkBody.detail.blob);
        }
    }
}
