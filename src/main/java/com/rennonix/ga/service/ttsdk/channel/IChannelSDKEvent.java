/*
 * Listener with a single callback that reports a quick channel join with an int result, an error
 * message string and room details.
 */
package com.rennonix.ga.service.ttsdk.channel;

import com.rennonix.ga.base.events.IEventHandler;

public interface IChannelSDKEvent extends IEventHandler {

    void onQuickJoinChannel(int result, int otid, String errormsg, boolean songing, int room_type);

}
