/*
 * Title bar subclass that sets the background colour of child views in its content view by id, and
 * holds a reset callback with a getter and a setter.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

public class ColorableTabView extends TitleBar {
    private ResetCallback listener;

    public ColorableTabView(FragmentActivity context, int type) {
        super(context, type);
    }

    /**
     * Sets the background colour of the child view with this id.
     */
    public void setTabBackgroundColor(int id, int colorVal) {
        // findViewById gives null for an id that is not in contentView, so the id must exist there
        // or this call throws.
        this.contentView.findViewById(id).setBackgroundColor(colorVal);
    }

    public void setItemEnabled(int id, boolean enabled) {
    }

    public void setListener(ResetCallback cb) {
        this.listener = cb;
    }

    public ResetCallback getListener() {
        return this.listener;
    }

    public void setTextRes(int id, int textRes) {
        ((TextView) this.contentView.findViewById(id)).setTextColor(textRes);
    }
}
