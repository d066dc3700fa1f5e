/*
 * Builds or reuses the list row for one permission description and binds its checkbox to the
 * permission builder. The box is checked when the builder's current bit set holds the item's
 * permission. A PermissionCheckListener attached afterwards turns user toggles into builder
 * changes, and level 0 items get a disabled row and box.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennonix.ga.model.guild.GuildPermission;

public class PermissionItemView implements PermissionRow {
    CheckableItemViewHolder holder;
    private View view;

    public PermissionItemView(Context context, BaseAdapter adapter, View convertView, GuildPermission.PermissionDesc item, GuildPermission.Builder builder) {
        // The layout depends on whether minorDesc is empty, but a recycled view keeps whichever
        // layout it was inflated with.
        if (convertView == null) {
            if (!TextUtils.isEmpty(item.minorDesc)) {
                view = View.inflate(context, R.layout.item_guild_member_admin_permission_double, null);
            } else {
                view = View.inflate(context, R.layout.item_guild_member_admin_permission, null);
            }
            holder = new CheckableItemViewHolder();
            holder.titleView = (TextView) view.findViewById(R.id.name_tv);
            holder.subtitleView = (TextView) view.findViewById(R.id.subtitle_tv);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
            holder.actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
            holder.actionText = (TextView) view.findViewById(R.id.action_text);
            holder.rootLayout = (LinearLayout) view.findViewById(R.id.root_layout);
            holder.divider = view.findViewById(R.id.panel_line);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CheckableItemViewHolder) view.getTag();
        }

        holder.titleView.setText(item.desc);
        // With an empty minorDesc, the subtitle keeps whatever text the view already had.
        if (!TextUtils.isEmpty(item.minorDesc)) {
            holder.subtitleView.setText(item.minorDesc);
        }
        holder.checkBox.setVisibility(View.VISIBLE);
        // Enabled is reset on every bind so that a recycled row disabled for a level 0 item does
        // not stay disabled.
        holder.rootLayout.setEnabled(true);
        holder.checkBox.setEnabled(true);
        // A recycled view still carries the previous row's listener, and setChecked below could
        // otherwise fire that listener with this row's state.
        holder.checkBox.setOnCheckedChangeListener(null);
        if (item.level == 0) {
            holder.rootLayout.setEnabled(false);
            holder.checkBox.setEnabled(false);
        }
        // build() is called for each row to read the current bits; if the built set holds
        // item.permission, the box starts checked.
        holder.checkBox.setChecked(GuildPermission.havePermission(builder.build(), item.permission));
        holder.checkBox.setOnCheckedChangeListener(new PermissionCheckListener(this, item, builder, adapter));
    }

    public View getView() {
        return view;
    }

    public void showHint(String hintStr) {
        holder.actionLayout.setVisibility(View.VISIBLE);
        holder.actionText.setText(hintStr);
    }

    public void hideHint() {
        holder.actionLayout.setVisibility(View.GONE);
    }

    public void setDividerVisible(boolean visible) {
        holder.divider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
