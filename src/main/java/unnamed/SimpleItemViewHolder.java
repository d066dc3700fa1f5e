/*
 * List view holder that looks up a row's icon, title and subtitle views once, in its constructor,
 * and exposes them as public fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class SimpleItemViewHolder extends SimpleViewHolder2 {
    public ImageView icon;
    public TextView title;
    public TextView subtitle;

    public SimpleItemViewHolder(View itemView) {
        super(itemView);

        // Each lookup runs against the given item view, so a layout missing one of these IDs
        // leaves that field null.
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        subtitle = (TextView) itemView.findViewById(R.id.subtitle);
    }
}
