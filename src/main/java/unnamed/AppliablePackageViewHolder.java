/*
 * Caches the child views of one apply-hall row so AppliablePackageAdapter.getView can rebind a
 * recycled row without looking them up again. The adapter fills the public fields right after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class AppliablePackageViewHolder {
    public RoundedImageView icon;
    public TextView name;
    public TextView count;
    public View divider;
    final AppliablePackageAdapter adapter;

    AppliablePackageViewHolder(AppliablePackageAdapter adapter2) {
        this.adapter = adapter2;
    }
}
