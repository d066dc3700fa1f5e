package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Dialog whose controller is always a DialogController.
 */
public class SimpleDialog extends BaseDialog {

    @Override
    public DialogView createController(Context context) {
        return newController(context);
    }

    public SimpleDialog(Context context) {
        super(context);
    }

    public SimpleDialog(Context context, int width, int height) {
        super(context, width, height);
    }

    public SimpleDialog(Context context, View view) {
        super(context, view);
    }

    public SimpleDialog(Context context, View view, int width, int height) {
        super(context, view, width, height);
    }

    @Override
    protected void onAttach(View contentView) {
        getController().setCustomView(contentView);
    }

    /**
     * Showing rebuilds the default layout, which replaces the view passed to onAttach.
     */
    @Override
    protected void onShow() {
        getController().buildView();
    }

    public DialogController newController(Context context) {
        return new DialogController(context, this);
    }

    /**
     * The cast holds because createController always returns a DialogController through
     * newController.
     */
    protected DialogController getController() {
        return (DialogController) controller;
    }

}
