/*
 * When a sub-menu popup closes, resets the text view passed to the constructor to the secondary
 * gray text color from resources.
 */
package unnamed;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.chatting.ChattingOffacctMenuFragment;

public class OffacctPopupDismissListener implements PopupWindow.OnDismissListener {
    final ChattingOffacctMenuFragment offacctMenuFragment;
    final TextView textView;

    public OffacctPopupDismissListener(ChattingOffacctMenuFragment offacctMenuFragment, TextView textView) {
        this.offacctMenuFragment = offacctMenuFragment;
        this.textView = textView;
    }

    @Override
    public void onDismiss() {
        this.textView.setTextColor(ResourceHelper.getColor(R.color.gray_second_text_color));
    }
}
