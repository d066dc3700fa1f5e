package unnamed;

import com.rennonix.ga.client.channel.ChannelChattingActivity;
import com.rennonix.ga.service.channel.IChannelEvent;

/**
 * A device that can't run the room's voice shows why and closes the room screen.
 */
public class DeviceEventListener implements IChannelEvent.DeviceEvent {
    final ChannelChattingActivity activity;

    public DeviceEventListener(ChannelChattingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceNotSupport(String errorMessage) {
        UiHelper.showToastMessage(activity, errorMessage);
        activity.finish();
    }
}
