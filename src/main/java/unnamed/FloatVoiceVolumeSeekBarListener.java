/*
 * Sends the float window voice volume from the seek bar to VoiceManager.
 */
package unnamed;

import android.widget.SeekBar;

import com.rennonix.ga.client.user.setting.FgmFloatVoiceSetting;

public class FloatVoiceVolumeSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {

    final FgmFloatVoiceSetting fragment;

    public FloatVoiceVolumeSeekBarListener(FgmFloatVoiceSetting fgmFloatVoiceSetting) {
        this.fragment = fgmFloatVoiceSetting;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Only the position at release is sent, so one drag issues a single update rather than one per
     * progress step; the other two callbacks do nothing.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ManagerProxy.getManager(VoiceManager.class).setStreamTypeVoiceVolumeFloatWindow(seekBar.getProgress());
    }
}
