package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

class AvatarClickListener2 implements View.OnClickListener {
    final CircleCommentAdapter adapter;

    final CircleTopicCommentInfo info;

    AvatarClickListener2(CircleCommentAdapter adapter, CircleTopicCommentInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View view) {
        // The info is captured when the row is bound, so the click opens the creator of the
        // comment shown in that row.
        NavigationUtil.startUserDetailActivity(adapter.activity,info.creator.account);
    }
}
