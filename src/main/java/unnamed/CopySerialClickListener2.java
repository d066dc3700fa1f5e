/*
 * When clicked, copies a gift's serial code to the system clipboard and confirms with a short
 * toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

class CopySerialClickListener2 implements View.OnClickListener {
    final GiftItemView owner;
    final Context context;
    final String serial;

    CopySerialClickListener2(GiftItemView giftItemView, Context context, String serial) {
        this.owner = giftItemView;
        this.context = context;
        this.serial = serial;
    }

    @Override
    public void onClick(View v) {
        ((ClipboardManager) this.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("serial", this.serial));
        Toast.makeText(this.context, this.context.getString(R.string.toast_copied), Toast.LENGTH_SHORT).show();
    }
}
