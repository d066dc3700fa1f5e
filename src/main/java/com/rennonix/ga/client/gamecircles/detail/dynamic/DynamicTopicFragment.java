/*
 * Sets up the shared topic list for a game circle's dynamic feed by storing circle, source, feed
 * type 0 and request type 4 as arguments. Auto-loading only asks child views to refresh, and
 * refreshing is always allowed.
 */
package com.rennonix.ga.client.gamecircles.detail.dynamic;

import android.os.Bundle;

import com.rennonix.ga.client.gamecircles.topic.GameCircleTopicListFragment;

public class DynamicTopicFragment extends GameCircleTopicListFragment {

    public static DynamicTopicFragment newInstance(int circleId, int from) {
        DynamicTopicFragment fragment = new DynamicTopicFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("info_flow_type", 0);
        bundle.putInt("circle_id", circleId);
        bundle.putInt("user_from", from);
        bundle.putInt("request_type", 4);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onAutoLoad() {
        notifyChildRefresh();
    }

    @Override
    public boolean canRefresh() {
        return true;
    }
}
