package com.rennonix.ga.plugin;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.plugin.share.ShareParams;
import com.rennonix.ga.plugin.user.UserInfo;

import java.util.List;

/**
 * TT 插件与客户端(host)交互的接口，通过该接口获取客户端services，ui跳转，网络状态，用户信息等
 *
 */

public interface IPluginDelegate {

    /**
     * 获取网络状态
     * @return 网络状态值
     */
    public int getNetworkState();

    /**
     * 获取自己的用户信息
     * @return 参考UserInfo
     */
    public UserInfo getMyUserInfo();

    /**
     * 调用delegate中的方法，该接口供插件调用
     * @param methodId
     * @param args
     */
    public void callMethod(int methodId, byte[] args, IPluginOperateCallback callback);

    /** ttapi协议层接口
     * 用于发送用户直接发送的数据，业务可以根据typeId做多次分类区分
     * @param type cmd数字类型
     * @param buffer 数据
     */
    int send(int type, byte[] buffer);

    /**
     * 注册网络状态通知类型，注册后onNotify函数将获得到该类型的通知
     * @param clsId 插件id
     * @param type 网络通知类型
     */
    void registerCommand(final int clsId, final int type);

    /**
     * 分享功能
     * @param activity 上下文参数
     * @param shareParams 分享参数
     */
    @Deprecated
    void share(FragmentActivity activity, ShareParams shareParams);

    /**
     * 站内分享功能，好友分享，卡券分享等
     * @param context
     * @param shareParams
     */
    void shareInternal(Context context, ShareParams shareParams);

    /**
     * 业务打开Activity
     *
     * @param activity
     * @param shareParams
     */
    void startActivity(Context activity, Intent shareParams);

    /**
     * 查看频道内用户头像和用户id对应表
     * @param channelId 推流频道id
     * @param uids 用户id列表
     * @param faceMapCallback 查询结果回调
     */
    void getFaceIconByUid(int channelId, List<Integer> uids, IPluginOperateCallback faceMapCallback);

    /**
     * 推流是否在频道
     */
    boolean isInChannel();

    /**
     * 主播推流加入频道
     */
    void joinChannel(Context context, final int channelId, final int channelType);

    /**
     * Counterpart of joinChannel; takes the same channel id and type, but no Context.
     */
    void quitChannel(int channelId, int channelType);

    /**
     * 拉流回调
     */
    void setChannelCallback(int channelId, IChannelCallback channelCallbacks);

    /**
     * 开启麦风
     */
    void enableMic(int channelId, boolean open);

    /**
     * 开启扬声器
     */
    void enableSpeaker(int channelId, boolean open);

    /**
     * 充值
     */
    void recharge(FragmentActivity activity, int giftDiamonds);

    /**
     * tab变换 0首页 1我的 2消息 3更多
     * @param tab
     */
    void performTabChange(int tab);
}
