/*
 * Caches the views of one PackageApplyAdapter row; the fields start null, and nothing here assigns
 * them.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

class GiftPackageViewHolder2 {
    final PackageApplyAdapter owner;
    public RoundedImageView icon;
    public LinearLayout container;
    public TextView titleText;
    public TextView subtitleText;
    public TextView timeText;
    public Button actionButton;
    public View divider;

    GiftPackageViewHolder2(PackageApplyAdapter owner) {
        this.owner = owner;
    }
}
