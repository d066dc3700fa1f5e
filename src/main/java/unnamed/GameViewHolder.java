package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Caches the icon and name views of one inflated game search row, so GameSearchAdapter.getView
 * binds them without looking them up again.
 */
class GameViewHolder
{
    final GameSearchAdapter adapter;
    RoundedImageView icon;
    TextView nameView;

    public GameViewHolder(GameSearchAdapter adapter, View view)
    {
        this.adapter = adapter;
        icon = (RoundedImageView) view.findViewById(R.id.game_icon);
        nameView = (TextView) view.findViewById(R.id.game_name);
    }
}
