package unnamed;

import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.rennonix.ga.model.guild.GuildPermission;

/**
 * Applies a checkbox change to the shared permission builder, then has the adapter redraw rows
 * from it.
 */
final class PermissionCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PermissionItemView row;
    final GuildPermission.PermissionDesc desc;
    final GuildPermission.Builder builder;
    final BaseAdapter adapter;

    PermissionCheckListener(PermissionItemView row, GuildPermission.PermissionDesc desc, GuildPermission.Builder builder, BaseAdapter adapter) {
        this.row = row;
        this.desc = desc;
        this.builder = builder;
        this.adapter = adapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Level 0 items are ignored here; their rows are also disabled when bound.
        if (desc.level != 0) {
            // Undo the direct toggle; the checked state is redrawn from the builder on refresh.
            row.holder.checkBox.toggle();
            // isChecked is the state the user asked for, even though the toggle above reverted the
            // box.
            if (isChecked) {
                builder.addPermission(desc.permission);
            } else {
                builder.removePermission(desc.permission);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
