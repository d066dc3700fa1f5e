/*
 * Collects dialog settings into a DialogParams and then creates a SimpleDialog, pushing those
 * settings into its controller. Setters only store values, but string resources are resolved at
 * once through the context, and setCustomView inflates its layout at once. The two build methods
 * differ in which constructor they use when a custom view is present and in how the controller is
 * filled: build calls applyTo, buildWithCustomView calls applyToAlternate.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

public class DialogBuilder {

    protected final DialogParams params;

    public DialogBuilder(Context context) {
        this.params = new DialogParams(context);
    }

    public DialogBuilder setWidth(int width) {
        params.width = width;
        return this;
    }

    public DialogBuilder setHeight(int height) {
        params.height = height;
        return this;
    }

    public Context getContext() {
        return params.context;
    }

    public DialogBuilder setTitle(int resourceId) {
        params.title = params.context.getText(resourceId);
        return this;
    }

    /**
     * Records the view id the title goes into; applyTo then calls setTitleById instead of
     * setTitle.
     */
    public DialogBuilder setTitleWithId(int id, int resourceId) {
        params.titleResId = id;
        return setTitle(resourceId);
    }

    public DialogBuilder setMessage(int resourceId) {
        params.message = params.context.getText(resourceId);
        return this;
    }

    public DialogBuilder setMessageText(CharSequence text) {
        params.message = text;
        return this;
    }

    public DialogBuilder setMessageWithId(int id, CharSequence text) {
        params.messageResId = id;
        return setMessageText(text);
    }

    public DialogBuilder setPositiveButton(int resourceId, ButtonCallback listener) {
        params.positiveText = params.context.getText(resourceId);
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int resourceId, ButtonCallback listener) {
        params.negativeText = params.context.getText(resourceId);
        params.negativeListener = listener;
        return this;
    }

    public DialogBuilder setCustomView(int id) {
        params.customView = params.inflater.inflate(id, null);
        return this;
    }

    public DialogBuilder addItemButton(int id, int res, ButtonCallback callback) {
        // The string is resolved now; a second call with the same id replaces the earlier pair in
        // the SparseArray.
        params.buttonsMap.put(id, Pair.create(getContext().getString(res), callback));
        return this;
    }

    public SimpleDialog build() {
        SimpleDialog dialog;
        // A custom view takes precedence and its size is not passed; otherwise both sizes must be
        // nonzero. Example: width 300 and height WRAP_CONTENT (-2) are both nonzero, so the sized
        // constructor is used.
        if (params.customView != null) {
            dialog = new SimpleDialog(params.context, params.customView);
        } else if (params.width != 0 && params.height != 0) {
            dialog = new SimpleDialog(params.context, params.width, params.height);
        } else {
            dialog = new SimpleDialog(params.context);
        }
        params.applyTo(dialog.getController());
        return dialog;
    }

    public SimpleDialog buildWithCustomView() {
        SimpleDialog dialog;
        if (params.customView != null) {
            // Unlike build, the custom view is given the stored width and height.
            dialog = new SimpleDialog(params.context, params.customView, params.width, params.height);
        } else if (params.width != 0 && params.height != 0) {
            dialog = new SimpleDialog(params.context, params.width, params.height);
        } else {
            dialog = new SimpleDialog(params.context);
        }
        params.applyToAlternate(dialog.getController());
        return dialog;
    }

}
