/*
 * Holds an icon image and a badge image for a list row; the constructor leaves both fields unset.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

class CardIconViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconView;
    public ImageView badgeView;

    public CardIconViewHolder(View itemView) {
        super(itemView);
    }

}
