/*
 * Result handler for the follow request sent by JoinCircleClickListener2. It always hides the
 * loading indicator, then hands the result to BaseResultHandler. The onResultCode override shows a
 * fixed success toast on the detail page's activity.
 */
package unnamed;

import android.content.Context;

 class JoinCircleCallback2 extends BaseResultHandler {

    final JoinCircleClickListener2 joinClickListener;

    JoinCircleCallback2(JoinCircleClickListener2 joinClickListener, Context context) {
        super(context);
        this.joinClickListener = joinClickListener;
    }

    @Override
    protected void onResultCode(int code, String message, Object... results) {
        UiHelper.showToastMessage(joinClickListener.detail.getActivity(), "关注成功");
    }


    @Override
    public void onResult(int code, String message, Object... results) {
        // Dismissed before delegating, so the loading message opened by the click listener closes
        // whatever the outcome.
        UiHelper.dismissLoading();
        super.onResult(code, message, results);
    }
}
