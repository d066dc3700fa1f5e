/*
 * Holds one mic slot cell; its icon, status and permission views are assigned by
 * MicEntryAdapter.createHolder after construction.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class MicEntryViewHolder extends RecyclerView.ViewHolder {
    RoundedImageView icon;

    ImageView statusIcon;

    ImageView permissionIcon;

    public MicEntryViewHolder(View itemView) {
        super(itemView);
    }
}
