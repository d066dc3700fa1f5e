/*
 * Keeps the adapter's selectedMembers map in step with the row checkboxes. A checked box adds its
 * tagged member under the member's account, an unchecked box removes it, and the new count goes to
 * the selection listener if one is set.
 */
package unnamed;

import android.widget.CompoundButton;

import com.rennonix.ga.model.guild.GuildGroupMemberInfo;

class MemberCheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    final GuildGroupMemberAdapter adapter;

    MemberCheckChangeListener(GuildGroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Disabled boxes are skipped, so rows that the binders check while locked never enter the
        // selection.
        if (buttonView.isEnabled()) {
            GuildGroupMemberInfo member = (GuildGroupMemberInfo) buttonView.getTag();
            if (isChecked) {
                adapter.selectedMembers.put(member.account, member);
            } else {
                adapter.selectedMembers.remove(member.account);
            }
            if (adapter.selectionListener != null) {
                adapter.selectionListener.setConfirmCount(adapter.selectedMembers.size());
            }
        }
    }
}
