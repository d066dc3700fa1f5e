package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.ProgressButton;
import com.rennonix.ga.client.widget.summer.StatusButton;

/**
 * Row view references, looked up once per inflated item_hot_game view and stored as its tag. Both
 * buttons are always looked up, and updateButtons decides which one is visible.
 */
class ViewHolder4 {

    final TopGameAdapter adapter;

    TextView rankText;
    RoundedImageView icon;
    TextView nameText;
    TextView descText;
    TextView playerCountText;
    StatusButton followButton;
    ProgressButton downloadButton;

    public ViewHolder4(TopGameAdapter adapter, View view) {
        this.adapter = adapter;
        rankText = (TextView) view.findViewById(R.id.text_rank);
        icon = (RoundedImageView) view.findViewById(R.id.image_hot_game);
        nameText = (TextView) view.findViewById(R.id.text_hot_game_name);
        descText = (TextView) view.findViewById(R.id.text_hot_game_desc);
        followButton = (StatusButton) view.findViewById(R.id.btn_join);
        downloadButton = (ProgressButton) view.findViewById(R.id.btn_download);
        playerCountText = (TextView) view.findViewById(R.id.text_player_count);
    }
}
