/*
 * Builds or reuses one row of the user's gift list and fills it from a BaseGift. The constructor
 * inflates a layout only when no recycled view is given, reads the GiftItemHolder back from the
 * view's tag, then binds data. Subclasses choose the layout through getLayoutResource. The serial
 * copy button and the row container get new listeners on every bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.guild.giftpackage.GiftDetailActivity;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.model.giftpkg.BaseGift;

public class GiftItemView implements ViewProvider {
    protected Context context;
    protected GiftItemHolder holder;
    protected BaseGift gift;
    protected View view;

    /**
     * The order matters: a new row's tag holds a holder only after inflateView has set it, and
     * bindData needs that holder.
     */
    public GiftItemView(Context context, View convertView, BaseGift gift) {
        this.context = context;
        this.gift = gift;
        this.view = inflateView(convertView);
        this.holder = (GiftItemHolder) this.view.getTag();
        bindData();
    }

    // Inflates a new row only when there is no view to reuse.
    private View inflateView(View convertView) {
        if (convertView == null) {
            if (getLayoutResource() != 0) {
                LayoutInflater inflater = LayoutInflater.from(this.context);
                this.holder = createHolder();
                convertView = inflater.inflate(getLayoutResource(), null);
                convertView.setTag(this.holder);
                // view must be set before bindViews, which looks up every child through it.
                this.view = convertView;
                bindViews();
            } else {
                convertView = null;
            }
        }
        return convertView;
    }

    /**
     * 0 means no layout; GiftPackageItemView overrides this with its own layout.
     */
    protected int getLayoutResource() {
        return 0;
    }

    protected GiftItemHolder createHolder() {
        return new GiftItemHolder(this);
    }

    /**
     * Called only on a newly inflated row; every layout a subclass returns must contain these ids.
     */
    protected void bindViews() {
        this.holder.icon = (RoundedImageView) this.view.findViewById(R.id.game_icon);
        this.holder.nameText = (TextView) this.view.findViewById(R.id.game_name);
        this.holder.labelText = (TextView) this.view.findViewById(R.id.exchange_period_title);
        this.holder.timeText = (TextView) this.view.findViewById(R.id.exchange_period_time);
        this.holder.serialText = (TextView) this.view.findViewById(R.id.exchange_number);
        this.holder.copyButton = (Button) this.view.findViewById(R.id.copy_exchange_number);
        this.holder.divider = this.view.findViewById(R.id.gift_container);
        this.holder.container = (LinearLayout) this.view.findViewById(R.id.ll_mygift);
        this.holder.bottomDivider = this.view.findViewById(R.id.list_divider);
    }

    protected void bindData() {
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.context, this.gift.getIconUrl(), this.holder.icon);
        this.holder.nameText.setText(this.gift.getGiftName());
        // An exchangeEnd of 0 is treated as open ended, so only the begin time is shown, under the
        // begin label; otherwise both ends fill the range string.
        if (this.gift.getExchangeEnd() == 0) {
            this.holder.labelText.setText(this.context.getString(R.string.gift_exchange_begin_label));
            this.holder.timeText.setText(GiftDetailActivity.convertHMFromLong(Long.valueOf(this.gift.getExchangeBegin())));
        } else {
            this.holder.labelText.setText(this.context.getString(R.string.gift_exchange_time_label));
            this.holder.timeText.setText(this.context.getString(R.string.gift_exchange_time_range, new Object[]{GiftDetailActivity.convertHMFromLong(Long.valueOf(this.gift.getExchangeBegin())), GiftDetailActivity.convertHMFromLong(Long.valueOf(this.gift.getExchangeEnd()))}));
        }
        this.holder.serialText.setText(this.gift.getSerialCode());
        // The copy button copies this gift's serial, and a click on the container goes to
        // SerialClickListener, which opens details only for GiftSerial gifts.
        bindSerialCopy(this.context, this.holder, this.gift.getSerialCode());
        this.holder.container.setOnClickListener(new SerialClickListener(this));
        loadIcon(this.holder.icon, this.gift);
    }

    private void loadIcon(RoundedImageView imageView, BaseGift gift) {
        ManagerProxy.getManager(ImageLoader2.class).loadGameIcon(this.context, gift.getIconUrl(), imageView);
    }

    /**
     * Replaces any listener left on a recycled row's button, so the serial copied is this gift's.
     */
    public void bindSerialCopy(Context context, GiftItemHolder holder, String serial) {
        holder.copyButton.setOnClickListener(new CopySerialClickListener2(this, context, serial));
    }

    @Override
    public View getView() {
        return this.view;
    }
}
