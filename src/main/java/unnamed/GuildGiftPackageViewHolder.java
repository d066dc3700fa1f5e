/*
 * Holds the child views of one guild gift package row so GuildGiftPackageAdapter can rebind a
 * recycled row without finding them again. The adapter fills the public fields right after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GuildGiftPackageViewHolder {
    public RoundedImageView icon;
    public TextView name;
    public TextView intro;
    public Button applyButton;
    public View divider;
    final GuildGiftPackageAdapter adapter;

    GuildGiftPackageViewHolder(GuildGiftPackageAdapter adapter) {
        this.adapter = adapter;
    }
}
