/*
 * Caches the avatar view of one mic entry row for MicEntryAdapter2.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class MicEntryHolder extends RecyclerView.ViewHolder {
    RoundedImageView avatar;

    public MicEntryHolder(View itemView) {
        super(itemView);
    }
}
