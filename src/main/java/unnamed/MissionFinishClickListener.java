package unnamed;

import android.view.View;

import com.rennonix.ga.client.mission.MissionFinishFragment;

public class MissionFinishClickListener implements View.OnClickListener {
    final MissionFinishFragment fragment;

    public MissionFinishClickListener(MissionFinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The left icon and the close button only dismiss. The go-get view calls performFinish
        // instead. Other ids do nothing.
        switch (v.getId()) {
            case R.id.mission_finish_icon_left:
            case R.id.mission_close_btn:
                fragment.dismiss();
                break;
            case R.id.mission_goto_get_tv:
                MissionFinishFragment.performFinish(fragment);
                break;
        }
    }
}
