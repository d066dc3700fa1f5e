/*
 * A DialogBuilder whose build returns a ToastDialog filled through applyTo.
 */
package unnamed;

import android.content.Context;

class ToastBuilder extends DialogBuilder {

    public ToastBuilder(Context context) {
        super(context);
    }

    public ToastDialog buildToast() {
        ToastDialog dialog;
        if (params.customView != null) {
            dialog = new ToastDialog(params.context, params.customView);
        } else if (params.width > 0 && params.height > 0) {
            dialog = new ToastDialog(params.context, params.width, params.height);
        } else {
            dialog = new ToastDialog(params.context);
        }
        params.applyTo(dialog.getController());
        return dialog;
    }

    @Override
    public SimpleDialog build() {
        return buildToast();
    }

}
