/*
 * Holds the join-request views on top of the assistant holder's fields; ApplyJoinItem.bindViews
 * fills them and bindContent and updateApplyState read them.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ApplyJoinViewHolder extends GuildAsstViewHolder {

    public TextView applyMessageView;
    public View actionsPanel;
    public View resultPanel;
    public View approveButton;
    public View rejectButton;
    public ImageView stateIcon;
    public TextView stateText;
    public TextView warningText;

    final ApplyJoinItem owner;
    
    ApplyJoinViewHolder(ApplyJoinItem item) {
        super(item);
        owner = item;
    }
}
