/*
 * Carries out the action picked in a member's operation menu. Index 0 stores the member in the
 * temporary store under its uid and opens the admin permission fragment. Index 1 asks for
 * confirmation before removing the admin role, and the confirm and cancel listeners read the
 * member and adapter from this object.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.member.GuildMemberAdminPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildMemberInfo;

class OperationMenuItemClickListener implements AdapterView.OnItemClickListener {
    final GuildMemberAdminAdapter adapter;
    final MenuPopupWindow menu;
    final GuildMemberInfo member;

    OperationMenuItemClickListener(GuildMemberAdminAdapter adapter, MenuPopupWindow menu, GuildMemberInfo member) {
        this.adapter = adapter;
        this.menu = menu;
        this.member = member;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes before any branch runs, including for indexes with no action.
        menu.dismiss();
        if (position == 0) {
            // The key is the uid as a string, so uid 42 is stored under "42".
            TempObjectStore.getInstance().putObject("" + member.uid, member);
            GuildMemberAdminPermissionFragment.createAndAdd(adapter.fragment.getActivity().getSupportFragmentManager(), member.account, member.uid, false);
        } else if (position == 1) {
            // sex 0 selects the male suffix, and every other value selects the female one.
            boolean isMan = member.sex == 0;
            String suffix = isMan ? adapter.fragment.getString(R.string.member_suffix_man)
                    : adapter.fragment.getString(R.string.member_suffix_woman);
            AlertDialogFgm dialog = AlertDialogFgm.create(adapter.fragment.getString(R.string.remove_admin),
                    adapter.fragment.getString(R.string.confirm_remove_admin, member.name, suffix),
                    true, true);
            // Content is treated as HTML, so the formatted confirmation text may carry markup.
            dialog.setHtmlContent(true);
            dialog.setPositiveListener(new RemoveAdminConfirmListener(this, dialog));
            dialog.setNegativeListener(new RemoveAdminCancelListener(this, dialog));
            dialog.show(adapter.fragment.getActivity().getSupportFragmentManager(), "");
        }
    }
}
