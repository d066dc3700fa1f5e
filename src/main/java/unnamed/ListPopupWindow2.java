package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * Popup window rendering simple vertical lists.
 */
public class ListPopupWindow2 extends BaseDialog {
    @Override
    public ContentView createContent(Context context) {
        // Build the list content with a default layout.
        return createListContent(context);
    }

    /**
     * Create the popup.
     */
    public ListPopupWindow2(Context context, int width, int height) {
        super(context, width, height);
    }

    /**
     * Set a background resource for the popup window.
     */
    public void setBackground(int resId) {
        // Replaces the window background; resId must name a drawable resource.
        getPopupWindow().setBackgroundDrawable(getContext().getResources().getDrawable(resId));
    }

    /**
     * Update divider drawable in the contained list.
     */
    public void setDivider(Drawable divider) {
        getContent().setDivider(divider);
    }

    @Override
    protected void initialize() {
    }

    @Override
    protected void setContentView(View view) {
        // Replace the root view of the list content.
        getContent().setRootView(view);
    }

    /**
     * Create the default list content bound to this popup.
     */
    public ListContentView createListContent(Context context) {
        // The host is passed so the list content keeps a reference to this popup.
        return new ListContentView(context, this);
    }

    protected ListContentView getContent() {
        // The cast holds only while createContent returns a ListContentView; overriding
        // createContent must keep that type.
        return (ListContentView) content;
    }

    /**
     * Assign a top-level adapter to the list.
     */
    public void setAdapter(BaseAdapter adapter) {
        ((ListContentView) content).setAdapter(adapter);
    }

    /**
     * Register item-click callbacks.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        ((ListContentView) content).setOnItemClickListener(listener);
    }
}
