/*
 * Holds the views of one guild group row. They are looked up once from the inflated item layout so
 * that binding can fill them without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GroupViewHolder3 extends ViewHolder5 {
    public View container;
    public View divider;
    public RoundedImageView icon;
    public TextView name;

    public GroupViewHolder3(View convertView) {
        super(convertView);
        this.icon = (RoundedImageView) convertView.findViewById(R.id.group_head);
        this.name = (TextView) convertView.findViewById(R.id.group_name);
        this.divider = convertView.findViewById(R.id.divider);
        this.container = convertView.findViewById(R.id.group_container);
    }
}
