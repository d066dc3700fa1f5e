/*
 * Holds the views of one game list row. They are looked up by id once, when the holder is created,
 * so GameListAdapter3 can fill them on each bind.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GameViewHolder2 extends ViewHolder5 {
    public View divider;
    public RoundedImageView gameIcon;
    public TextView gameName;
    public TextView giftCountText;
    public LinearLayout itemLayout;
    public TextView playerCountText;

    public GameViewHolder2(View view) {
        super(view);
        // The casts assume these ids have these view types. A mismatch throws ClassCastException
        // when the holder is created, not when it is bound.
        this.itemLayout = (LinearLayout) view.findViewById(R.id.itemLayout);
        this.gameIcon = (RoundedImageView) view.findViewById(R.id.gameIcon);
        this.gameName = (TextView) view.findViewById(R.id.gameName);
        this.playerCountText = (TextView) view.findViewById(R.id.playerCountText);
        this.giftCountText = (TextView) view.findViewById(R.id.giftCountText);
        this.divider = view.findViewById(R.id.divider);
    }
}
