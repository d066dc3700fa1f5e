/*
 * Switches between the keyboard and the face panel when the toggle changes. Checking it sets
 * adjust-nothing mode and the panel height, hides the keyboard, and shows the face container 50 ms
 * later. Unchecking it shows the keyboard, then hides the container and restores resize mode 100
 * ms later.
 */
package unnamed;

import android.os.Handler;
import android.widget.CompoundButton;

import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.gamecircles.GameCirclesMessagePublishActivity;

public class EmojiToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final GameCirclesMessagePublishActivity activity;

    public EmojiToggleCheckedListener(GameCirclesMessagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ChattingEditText contentView;
        // The editor whose window token and input are used is the title field while
        // faceViewVisible is set, otherwise the content field.
        if(this.activity.faceViewVisible) {
            contentView = this.activity.titleEdit;
        }
        else {
            contentView = this.activity.contentEdit;
        }

        if(isChecked) {
            this.activity.setSoftInputModeAdjustNothing();
            this.activity.setFaceViewHeight();
            this.activity.inputMethodManager.hideSoftInputFromWindow(contentView.getWindowToken(), 0);
            new Handler().postDelayed(new ShowFacePanelRunnable(this), 50);
        }
        else {
            // Flag 2 is InputMethodManager.SHOW_FORCED.
            this.activity.inputMethodManager.showSoftInput(contentView, 2);
            new Handler().postDelayed(new HideFacePanelRunnable(this), 100);
        }

    }
}
