/*
 * Click handler for the "-" cell: it turns on edit mode and redraws the grid, so members other
 * than the current account show their badge.
 */
package unnamed;

import android.view.View;

class EditModeEnableListener implements View.OnClickListener {
    final GroupMemberAdapter3 adapter;

    EditModeEnableListener(GroupMemberAdapter3 groupMemberAdapter3) {
        this.adapter = groupMemberAdapter3;
    }

    @Override
    public void onClick(View v) {
        this.adapter.editMode = true;
        this.adapter.notifyDataSetChanged();
    }
}
