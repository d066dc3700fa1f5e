/*
 * Sets up the shared topic list for a game circle's hot topics by storing circle, source, feed
 * type 3 and request type 5 as arguments. Refresh and load-more are always allowed, and the empty
 * message becomes a hot-topic text and image.
 */
package com.rennonix.ga.client.gamecircles.detail.hot;

import com.rennonix.ga.R;
import android.os.Bundle;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;

public class HotTopicFragment extends GameCircleTopicListFragment {

    public static HotTopicFragment newInstance(int circleId, int from) {
        HotTopicFragment fragment = new HotTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("info_flow_type", 3);
        bundle.putInt("circle_id", circleId);
        bundle.putInt("user_from", from);
        bundle.putInt("request_type", 5);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean canRefresh() {
        return true;
    }

    @Override
    public boolean canLoadMore() {
        return true;
    }

    @Override
    public void updateEmptyTips() {
        // Does nothing while no empty view exists.
        if (emptyView != null) {
            emptyView.setEmptyTips(getString(R.string.game_circle_hot_topic_empty), R.drawable.empty_hot_topics);
        }
    }
}
