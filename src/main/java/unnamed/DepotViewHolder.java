/*
 * Holds the views of one depot gift package row, looked up once from the inflated row so that
 * binding a recycled row needs no more id lookups.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

public class DepotViewHolder extends IndexedViewHolder {
    final GuildGiftPackageDepotActivity activity;
    /**
     * Shown, together with validTimeText and availableContainer, only while the package is not
     * expired.
     */
    public TextView availableView;
    public RoundedImageView image;
    public TextView nameText;
    public TextView introText;
    public TextView validTimeText;
    public TextView countText;
    public TextView passTimeText;
    public LinearLayout availableContainer;
    public LinearLayout expiredView;
    public View exchangeContainer;

    /**
     * Each field is found by id in itemView; exchangeContainer is the send button, and
     * availableContainer and expiredView are the two blocks that GiftDepotAdapter swaps by expiry.
     */
    public DepotViewHolder(GuildGiftPackageDepotActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.image = (RoundedImageView) itemView.findViewById(R.id.icon);
        this.nameText = (TextView) itemView.findViewById(R.id.pkg_name);
        this.introText = (TextView) itemView.findViewById(R.id.pkg_intro);
        this.validTimeText = (TextView) itemView.findViewById(R.id.pkg_ex_time);
        this.countText = (TextView) itemView.findViewById(R.id.left_count);
        this.exchangeContainer = itemView.findViewById(R.id.btn_send_red_gift_pkg);
        this.availableView = (TextView) itemView.findViewById(R.id.tv_ex_time);
        this.availableContainer = (LinearLayout) itemView.findViewById(R.id.ll_gift_left);
        this.expiredView = (LinearLayout) itemView.findViewById(R.id.ll_gift_expired);
        this.passTimeText = (TextView) itemView.findViewById(R.id.tv_approval_time);
    }
}
