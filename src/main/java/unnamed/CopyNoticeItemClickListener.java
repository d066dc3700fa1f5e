/*
 * Handles a pick in the list dialog opened by NoticeContentLongClickListener by copying the detail
 * activity's notice content to the system clipboard as unlabelled plain text, then dismissing the
 * dialog.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.widget.base.dialog.TTListDialog;

class CopyNoticeItemClickListener implements AdapterView.OnItemClickListener
{
    final NoticeContentLongClickListener owner;
    final TTListDialog dialog;

    CopyNoticeItemClickListener(NoticeContentLongClickListener owner, TTListDialog dialog)
    {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Position and id are not read, because that dialog is built with only the copy entry.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        ((ClipboardManager)this.owner.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(null, this.owner.activity.notice.content));
        dialog.dismiss();
    }
}
