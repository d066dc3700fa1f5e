/*
 * Caches the views of one gift package row so the adapter can rebind them without repeated
 * lookups. Result callbacks reach the public action button and progress bar to update that row.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.FindGiftFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GiftPackageViewHolder {
    RoundedImageView icon;
    TextView nameText;
    TextView statusText;
    TextView countText;
    TextView statusLabel;
    TextView introText;

    public Button actionButton;

    public ProgressBar progress;

    LinearLayout countLayout;
    View divider;
    final FindGiftFragment fragment;

    public GiftPackageViewHolder(FindGiftFragment fragment) {
        this.fragment = fragment;
    }
}
