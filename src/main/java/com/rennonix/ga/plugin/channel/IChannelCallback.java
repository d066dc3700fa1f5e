/*
 * Callback contract that reports the result of joining, quick-joining and quitting a channel, each
 * as an int status plus a string.
 */
package com.rennonix.ga.plugin.channel;

public interface IChannelCallback {
    
    void onJoinChannel(int status, String errMsg);
    
    void onQuickJoinChannel(int status, String channelInfo);
    
    void onQuitChannel(int status, String errMsg);
    
    interface IAVCallback {

    }

}
