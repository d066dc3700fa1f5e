/*
 * Acts on the owner menu of one group: item 0 opens the owner permission screen for the current
 * owner, and item 1 asks for confirmation before removing that owner. The owner and group are
 * captured when the menu is built. The dialog listeners made here reach them, and the adapter,
 * back through this object.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.group.manager.GuildGroupOwnerPermissionFragment;
import com.rennonix.ga.client.widget.base.dialog.AlertDialogFgm;
import com.rennonix.ga.model.guild.GuildGroupInfo;
import com.rennonix.ga.model.guild.GuildMemberInfo;

class PopupMenuItemClickListener implements AdapterView.OnItemClickListener
{
    final GroupOwnerSettingAdapter adapter;
    final MenuPopupWindow menu;
    final GuildMemberInfo owner;
    final GuildGroupInfo groupInfo;

    PopupMenuItemClickListener(GroupOwnerSettingAdapter adapter, MenuPopupWindow menu, GuildMemberInfo owner, GuildGroupInfo groupInfo)
    {
      this.adapter = adapter;
      this.menu = menu;
      this.owner = owner;
      this.groupInfo = groupInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // The menu closes on any tap; positions other than 0 and 1 do nothing more.
      this.menu.dismiss();
      if (position == 0)
        GuildGroupOwnerPermissionFragment.newKeeperFragment(this.adapter.fragment.getActivity().getSupportFragmentManager(), this.owner.account, this.groupInfo.groupAccount, this.owner.uid);
      else if (position == 1) {
        String pronoun;
        // A sex value of 0 picks the female pronoun and any other value the male one; the pronoun
        // and the group name fill the confirm message.
        boolean bool = this.owner.sex == 0;
        if (bool)
          pronoun = this.adapter.fragment.getString(R.string.group_member_pronoun_female);
        else
          pronoun = this.adapter.fragment.getString(R.string.group_member_pronoun_male);
        AlertDialogFgm dialog = AlertDialogFgm.create(this.adapter.fragment.getString(R.string.dialog_title_tips), this.adapter.fragment.getString(R.string.guild_group_remove_owner_confirm_format, new Object[] { this.groupInfo.name, pronoun }), true, true);
        // HTML content is on, so markup in the formatted message is rendered.
        dialog.setHtmlContent(true);
        dialog.setPositiveListener(new DeleteOwnerConfirmListener(this, dialog));
        dialog.setNegativeListener(new DialogCancelListener2(this, dialog));
        dialog.show(this.adapter.fragment.getActivity().getSupportFragmentManager(), "");
      }
    }
}
