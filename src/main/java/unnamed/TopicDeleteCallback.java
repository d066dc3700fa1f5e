/*
 * Handles the reply to a topic delete request, acting only while the fragment is still added. On
 * success it shows a toast. When the host is GameCircleItemDetail, it hands the host a result
 * intent with action id 16 and the topic's circle and topic ids. It then leaves the screen through
 * onBackPressed. On failure it shows an error toast.
 */
package unnamed;

import android.content.Intent;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.client.gamecircles.detail.GameCircleItemDetail;

public class TopicDeleteCallback extends ResultCallback {
    final  FgmGameCircleItemDetail detail;

    public TopicDeleteCallback(FgmGameCircleItemDetail detail,Object owner) {
        super(owner);
        this.detail = detail;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if (detail.isAdded()) {
            if (resultCode == 0) {
                UiHelper.showToastMessage(detail.getActivity(), detail.getActivity().getString(R.string.circle_delete_success));
                if (detail.getActivity() instanceof GameCircleItemDetail) {
                    Intent intent = new Intent();
                    intent.putExtra("action_id", 16);
                    intent.putExtra("circle_id", detail.topicInfo.circleId);
                    intent.putExtra("topic_id", detail.topicInfo.topicId);
                    ((GameCircleItemDetail) detail.getActivity()).setResultIntent(intent);
                }
                // The result intent is set before going back, so it is already stored on the host
                // when the screen closes.
                detail.getActivity().onBackPressed();
            } else {
                UiHelper.showErrorToastWithCode(detail.getActivity(), resultCode, message);
            }
        }
    }
}
