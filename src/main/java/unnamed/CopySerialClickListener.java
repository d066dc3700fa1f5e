/*
 * Copies the serial text shown in a DrawRedGiftPackageFragment to the system clipboard, then
 * confirms with a short toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.rennonix.ga.client.guild.giftpackage.DrawRedGiftPackageFragment;

public class CopySerialClickListener implements View.OnClickListener {
    final DrawRedGiftPackageFragment fragment;

    public CopySerialClickListener(DrawRedGiftPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override 
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager)this.fragment.getActivity().getSystemService("clipboard");
        // Copies whatever text the serial view shows at tap time, under the clip label "serial".
        clipboard.setPrimaryClip(ClipData.newPlainText("serial", DrawRedGiftPackageFragment.getSerialView(this.fragment).getText().toString()));
        Toast.makeText(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.toast_copied), Toast.LENGTH_SHORT).show();
    }
}
