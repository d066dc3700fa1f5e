package unnamed;

import android.view.View;

/**
 * The close button only pauses the float window's voice playback. It does not hide the panel here.
 */
class CloseClickListener2
        implements View.OnClickListener
{
    final VolumeSettingsPanel panel;

    CloseClickListener2(VolumeSettingsPanel volumeSettingsPanel)
    {
        panel = volumeSettingsPanel;
    }

    public void onClick(View view)
    {
        FloatWindowManager.getInstance().pausePlayback();
    }
}
