/*
 * Holds the views of one gift package row for GiftPackageAdapter2. The adapter fills it once per
 * inflated row and rebinds it on each getView. The result callbacks use the public actionButton
 * and progress to update the row after a request.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.NewGiftFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class GiftPackageViewHolder3 {
    RoundedImageView icon;
    TextView name;
    TextView status;
    TextView remainCount;
    TextView countLabel;
    TextView intro;
    public Button actionButton;
    public ProgressBar progress;
    LinearLayout container;
    View divider;
    RelativeLayout row;
    final NewGiftFragment fragment;

    GiftPackageViewHolder3(NewGiftFragment newGiftFragment) {
        this.fragment=newGiftFragment;
    }
}
