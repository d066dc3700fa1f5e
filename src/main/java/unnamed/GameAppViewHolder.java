/*
 * Holds the icon and label views of one grid item, found once when the item layout is inflated so
 * the adapter can reuse them on every bind.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GameAppViewHolder {
    final GameAppAdapter adapter ;
    public RoundedImageView icon;
    public TextView label;//应用名称

    public GameAppViewHolder (GameAppAdapter adapter, View convertview) {
        this.adapter = adapter;
        this.icon = (RoundedImageView) convertview.findViewById(R.id.v_game_icon_image);
        this.label = (TextView) convertview.findViewById(R.id.game_label_tv);
    }
}
