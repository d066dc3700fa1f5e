/*
 * Send button handler that checks one rule before sending. In a goddess circle, a user whose
 * status is 0 must have at least one picture; otherwise a toast is shown and nothing is sent.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class SendTopicClickListener implements View.OnClickListener {

    final GameCirclesMessagePublishActivity activity;

    public SendTopicClickListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.i(this.activity.tag, "try to send topic in " + this.activity.circleId);
        if(ManagerProxy.getManager(CircleService.class).isGoddessCircle(this.activity.circleId)) {
            ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
            // If the account info is null, the check is skipped and the send goes ahead.
            if(myInfo != null && myInfo.status == 0 && ListUtils.isEmpty(this.activity.picturesAdapter.getImagePaths())) {
                UiHelper.showToastResString(this.activity, R.string.goddess_must_upload_pic);
                return;
            }
        }

        this.activity.sendTopic();
    }
}
