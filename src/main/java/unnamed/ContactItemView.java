/*
 * Builds or reuses one contact row, and a list adapter then styles it through the ListItemView
 * calls. The constructor either inflates the layout and stores a ContactItemViewHolder as the
 * row's tag, or takes that holder back from a recycled row. It then hides every optional part and
 * fills in the name and small head icon. The setters switch parts back on, so they only hold when
 * called after construction, since the next bind of the same view resets them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.client.widget.base.RoundedImageView;

/**
 * Contact row with a section header: name, head icon, optional subtitle and check box. Each bind
 * resets the row, so a recycled row starts plain. The light style drops the header background.
 */
public class ContactItemView implements ListItemView {
    private View rootView;
    private ContactItemViewHolder holder;

    public ContactItemView(Contact item, View convertView, Context context, boolean useLightStyle) {
        // A null convertView means there is no row to recycle; the holder made here is what later
        // binds read back through getTag.
        if (convertView == null) {
            rootView = View.inflate(context, R.layout.im_contact_item, null);
            holder = new ContactItemViewHolder();
            holder.sectionText = (TextView) rootView.findViewById(R.id.contact_section);
            holder.nameText = (TextView) rootView.findViewById(R.id.contact_name);
            holder.descText = (TextView) rootView.findViewById(R.id.contact_desc);
            holder.headIcon = (RoundedImageView) rootView.findViewById(R.id.head_icon);
            holder.unreadBadge = rootView.findViewById(R.id.unread_badge);
            holder.descLayout = (LinearLayout) rootView.findViewById(R.id.desp_ll);
            holder.divider = rootView.findViewById(R.id.divider);
            holder.checkBox = (CheckBox) rootView.findViewById(R.id.checkbox);
            // The transparent header is set only when the row is inflated, so a recycled row keeps
            // the style it was first built with.
            if (useLightStyle) {
                holder.sectionText.setBackgroundColor(Color.TRANSPARENT);
            }
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ContactItemViewHolder) rootView.getTag();
        }
        // Reset every optional part, because a recycled row may still show the section, subtitle,
        // badge, divider or box of the contact it held before.
        holder.sectionText.setVisibility(View.GONE);
        holder.descLayout.setVisibility(View.GONE);
        holder.unreadBadge.setVisibility(View.GONE);
        holder.divider.setVisibility(View.GONE);
        holder.checkBox.setVisibility(View.GONE);
        // The old listener is detached before anything touches the box, so this contact's changes
        // cannot reach the previous row's listener; re-enabling is needed because setChecked
        // forces a disabled box to checked.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setEnabled(true);
        holder.nameText.setText(item.getDisplayName());
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(context, item.getAccount(), holder.headIcon);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void setSection(String section) {
        holder.sectionText.setVisibility(View.VISIBLE);
        holder.sectionText.setText(section);
    }

    @Override
    public void clearSection() {
        holder.sectionText.setVisibility(View.GONE);
    }

    @Override
    public void setSubtitle(String text) {
        holder.descLayout.setVisibility(View.VISIBLE);
        holder.descText.setText(text);
    }

    @Override
    public void hideSubtitle() {
        holder.descLayout.setVisibility(View.GONE);
    }

    @Override
    public void showCheckBox() {
        holder.checkBox.setVisibility(View.VISIBLE);
    }

    @Override
    public void setDividerVisible(boolean visible) {
        holder.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A disabled box stays checked whatever the argument.
     */
    @Override
    public void setChecked(boolean checked) {
        // Example: an enabled box given false ends unchecked; after setCheckEnabled(true) the box
        // is disabled, so false still ends checked.
        holder.checkBox.setChecked(checked || !holder.checkBox.isEnabled());
    }

    /**
     * True marks a contact checked beforehand: the box is checked and can no longer change.
     */
    @Override
    public void setCheckEnabled(boolean enabled) {
        // False leaves the box as the bind set it: enabled, with its checked state unchanged.
        if (enabled) {
            holder.checkBox.setEnabled(false);
            holder.checkBox.setChecked(true);
        }
    }

    @Override
    public void setCheckListener(CompoundButton.OnCheckedChangeListener checkListener, Object tag) {
        // A null listener leaves the box hidden unless showCheckBox was called; the tag goes on
        // the box itself so a listener shared by many rows can tell which item changed.
        if (checkListener != null) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.checkBox.setTag(tag);
            holder.checkBox.setOnCheckedChangeListener(checkListener);
        }
    }
}
