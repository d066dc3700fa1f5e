/*
 * Lists the topics posted by one user, reusing GameCircleTopicListFragment but fetching by user
 * instead of by circle. newInstance stores the info flow type and user id as arguments,
 * readArguments picks up the user id after the parent's parsing, and loadTopics requests pages of
 * 20.
 */
package com.rennonix.ga.client.gamecircles.topic;

import android.os.Bundle;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import unnamed.CircleService;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.TopicListLoadCallback;

public class GameCircleUserInfoFlowFragment extends GameCircleTopicListFragment{

    private int userId;

    public static GameCircleUserInfoFlowFragment newInstance(int infoType, int userId){
        GameCircleUserInfoFlowFragment fragment = new GameCircleUserInfoFlowFragment();
        Bundle b = new Bundle();
        b.putInt("info_flow_type", infoType);
        b.putInt("user_id", userId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        userId = arguments.getInt("user_id");
    }

    @Override
    protected boolean isWifiAutoLoad() {
        return true;
    }

    @Override
    public void loadTopics(int afterId, boolean isPullRefresh) {
        Log.d(tag, "requestTopicList " + isPullRefresh + "; startId = " + afterId);

        TopicListLoadCallback callback = new TopicListLoadCallback(this, this, isPullRefresh);

        // When afterId is greater than 0, the adapter's last circle id and last topic id form the
        // cursor; afterId 0 sends (userId, 0, 0, 20).
        ManagerProxy.getManager(CircleService.class).requestUserTopicList(userId, afterId > 0 ? adapter.getLastCircleId() : 0, afterId > 0 ? adapter.getLastTopicId() : 0, 20, callback);
    }

    @Override
    public void openTopic(CircleTopicInfo cti) {
        // Uses the default detail navigation instead of the for-result call.
        NavigationUtil.startGameCircleItemDetailDefault(getActivity(), cti.circleId, cti.topicId);
    }

}
