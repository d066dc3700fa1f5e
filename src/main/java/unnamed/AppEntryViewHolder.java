/*
 * Finds the icon and label views of one app grid cell and colors the label with the common green
 * text color, read through the adapter's context.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.R;
import com.rennonix.ga.client.widget.base.RoundedImageView;

class AppEntryViewHolder {
    public RoundedImageView icon;
    public TextView label;
    final AppEntryAdapter adapter;

    public AppEntryViewHolder(AppEntryAdapter adapterEntries, View view) {
        this.adapter = adapterEntries;
        icon = (RoundedImageView) view.findViewById(R.id.appwall_entry_icon);
        label = (TextView) view.findViewById(R.id.appwall_entry_label);
        label.setTextColor(adapterEntries.context.getResources().getColor(R.color.common_text_green));
    }
}
