/*
 * Holds the views of one game header row, each looked up once from the inflated row.
 * GuildGroupListAdapter stores the holder as the row's tag, so recycled rows are rebound without
 * new lookups.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.overview.GuildGroupOverviewFragment;

public class GameViewHolder3 {

    public GameViewHolder3(GuildGroupOverviewFragment fragment, View convertView) {
        this.fragment = fragment;
        titleView = (TextView) convertView.findViewById(R.id.group_list_header_title);
        headerLayout = (LinearLayout) convertView.findViewById(R.id.guild_group_overview_game_header_layout);
        // The expand click animates this arrow, and getFooterView swaps its drawable between fold
        // and expand on each bind.
        arrowView = (ImageView) convertView.findViewById(R.id.guild_group_overview_game_header_arrow);
        countView = (TextView) convertView.findViewById(R.id.guild_group_overview_game_header_order_text);
        dividerView = convertView.findViewById(R.id.guild_group_overview_game_header_divider_view);
        markerView = convertView.findViewById(R.id.guild_group_overview_game_header_marker_view);
    }
    public TextView titleView;
    public ImageView arrowView; //箭头
    public LinearLayout headerLayout;
    public TextView countView; //数量
    public View dividerView;
    public View markerView;
    final GuildGroupOverviewFragment fragment;
}
