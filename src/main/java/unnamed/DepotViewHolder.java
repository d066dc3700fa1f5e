package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.GuildGiftPackageDepotActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Looks up each row view once, when the holder is created. The casts must match the view types in
 * the layout GiftDepotAdapter inflates, or construction throws ClassCastException. An id missing
 * from that layout leaves its field null.
 */
public class DepotViewHolder extends IndexedViewHolder {
    final GuildGiftPackageDepotActivity activity;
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

    public DepotViewHolder(GuildGiftPackageDepotActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        this.image = (RoundedImageView) itemView.findViewById(2131624034);
        this.nameText = (TextView) itemView.findViewById(2131624467);
        this.introText = (TextView) itemView.findViewById(2131624469);
        this.validTimeText = (TextView) itemView.findViewById(2131624468);
        this.countText = (TextView) itemView.findViewById(2131624825);
        this.exchangeContainer = itemView.findViewById(2131626260);
        this.availableView = (TextView) itemView.findViewById(2131626259);
        this.availableContainer = (LinearLayout) itemView.findViewById(2131624824);
        this.expiredView = (LinearLayout) itemView.findViewById(2131626261);
        this.passTimeText = (TextView) itemView.findViewById(2131626258);
    }
}
