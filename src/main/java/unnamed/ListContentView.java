package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Simple list-based popup content backed by a ListView.
 * Handles adapter binding, item clicks, and inflation using a configurable layout.
 */
public class ListContentView implements ContentView {
    private View rootView;
    private ListView listView;
    private int layoutResId;

    /** Listener for list item clicks. */
    AdapterView.OnItemClickListener itemClickListener;
    /** Context used to inflate views for this list. */
    private Context context;

    /** Reference to the owning popup window. */
    DialogView2 host;

    public ListContentView(Context context, DialogView2 host) {
        // A layout id of 0 selects the default layout.
        this(context, 0, host);
    }

    /**
     * Construct a list view using the provided layout resource and host popup.
     *
     * @param context context used for inflation
     * @param layoutResId optional custom layout, or 0 for default
     * @param host owning popup window
     */
    public ListContentView(Context context, int layoutResId, DialogView2 host) {
        // The layout id is set before createView, which reads it during inflation. Click binding
        // comes after, since listView is assigned there.
        setLayoutResId(layoutResId);
        this.context = context;
        this.host = host;
        this.rootView = createView(context);
        bindItemClick();
    }

    /**
     * Set the adapter backing the list.
     */
    public void setAdapter(BaseAdapter adapter) {
        this.listView.setAdapter(adapter);
    }

    /**
     * Register a click listener for list entries.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        // Only stored here; the ListView's own listener is the relay set in bindItemClick, so this
        // can be set or replaced at any time.
        this.itemClickListener = itemClickListener;
    }

    private void setLayoutResId(int i) {
        this.layoutResId = i;
    }

    /**
     * Replace the current root view with a custom one.
     */
    public void setRootView(View view) {
        // Changes what getView returns only; listView still refers to the list in the originally
        // inflated layout.
        this.rootView = view;
    }

    /**
     * @return resource id of the layout used to inflate the list.
     */
    private int getLayoutResId() {
        // 0 means no custom layout, so the default resource is used.
        return this.layoutResId != 0 ? this.layoutResId : R.layout.popup_window_list_view;
    }

    /**
     * Route list item clicks through an internal relay.
     */
    private void bindItemClick() {
        this.listView.setOnItemClickListener(new ItemClickRelay(this));
    }

    /**
     * Apply a custom divider drawable.
     */
    public void setDivider(Drawable divider) {
        this.listView.setDivider(divider);
    }

    /**
     * Inflate the layout and locate the ListView reference.
     */
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(getLayoutResId(), null);
        // Any layout given must contain a ListView with this id, or the later listView calls fail.
        this.listView = (ListView) view.findViewById(R.id.list_view);
        return view;
    }

    @Override
    public View getView() {
        return this.rootView;
    }
}
