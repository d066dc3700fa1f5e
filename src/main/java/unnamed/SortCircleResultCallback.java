/*
 * Ends the save started by SortCircleClickListener: it always hides the loading indicator, then
 * shows an error toast with the code on failure or finishes the activity on success, so a failed
 * save leaves the screen open.
 */
package unnamed;

class SortCircleResultCallback extends ResultCallback {

    final SortCircleClickListener listener;

    SortCircleResultCallback(SortCircleClickListener listener, Object owner) {
        super(owner);
        this.listener = listener;
    }

    @Override
    public void onResult(int errcode, String errmsg, Object... data) {
        UiHelper.dismissLoading();
        if (errcode != 0) {
            UiHelper.showErrorToastWithCode(listener.activity, errcode, errmsg);
        } else {
            listener.activity.finish();
        }
    }
}
