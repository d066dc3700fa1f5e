package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleInfo;

/**
 * Fills the circle name after a detail request. It reads refreshed info from CircleService
 * rather than args, using the holder captured at request time.
 */
class CircleDetailCallback extends ResultCallback {

    final CircleTopicViewHolder holder;

    final CircleTopicItemView owner;

    CircleDetailCallback(CircleTopicItemView owner, Object application, CircleTopicViewHolder holder) {
        super(application);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onResult(int code, String msg, Object... args) {

        // A non-zero code or still-missing detail leaves the view unchanged.
        if (code == 0) {

            CircleInfo detailInfo = owner.getCircleDetail();
            if (detailInfo != null) {
                holder.circleNameView.setText(owner.context.getString(R.string.circle_name_prefix, detailInfo.name));
                holder.circleNameView.setVisibility(View.VISIBLE);
            }
        }
    }
}
