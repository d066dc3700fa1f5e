/*
 * Shows a dialog built from a layout resource and passes clicks on one child layout to the
 * listener given at construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class ActionSheetDialog extends Dialog {

    private RelativeLayout contentLayout;

    private View.OnClickListener clickListener;

    private Activity hostActivity;

    public ActionSheetDialog(Activity activity, View.OnClickListener clickListener) {
        super(activity);
        this.hostActivity = activity;
        this.clickListener = clickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_action_sheet);
        // The lookup must follow setContentView, since before it the dialog has no content and the
        // lookup finds nothing.
        contentLayout = (RelativeLayout) this.findViewById(R.id.layout_detail);

        contentLayout.setOnClickListener(clickListener);
    }

}
