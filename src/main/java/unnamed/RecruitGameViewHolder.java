/*
 * Cached icon, name and count views for one recruit game card, stored as the row's tag.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class RecruitGameViewHolder {
    final RecruitGameView card;
    public ImageView icon;
    public TextView countView;
    public TextView nameView;


    public RecruitGameViewHolder(RecruitGameView card) {
        this.card = card;
    }
}
