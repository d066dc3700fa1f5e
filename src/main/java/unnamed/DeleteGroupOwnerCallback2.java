/*
 * Completion handler for DeleteGroupOwnerClickListener2's request: it hides the loading indicator,
 * then on a non-zero code reports the error through the member actions object, and on zero
 * finishes the activity with RESULT_OK.
 */
package unnamed;

import android.app.Activity;

class DeleteGroupOwnerCallback2 extends ResultCallback
{
    final DeleteGroupOwnerClickListener2 host;

    DeleteGroupOwnerCallback2(DeleteGroupOwnerClickListener2 host, Object context)
    {
        super(context);
        this.host = host;
    }

    @Override
    public void onResult(int code, String message, Object... results)
    {
        UiHelper.dismissLoading();
        if (code != 0)
        {
            this.host.outer.showError(code, message);
        }
        else
        {
            this.host.outer.activity.setResult(Activity.RESULT_OK);
            this.host.outer.activity.finish();
        }
    }
}
