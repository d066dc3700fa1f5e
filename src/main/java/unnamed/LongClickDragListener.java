package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.rennonix.ga.base.util.Log;

/**
 * Long click listener for the image view and gif view; shows the control bar at the last touch point.
 */
class LongClickDragListener implements View.OnLongClickListener {
    /** Owning popup whose control bar needs to be positioned. */
    final ImageViewerPopup owner;

    LongClickDragListener(ImageViewerPopup popup) {
        this.owner = popup;
    }

    @Override
    public boolean onLongClick(View v) {
        Log.d("hjiwn", "onLongClick");
        // WRAP_CONTENT RelativeLayout params place the bar's top-left corner at the
        // last press point, using margins inside rootView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = this.owner.touchX;
        params.topMargin = this.owner.touchY;
        owner.rootView.updateViewLayout(owner.controlBar, params);
        owner.controlBar.setVisibility(View.VISIBLE);
        // Returning true consumes the long press so it is not also treated as a click.
        return true;
    }
}
