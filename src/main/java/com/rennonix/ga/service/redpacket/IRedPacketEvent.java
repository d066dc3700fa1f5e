/*
 * Single-method listener contract, extending IEventHandler, whose callback takes a
 * RedPacketActivityInfo.
 */
package com.rennonix.ga.service.redpacket;

import com.rennonix.ga.base.events.IEventHandler;

import unnamed.RedPacketActivityInfo;

public interface IRedPacketEvent extends IEventHandler {
    void onRedPacketActivity(RedPacketActivityInfo info);
}
