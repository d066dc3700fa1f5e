/*
 * Avatar click handler. For official topics it opens the group detail screen of the circle's
 * official account; for other topics it opens the user detail screen of the topic's creator.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.rennonix.ga.client.group.temp.GroupDetailActivity;
import com.rennonix.ga.model.gamecircle.CircleInfo;

class OfficialAccountClickListener2 extends GuardedClickListener {

    final CircleTopicViewController controller;

    OfficialAccountClickListener2(CircleTopicViewController controller) {
        super(controller);
        this.controller = controller;
    }

    @Override
    public void onGuardedClick(View view) {
        if (controller.isOfficial()) {
            CircleInfo circleInfo = controller.getCircleDetail();
            // Nothing opens when the circle detail or its official account is missing, or the
            // account string is empty.
            if (circleInfo != null && circleInfo.officialAccount != null && !TextUtils.isEmpty(circleInfo.officialAccount.account)) {
                GroupDetailActivity.start(controller.context, circleInfo.officialAccount.account);
            }
        } else {
            NavigationUtil.startUserDetailActivity(controller.context, controller.getTopic().creator.account);
        }
    }
}
