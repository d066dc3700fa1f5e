/*
 * Looks up a TopicTitleItemView row's title text, tag view and icon view once in the constructor;
 * the row keeps this holder as its tag so that a reused row skips the lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TopicTitleHolder {
    final TopicTitleItemView owner;

    public TopicTitleHolder(TopicTitleItemView owner, View view) {
        this.owner = owner;
        titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        tagView = view.findViewById(R.id.tag_view);
        iconView = (ImageView) view.findViewById(R.id.icon_image_view);
    }

    public TextView titleTextView;

    public View tagView;

    public ImageView iconView;
}
