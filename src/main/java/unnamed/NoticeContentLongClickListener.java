/*
 * On a long press of the notice content, shows an untitled list dialog with a single copy entry;
 * CopyNoticeItemClickListener handles the pick.
 */
package unnamed;

import android.view.View;

import com.rennonix.ga.client.guild.notice.GuildNoticeDetailActivity;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

import java.util.ArrayList;
import java.util.List;

public class NoticeContentLongClickListener implements View.OnLongClickListener
{
    final GuildNoticeDetailActivity activity;

    public NoticeContentLongClickListener(GuildNoticeDetailActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view)
    {
        List<String> items = new ArrayList<>();
        // This is the dialog's only entry, which is why the item handler ignores position.
        items.add(this.activity.getString(R.string.chat_item_menu_copy));
        TTListDialog dialog = TTListDialog.showStringListNoTitle(this.activity, this.activity.getSupportFragmentManager(), items);
        dialog.setOnItemClickListener(new CopyNoticeItemClickListener(this, dialog));
        dialog.show(this.activity.getSupportFragmentManager(), "");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
