/*
 * A settings view for the float window with bubble and auto-play checkboxes, a close button and a
 * volume seek bar. The constructor inflates the views, loads their state from UserSettings and the
 * active volume source, and only then binds the listeners. Each listener writes user changes back.
 * The volume source is team voice while in a room or channel, and the float-window voice volume
 * otherwise.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class VolumeSettingsPanel
        implements ContentView
{

    /**
     * True while seek bar changes should reach the volume services. syncVolume sets it false only
     * while it sets max and progress itself.
     */
    boolean ignoreVolumeChange;
    private View rootView;
    private View closeButton;
    private CheckBox floatBubbleCheck;
    private CheckBox voiceAutoPlayCheck;
    private SeekBar volumeSeekBar;
    private View volumeDivider;
    private LinearLayout volumeLayout;

    public VolumeSettingsPanel(Context context)
    {
        ignoreVolumeChange = true;
        initViews(context);
        // This runs before bindListeners, so the first setChecked and setProgress calls reach no
        // listener.
        refreshChecks();
        bindListeners();
    }

    public View getView()
    {
        return rootView;
    }

    private void initViews(Context context)
    {
        rootView = LayoutInflater.from(context).inflate(R.layout.float_setting_view, null);
        voiceAutoPlayCheck = (CheckBox)rootView.findViewById(R.id.cb_auto_play);
        floatBubbleCheck = (CheckBox)rootView.findViewById(R.id.cb_bubble);
        volumeSeekBar = (SeekBar)rootView.findViewById(R.id.voice_seek_bar);
        closeButton = rootView.findViewById(R.id.btn_close);
        volumeLayout = (LinearLayout)rootView.findViewById(R.id.first_tip_container);
        volumeDivider = rootView.findViewById(R.id.voice_tip_container);
    }

    private void bindListeners()
    {
        closeButton.setOnClickListener(new CloseClickListener2(this));
        voiceAutoPlayCheck.setOnCheckedChangeListener(new VoiceAutoPlayCheckListener(this));
        floatBubbleCheck.setOnCheckedChangeListener(new FloatBubbleCheckListener(this));
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }

    public void refreshChecks()
    {
        boolean showFloatBubble = ManagerProxy.getManager(UserSettings.class).isShowFloatBubble();
        floatBubbleCheck.setChecked(showFloatBubble);
        boolean autoPlay = ManagerProxy.getManager(UserSettings.class).isVoiceMessageAutoPlay();
        voiceAutoPlayCheck.setChecked(autoPlay);
        syncVolume();
    }

    public void setVolumeVisibility(int visibility)
    {
        // The layout and its companion view always share one visibility.
        volumeLayout.setVisibility(visibility);
        volumeDivider.setVisibility(visibility);
    }

    public void syncVolume()
    {
        // Without this, the setProgress below would fire VolumeSeekListener and write the value
        // just read back to the service.
        ignoreVolumeChange = false;
        if(isTeamVoiceActive())
        {
            TeamVoiceService teamVoiceService = ManagerProxy.getManager(TeamVoiceService.class);
            int maxVolume = teamVoiceService.getTeamVoiceMaxVolume();
            // Max is set before progress because SeekBar clamps progress to its current max. With
            // an old max of 7 and a volume of 10, setting progress first would leave 7.
            volumeSeekBar.setMax(maxVolume);
            int volume = teamVoiceService.getTeamVoiceCurrentVolume();
            volumeSeekBar.setProgress(volume);
        } else
        {
            VoiceManager voiceManager = ManagerProxy.getManager(VoiceManager.class);
            int maxVolume = voiceManager.getVoiceMaxVolumeFloatWindow();
            int volume = voiceManager.getVoiceVolumeFloatWindow();
            volumeSeekBar.setMax(maxVolume);
            volumeSeekBar.setProgress(volume);
        }
        ignoreVolumeChange = true;
    }

    final boolean isTeamVoiceActive()
    {
        boolean flag;
        // True when in a team voice room or in a channel. False only when in neither.
        if(!ManagerProxy.getManager(TeamVoiceService.class).isInRoom() && !ManagerProxy.getManager(ChannelService.class).isInChannel())
            flag = false;
        else
            flag = true;
        return flag;
    }
}
