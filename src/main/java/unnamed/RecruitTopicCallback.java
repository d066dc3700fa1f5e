/*
 * Handles the result of publishing a recruit topic, and does nothing if the activity is finishing.
 * A zero code shows a success toast, sets RESULT_OK, reports recruit_success and finishes. Code
 * -100005 and any other code show a toast and stay on the screen. The progress dialog is dismissed
 * in each case.
 */
package unnamed;

import android.app.Activity;
import com.rennonix.ga.client.gamecircles.GuildMemberRecruitTopicPublishActivity;

public class RecruitTopicCallback extends ResultCallback {

    final GuildMemberRecruitTopicPublishActivity activity;

    public RecruitTopicCallback(GuildMemberRecruitTopicPublishActivity activity, Object owner) {
        super(owner);
        this.activity = activity;
    }

    @Override
    public void onResult(int code, String message, Object... results) {
        if(!this.activity.isFinishing()) {
            if(code == 0) {
                if(this.activity.postType == 1) {
                    // For postType 1, the second result is read as an Integer count. A non-zero
                    // count goes into the formatted recruit_topic_gold message; zero uses the
                    // plain recruit_topic text.
                    int count = ((Integer)results[1]).intValue();
                    if(count != 0) {
                        UiHelper.showToastMessage(this.activity.getBaseContext(), this.activity.getString(R.string.recruit_topic_gold, new Object[] {Integer.valueOf(count)}));
                    }
                    else {
                        UiHelper.showToastResString(this.activity.getBaseContext(), R.string.recruit_topic);
                    }
                }
                else {
                    UiHelper.showToastResString(this.activity.getBaseContext(), R.string.game_group_publish_success);
                }

                this.activity.setResult(Activity.RESULT_OK);
                StatisticReporter.reportEvent(null, "recruit_success", "");
                this.activity.finish();
            }
            else if(code == -100005) {
                UiHelper.showToastResString(this.activity.getBaseContext(), R.string.recruit_topic_lack);
            }
            else {
                UiHelper.showToastMessage(this.activity.getBaseContext(), message);
            }

            // This also runs after finish(), since finish only schedules the activity's end and
            // does not tear down the dialog itself.
            this.activity.progressDialog.dismiss();
        }
    }
}
