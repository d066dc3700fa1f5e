/*
 * Caches one notice row's five views; GuildNoticeAdapter.getView fills it and stores it as the
 * row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class GuildNoticeItemViewHolder
{
    TextView titleView;
    TextView nickView;
    TextView timeView;
    ImageView typeIcon;
    TextView contentView;
    final GuildNoticeAdapter adapter;

    GuildNoticeItemViewHolder(GuildNoticeAdapter adapter)
    {
        this.adapter = adapter;
    }
}
