package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 用于改变选定项
 *
 */
public class MissionWelcomeHandler extends Handler {
    final MissionWelcomeFragment fragment;

    /**
     * The default Handler constructor binds to the calling thread's Looper, so create this on a
     * thread that has one.
     */
    public MissionWelcomeHandler(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Repeated indices are dropped, so animation frames with the same value cause no redraw.
        if (fragment.selectedIndex == msg.what) return;
        fragment.selectedIndex = msg.what;

        fragment.iconLeft.setVisibility(View.INVISIBLE);
        fragment.iconCenter.setVisibility(View.INVISIBLE);
        fragment.iconRight.setVisibility(View.INVISIBLE);
        // An index outside 0 to 2 is stored but leaves all three icons hidden.
        switch (fragment.selectedIndex) {
            case 0:
                fragment.iconLeft.setVisibility(View.VISIBLE);
                break;
            case 1:
                fragment.iconCenter.setVisibility(View.VISIBLE);
                break;
            case 2:
                fragment.iconRight.setVisibility(View.VISIBLE);
                break;
        }
    }
}
