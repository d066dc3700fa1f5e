/*
 * Click handler for the official account menu slots. It reads the MessageHeader tagged on the
 * tapped view, logs a page-view event and hands the entry's blob to the page's
 * ControlBlockHandler.
 */
package unnamed;

import android.view.View;

class TopicMenuClickListener implements View.OnClickListener {
    final OfficialAccountPage page;

    TopicMenuClickListener(OfficialAccountPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        MessageHeader topic = (MessageHeader) v.getTag();
        if (topic != null) {
            OfficialAccount account = ManagerProxy.getManager(OfficialAccountService.class).getOfficialAccountInfo(this.page.groupId);
            // The label uses the account's displayName when the service knows the group id, and
            // the raw group id otherwise, joined to the entry name with an underscore.
            StatisticReporter.reportEvent(this.page.context, "official_account_topic_pv", (account != null ? account.displayName : this.page.groupId) + "_" + topic.name);
            this.page.topicMenuHelper.handleControlBlock(topic.blob);
        }
    }
}
