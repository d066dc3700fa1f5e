/*
 * Tap handler for an official account topic. When the item's link body carries a control block, it
 * records a page-view statistic keyed by account name and topic name, then passes the block to the
 * item's action helper to run.
 */
package unnamed;

import android.view.View;

class OfficialAccountClickListener implements View.OnClickListener {
    final NoDisturbAccountMessage host;

    OfficialAccountClickListener(NoDisturbAccountMessage host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a control block, because both the report and the run need it.
        if (host.linkBody != null && host.linkBody.detail != null && (host.linkBody.detail.blob != null)) {
            // The group id is the fallback account name, used when the official account service
            // has no info for it.
            String accountName = host.groupId;

            OfficialAccount info = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(host.groupId);
            if (info != null) {
                accountName = info.displayName;
            }

            // The event value is the account name, an underscore, and the detail name. For
            // example, "News" and "Weekly" give "News_Weekly". The report is sent before the block
            // runs.
            StatisticReporter.reportEvent(host.context, "official_account_topic_pv", accountName + "_" + host.linkBody.detail.name);
            host.actionHelper.handleControlBlock(host.linkBody.detail.blob);
        }
    }
}
