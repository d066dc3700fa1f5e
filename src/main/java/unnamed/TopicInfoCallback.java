/*
 * Receives a topic requested by loadTopicInfo and hands it to bindTopicContent, with the row view
 * and position captured at request time. bindTopicContent's tag check drops the result if the row
 * has since been rebound.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.GameCircleMessageInfo;

class TopicInfoCallback extends ResultCallback {

    TopicInfoCallback(GameCircleMessageAdapter adapter, Object owner, GameCircleMessageInfo gameCircleMessageInfo, View view, int position) {
        super(owner);
        this.adapter = adapter;
        this.message = gameCircleMessageInfo;
        this.view = view;
        this.position = position;
    }

    final GameCircleMessageAdapter adapter;
    final GameCircleMessageInfo message;
    final View view;
    final int position;

    @Override
    public void onResult(int code, String errorMsg, Object... args) {
        // Binding happens only for code 0 with a non-null topic in args[0]; a failure leaves the
        // row's topic area hidden.
        if (code == 0) {
            CircleTopicInfo topicInfo = (CircleTopicInfo) args[0];
            if (topicInfo != null) {
                adapter.bindTopicContent(message, view, adapter.getTopicContentType(topicInfo), topicInfo, position);
            }
        }
    }
}
