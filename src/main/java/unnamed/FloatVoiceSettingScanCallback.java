package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceSettingScanCallback implements ScanCallback {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceSettingScanCallback(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onScanComplete() {
        Log.d(this.fragment.tag, "gameFloat setting ->onScanComplete");
        // The scan can end after the fragment has left the screen. The UI is only touched if it is
        // attached, has an activity and listView is non-null.
        if (!this.fragment.isDetached() && this.fragment.getActivity() != null && this.fragment.listView != null) {
            // The count shown is the full app list size, the same list the adapter receives.
            this.fragment.localGameCountText.setText(this.fragment.getString(R.string.fgm_game_float_voice_local_game_count, Integer.valueOf(FgmFloatVoiceSetting.getAppList(this.fragment).size())));
            this.fragment.adapter.setApps(FgmFloatVoiceSetting.getAppList(this.fragment));
        }
    }
}
