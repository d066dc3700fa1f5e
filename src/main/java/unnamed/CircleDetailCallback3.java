/*
 * Receives the answer to a circle-detail request made by DiscoveryNotificationPresenter. When the
 * result code is 0 and the first data element is a non-null CircleInfo, it shows that circle on
 * the presenter's view at the stored position.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.model.gamecircle.CircleInfo;

class CircleDetailCallback3 extends ResultCallback {
    final DiscoveryNotificationPresenter presenter;
    /**
     * Holds the notify type (1 or 2) the request was made for, which is passed back to the view as
     * the channel.
     */
    final int position;

    CircleDetailCallback3(DiscoveryNotificationPresenter presenter, Object fragment,  int position) {
        super(fragment);
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onResult(int resultCode, String msg, Object... data) {
        if (resultCode == 0 && data.length > 0) {
            CircleInfo circleInfo = (CircleInfo) data[0];
            if (circleInfo != null) {
                presenter.view.showCircle(position, circleInfo, View.VISIBLE);
            }
        }
    }
}
