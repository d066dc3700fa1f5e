/*
 * Holds one RecyclerView cell for ChannelIconAdapter; the icon field is filled in by the adapter
 * after construction, not here.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class IconViewHolder extends RecyclerView.ViewHolder {

    RoundedImageView icon;

    public IconViewHolder(View itemView) {
        super(itemView);
    }
}
