/*
 * Holds one game cell's icon, name and divider, found once in the inflated item_user_games layout
 * so that GameListAdapter4 can bind without repeated view lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GameViewHolder5 extends SimpleViewHolder2 {

    public RoundedImageView icon;
    public TextView name;
    public View divider;

    public GameViewHolder5(View itemView) {
        super(itemView);

        icon = (RoundedImageView) itemView.findViewById(R.id.iv_game_icon);
        name = (TextView) itemView.findViewById(R.id.game_name);
        divider = itemView.findViewById(R.id.view_user_game);
    }
}
