package unnamed;

import android.view.View;

import com.rennonix.ga.client.mission.MissionWelcomeFragment;

/**
 * 点击关闭按钮隐藏对话框
 *
 */
public class MissionWelcomeCloseClickListener implements View.OnClickListener {
    final MissionWelcomeFragment fragment;

    public MissionWelcomeCloseClickListener(MissionWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Only the close button and the close hint dismiss the dialog. Other ids are ignored.
        switch (v.getId()) {
            case R.id.mission_close_btn:
            case R.id.mission_welcome_close_hint:
                fragment.dismiss();
                break;
            default:
                break;
        }
    }
}
