package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * An overlay listing unread sessions inside the given container. Item taps go to the callback when
 * one is set.
 */
public class ContactListPanel {
    PanelItemCallback callback;
    private ContactListAdapter adapter;
    Context context;
    private ViewGroup container;
    private ImageView closeButton;
    private LinearLayout emptyView;
    private ListView listView;
    private View rootView;

    public void setCallback(PanelItemCallback callback) {
        this.callback = callback;
    }

    public ContactListPanel(ViewGroup parent) {
        this.container = parent;
        this.context = parent.getContext();
        initViews();
    }

    private void initViews() {
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.layout_contact_list_panel, (ViewGroup) null);
        this.listView = (ListView) this.rootView.findViewById(R.id.recent_contact_list_view);
        this.closeButton = (ImageView) this.rootView.findViewById(R.id.toggle_image_view);
        this.emptyView = (LinearLayout) this.rootView.findViewById(R.id.empty_layout);
        this.closeButton.setOnClickListener(new PanelCloseClickListener(this));
        // 2 is OVER_SCROLL_NEVER.
        this.listView.setOverScrollMode(2);
        this.adapter = new ContactListAdapter(this, this.context);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new PanelItemClickListener(this));
    }

    public void show() {
        ViewGroup.LayoutParams params = this.rootView.getLayoutParams();
        if (params == null) {
            // With no params yet, the panel fills the container with MATCH_PARENT, -1, in both
            // directions.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // The root is added only once. Later calls only update its layout, since adding an
        // attached view again would throw.
        if (this.rootView.getParent() == null) {
            this.container.addView(this.rootView, params);
        } else {
            this.container.updateViewLayout(this.rootView, params);
        }
        this.adapter.setItems(FloatWindowManager.getInstance().getUnreadList());
        this.adapter.notifyDataSetChanged();
        // Only the empty case changes visibility. A non-empty result leaves the list and empty
        // views as they were.
        if (this.adapter.getCount() == 0) {
            this.listView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        // Does nothing while detached. Removing the panel also zeroes the container's padding.
        if (this.rootView.getParent() != null) {
            this.container.removeView(this.rootView);
            resetPadding();
        }
    }

    private void resetPadding() {
        this.container.setPadding(0, 0, 0, 0);
    }
}
