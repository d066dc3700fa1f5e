/*
 * A BaseDialog whose content is a DialogController: createContent supplies the controller,
 * initialize has it inflate the default layout, and setContentView hands it a custom view instead.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class SimpleDialog extends BaseDialog {

    @Override
    public ContentView createContent(Context context) {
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
    protected void setContentView(View contentView) {
        // Only stores the view; child lookups happen later through bindViews or the by-id setters.
        getController().setCustomView(contentView);
    }

    /**
     * Without a custom view, the controller builds the default layout.
     */
    @Override
    protected void initialize() {
        getController().buildView();
    }

    /**
     * Each call creates a new controller with this dialog as host, and its DialogHandler is tied
     * to the calling thread's Looper.
     */
    public DialogController newController(Context context) {
        return new DialogController(context, this);
    }

    /**
     * The cast holds because createContent always returns a DialogController through
     * newController.
     */
    protected DialogController getController() {
        return (DialogController) content;
    }

}
