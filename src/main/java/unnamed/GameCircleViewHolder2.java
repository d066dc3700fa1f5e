/*
 * Holds the icon, name and guild-count views of one game row. They are looked up once when the
 * holder is made, so GameCircleAdapter can fill them on each bind without searching the view tree
 * again.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class GameCircleViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView iconView;
    public TextView nameText;
    public TextView descText;

    public GameCircleViewHolder2(View view) {
        super(view);
        iconView = (ImageView) view.findViewById(R.id.game_image);
        nameText = (TextView) view.findViewById(R.id.game_im_name);
        descText = (TextView) view.findViewById(R.id.game_guild_number);
    }
}
