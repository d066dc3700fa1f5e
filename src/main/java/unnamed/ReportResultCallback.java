/*
 * Shows the outcome of a report request as a toast in the activity held by the originating
 * listener.
 */
package unnamed;

class ReportResultCallback extends ResultCallback {

    final ReportItemClickListener parent;

    ReportResultCallback(ReportItemClickListener parent, Object activity) {
        super(activity);
        this.parent = parent;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... data) {
        // errCode 0 means success, and data[0] is shown as the toast text; any other code shows an
        // error toast with the code and message.
        if (errCode == 0) {
            UiHelper.showToastText(parent.activity, "" + data[0]);
        } else {
            UiHelper.showErrorToastWithCode(parent.activity, errCode, errMsg);
        }
    }
}
