/*
 * Completes a pull-to-refresh of the topic by binding the returned topic and reloading its
 * comments.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.Locale;

class TopicRefreshCallback2 extends ResultCallback{
    final TopicRefreshListener listener;

    TopicRefreshCallback2(TopicRefreshListener listener,Object owner) {
        super(owner);
        this.listener = listener;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        // The last-update label is set on every result, failures included. It uses the current
        // time formatted in the China locale as year, month and day, then 24-hour hour and minute,
        // then an am/pm marker.
        listener.detail.setLastUpdateTime(String.format(Locale.CHINA, "%1$tY年%1$tm月%1$td日  %1$tH:%1$tM %1$tp", System.currentTimeMillis()));
        if(resultCode != 0) {
            UiHelper.showErrorToastWithCode(listener.detail.getActivity(),resultCode,message);
        } else {
            // topicView must exist here. The first comment page is reloaded from the new
            // topic's ids with anchor 0.
            listener.detail.topicInfo = (CircleTopicInfo) args[0];
            listener.detail.topicView.bindTopic(listener.detail.topicInfo);
            listener.detail.commentAdapter.loadComments(listener.detail.topicInfo.circleId,listener.detail.topicInfo.topicId,0);
        }
    }
};
