package com.rennonix.ga.service.im;

import com.rennonix.ga.base.events.IEventHandler;

/**
 * 附件下载回调
 *
 */
public interface IMessageEvent$AttachmentEvent extends IEventHandler {
    /**
     * Reports an attachment download's outcome for the message given by messageId and peerId.
     */
    void onAttachmentDownload(int result, String desKey, String clientExtra, int messageId, String denyTip, String peerId, boolean updateFile);
}
