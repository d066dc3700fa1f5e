/*
 * Row view for a contact in the light contact layout, reusing a recycled row through a
 * ContactItemViewHolder stored in its tag. The constructor resets the description, divider, star
 * and check icon each time, so a recycled row keeps no state from its previous item, then binds
 * name, avatar and check icon. The remaining methods let the list change subtitle, divider and
 * check box after construction, and the section calls do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

public class ChannelListItemView implements ListItemView {
    private View rootView;
    private ContactItemViewHolder holder;
    private ImageView checkIcon;

    public ChannelListItemView(Contact item, View convertView, Context context) {
        // A null convertView inflates a new row and caches its holder in the tag; a non-null one
        // must come from this same layout, since its tag is cast back to the holder.
        if (convertView == null) {
            this.rootView = View.inflate(context, R.layout.im_contact_item_light, null);
            holder = new ContactItemViewHolder();
            holder.nameText = (TextView) this.rootView.findViewById(R.id.contact_name);
            holder.descText = (TextView) this.rootView.findViewById(R.id.contact_desc);
            holder.headIcon = (RoundedImageView) this.rootView.findViewById(R.id.head_icon);
            holder.unreadBadge = this.rootView.findViewById(R.id.unread_badge);
            holder.descLayout = (LinearLayout) this.rootView.findViewById(R.id.desp_ll);
            holder.divider = this.rootView.findViewById(R.id.divider);
            holder.checkBox = (CheckBox) this.rootView.findViewById(R.id.check_box);
            this.rootView.setTag(holder);
        } else {
            this.rootView = convertView;
            holder = (ContactItemViewHolder) this.rootView.getTag();
        }
        // Both branches set a color so a recycled row never keeps the previous item's name color.
        if (AccountUtils.isSystemAccount(item.getAccount())) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.Green));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.Black));
        }
        // These resets run for new and recycled rows alike, so bindItem and later calls start from
        // a known state.
        holder.descText.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.descLayout.setVisibility(View.VISIBLE);
        // The star and check icons are looked up on every bind instead of being kept in the
        // holder.
        ImageView starView = (ImageView) this.rootView.findViewById(R.id.im_contact_list_item_star_img);
        starView.setVisibility(View.GONE);
        checkIcon = (ImageView) this.rootView.findViewById(R.id.im_contact_list_item_check_img);
        checkIcon.setVisibility(View.GONE);
        bindItem(context, holder, item);
    }

    private void bindItem(Context context, ContactItemViewHolder holder, Contact item) {
        holder.nameText.setText(item.getDisplayName());
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, item.getAccount(), holder.headIcon);
        // Every item passed here must be an OfficialAccount; any other Contact type makes this
        // cast throw ClassCastException.
        OfficialAccount account = (OfficialAccount) item;
        // The check icon is only ever turned on here; the hidden state comes from the reset in the
        // constructor.
        if (account.visibleFlag) {
            checkIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View getView() {
        return this.rootView;
    }

    /**
     * The light row has no section header, so sections are not shown.
     */
    @Override
    public void setSection(String section) {
    }

    @Override
    public void clearSection() {
    }

    @Override
    public void setSubtitle(String text) {
        holder.descText.setVisibility(View.VISIBLE);
        holder.descText.setText(text);
        holder.descLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSubtitle() {
        holder.descText.setVisibility(View.VISIBLE);
        holder.descLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCheckBox() {
        holder.checkBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        this.holder.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        // A disabled check box always ends up checked, so setChecked(false) on a disabled box
        // still leaves it checked.
        if (this.holder.checkBox.isEnabled()) {
            this.holder.checkBox.setChecked(checked);
        } else {
            this.holder.checkBox.setChecked(true);
        }
    }

    @Override
    public void setCheckEnabled(boolean enabled) {
        // Passing true disables the box and checks it; passing false enables it and leaves its
        // checked state as it was.
        if (enabled) {
            this.holder.checkBox.setEnabled(false);
            this.holder.checkBox.setChecked(true);
        } else {
            this.holder.checkBox.setEnabled(true);
        }
    }

    @Override
    public void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener, Object tag) {
        // A null listener changes nothing; a non-null one also makes the box visible and tags it
        // so the listener can tell which row changed.
        if (checkListener != null) {
            this.holder.checkBox.setVisibility(View.VISIBLE);
            this.holder.checkBox.setTag(tag);
            this.holder.checkBox.setOnCheckedChangeListener(checkListener);
        }
    }
}
