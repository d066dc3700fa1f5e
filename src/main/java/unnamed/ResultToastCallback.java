/*
 * Shows the circle_circle_collect_success toast only when the call succeeded and showToast is
 * true. Failures produce no message.
 */
package unnamed;

import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;

public class ResultToastCallback extends ResultCallback {
    final FgmGameCircleItemDetail detail;
    final  boolean showToast;
    public ResultToastCallback(FgmGameCircleItemDetail detail, Object owner, boolean showToast) {
        super(owner);
        this.detail = detail;
        this.showToast = showToast;
    }
    @Override
    public void onResult(int resultCode, String message, Object... args) {
        if (resultCode == 0 && showToast) {
            UiHelper.showToastResString(detail.getActivity(), R.string.circle_circle_collect_success);
        }
    }
}
