/*
 * List adapter over a private copy of plugin configs. setItems swaps the copy and notifies the
 * list, getView binds each row's text and tag, and the adapter itself handles row clicks by
 * passing the tagged config to the activity.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennonix.ga.client.PluginTestActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * One row per plugin config, showing its name and version. Tapping a row opens the config dialog.
 */
public class PluginAdapter extends BaseAdapter implements View.OnClickListener {
    final PluginTestActivity activity;
    private List<PluginConfig> items = new ArrayList<PluginConfig>();

    public PluginAdapter(PluginTestActivity activity) {
        this.activity = activity;
    }

    /**
     * The configs are copied, so later changes to the passed collection don't show.
     */
    public void setItems(Collection<PluginConfig> configs) {
        items = new ArrayList<PluginConfig>(configs);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PluginConfig getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a TextView as its root, which is what the cast below relies
            // on.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
            // The listener is set once per inflated view, and recycled views keep it.
            convertView.setOnClickListener(this);
        }
        PluginConfig config = getItem(position);
        ((TextView) convertView).setText(config.getName() + " " + config.getVersion());
        // The tag is reset on every bind, so a click on a recycled row reports the config it now
        // shows.
        convertView.setTag(config);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        activity.showPluginConfigInfo((PluginConfig) v.getTag());
    }
}
