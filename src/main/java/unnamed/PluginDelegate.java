/*
 * Serves plugin requests for the plugin whose pluginId it holds. Most calls forward to host
 * services fetched from ManagerProxy. Activity launches are rerouted through a host action intent.
 * callMethod dispatches numeric method ids to replies whose data is serialized Tplugin protobufs
 * (or a plain string for 103). Without a callback, methods 100, 102 and 103 do nothing, and
 * unknown ids get no reply.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.VersionUtil;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;
import com.rennonix.ga.plugin.IPluginOperateCallback;
import com.rennonix.ga.plugin.TTApiDelegate;
import com.rennonix.ga.plugin.channel.IChannelCallback;
import com.rennonix.ga.plugin.model.proto.Tplugin;
import com.rennonix.ga.plugin.share.ShareParams;
import com.rennonix.ga.plugin.user.UserInfo;
import com.rennonix.ga.service.plugindelegate.IPluginEvent;

import java.lang.ref.WeakReference;
import java.util.List;

class PluginDelegate extends TTApiDelegate {

	private int pluginId;

	public PluginDelegate(int pluginId) {
		this.pluginId = pluginId;
	}

	@Override
	public void registerCommand(int cmdId, int pluginId) {
		ManagerProxy.getManager(PluginApi.class).registerCommand(cmdId, pluginId);
	}

	@Override
	public int send(int cmdId, byte[] content) {
		return ManagerProxy.getManager(PluginApi.class).sendPluginTransmissionPacket(cmdId, content);
	}

	@Override
	public int getNetworkState() {
		// Plugins receive the enum's ordinal, so reordering that enum changes the numbers they
		// see.
		return ManagerProxy.getManager(INetworkManager.class).getNetworkState().ordinal();
	}

	@Override
	public void startActivity(Context context, Intent intent) {
		// The incoming intent must name an explicit component; only its class name is reused.
		ComponentName cn = intent.getComponent();
		String srcClassName = cn.getClassName();
		// The plugin class travels in the realClassName extra on an action intent, with the
		// original extras and flags copied over.
		Intent daIntent = new Intent("com.rennonix.ga.plugin.action.pluginactivity");
		daIntent.putExtra("realClassName", srcClassName);
		daIntent.putExtra("has_package", true);
		daIntent.putExtras(intent);
		daIntent.setFlags(intent.getFlags());
		context.startActivity(daIntent);
	}

	@Override
	public UserInfo getMyUserInfo() {
		// The mapping is not one-to-one by name: nickName goes to accountAlias, displayName to
		// nickName, namePinyin to signature, and intro to inviteCode. It is repeated in callMethod
		// case 100.
		ContactInfo2 contactInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();

		UserInfo myInfo = new UserInfo();
		myInfo.uid = contactInfo.uid;
		myInfo.account = contactInfo.account;
		myInfo.accountAlias = contactInfo.nickName;
		myInfo.nickName = contactInfo.displayName;
		myInfo.signature = contactInfo.namePinyin;
		myInfo.inviteCode = contactInfo.intro;
		myInfo.smallFace = contactInfo.faceUrl;

		Tplugin.UserInfo protoInfo = new Tplugin.UserInfo();
		protoInfo.uid = contactInfo.uid;
		protoInfo.account = contactInfo.account;
		protoInfo.accountAlias = contactInfo.nickName;
		protoInfo.nickName = contactInfo.displayName;
		protoInfo.signature = contactInfo.namePinyin;
		protoInfo.inviteCode = contactInfo.intro;

		return myInfo;
	}

	@Override
	public void setChannelCallback(int cmdId, IChannelCallback cb) {
		ManagerProxy.getManager(PluginApi.class).addChannelCallback(cmdId, cb);
	}

	@Override
	public boolean isInChannel() {
		return ManagerProxy.getManager(ChannelService2.class).isInChannel();
	}

	@Override
	public void joinChannel(Context context, int type, int channelId) {
		ManagerProxy.getManager(PluginApi.class).joinChannel(context, type, channelId);
	}

	@Override
	public void quitChannel(int cmdId, int cmdId1) {
		ManagerProxy.getManager(PluginApi.class).quitChannel(cmdId, cmdId1);
	}

	@Override
	public void enableMic(int cmdId, boolean enable) {
		ManagerProxy.getManager(PluginApi.class).enableMic(cmdId, enable);
	}

	@Override
	public void enableSpeaker(int cmdId, boolean enable) {
		ManagerProxy.getManager(PluginApi.class).enableSpeaker(cmdId, enable);
	}

	@Override
	public void getFaceIconByUid(int cmdId, List<Integer> uids, IPluginOperateCallback callback) {
		ManagerProxy.getManager(PluginApi.class).getFaceInfoByUids(cmdId, uids, callback);
	}

	@Override
	public void performTabChange(int tabIndex) {
		// Broadcasts the tab change to every IPluginEvent client, tagged with this delegate's
		// pluginId.
		EventCenter.notifyClients(IPluginEvent.class, "onTabIndexChange", pluginId, tabIndex);
	}

	@Override
	public void recharge(FragmentActivity activity, int requestCode) {
		Intent intent = new Intent();
		intent.putExtra("com.rennonix.ga.extra.webType", 6);
		intent.putExtra("com.rennonix.ga.extra.fromType", 1);
		// The user's web token is passed as the sdkToken query parameter.
		String url = String.format("http://203.0.113.10:18044/portal/recharge/record.shtml?sdkToken=%s", ManagerProxy.getManager(INetworkManager.class).getWebToken());
		intent.putExtra("com.rennonix.ga.extra.url", url);
		intent.putExtra("com.rennonix.ga.extra.rechargeType", 6);

		try {
			// The web activity is resolved by name at run time, and a ClassNotFoundException is
			// only printed.
			intent.setClass(activity, Class.forName("com.rennonix.ga.client.web.TTWebViewActivity"));
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	@Deprecated
	public void share(FragmentActivity activity, ShareParams params) {
	}

	@Override
	public void shareInternal(Context context, ShareParams params) {
		ShareManager.getInstance().shareInternal(context, params);
	}

	@Override
	public void callMethod(int methodId, byte[] paramData, IPluginOperateCallback callback) {
		switch (methodId) {
			// Method 100 replies with the current user as a serialized Tplugin.UserInfo. Unlike
			// getMyUserInfo, it puts faceUrl in faceMd5 and status in sex.
			case 100: {
				if (callback != null) {
					ContactInfo2 contactInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();

					Tplugin.UserInfo protoInfo = new Tplugin.UserInfo();
					protoInfo.uid = contactInfo.uid;
					protoInfo.account = contactInfo.account;
					protoInfo.accountAlias = contactInfo.nickName;
					protoInfo.nickName = contactInfo.displayName;
					protoInfo.signature = contactInfo.namePinyin;
					protoInfo.inviteCode = contactInfo.intro;
					protoInfo.faceMd5 = contactInfo.faceUrl;
					protoInfo.sex = contactInfo.status;

					callback.onResult(0, "", MessageNano.toByteArray(protoInfo), null);
				}
				break;
			}

			case 101: {
				try {
					// Method 101 expects paramData to be a serialized ShareInfo. A parse failure
					// replies -101005, and a null callback sends a null adapter to ShareManager.
					Tplugin.ShareInfo shareInfo = Tplugin.ShareInfo.parseFrom(paramData);

					PluginCallbackAdapter adapter = null;
					if (callback != null) {
						adapter = new PluginCallbackAdapter(this, this, callback);
					}
					ShareManager.getInstance().share(shareInfo, adapter);
				} catch (InvalidProtocolBufferNanoException e) {
					Log.e("share", "plugin share failed ", e);
					if (callback != null) {
						callback.onResult(-101005, "");
					}
				}
				break;
			}

			// Method 102 replies with code 0 even when the user has no guild, and in that case the
			// data is null.
			case 102: {
				if (callback != null) {
					MyGuildDetailInfo guildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();

					Tplugin.GuildInfo pluginGuildInfo = null;
					if (guildInfo != null) {
						pluginGuildInfo = new Tplugin.GuildInfo();
						// Long values are narrowed to int and wrap above Integer.MAX_VALUE; for
						// example, a guildId of 4294967297 becomes 1.
						pluginGuildInfo.guildId = (int) guildInfo.guildId;
						pluginGuildInfo.displayId = (int) guildInfo.guildDisplayId;
						pluginGuildInfo.name = guildInfo.guildName;
						pluginGuildInfo.account = guildInfo.getAccount();
						pluginGuildInfo.desc = guildInfo.desc;
						pluginGuildInfo.createDate = (int) guildInfo.createDate;
						pluginGuildInfo.guildGroupId = (int) guildInfo.guildGroupId;
						pluginGuildInfo.myRole = guildInfo.myRole;
						pluginGuildInfo.needVerify = guildInfo.needVerify;
						pluginGuildInfo.guildPrefix = guildInfo.guildPrefix;
						pluginGuildInfo.guildManifesto = guildInfo.manifesto;
						pluginGuildInfo.faceMd5 = guildInfo.faceMD5;
						pluginGuildInfo.memCount = guildInfo.memberCount;
						pluginGuildInfo.giftPkgCount = guildInfo.giftCount;
					}

					callback.onResult(0, "", pluginGuildInfo == null ? null : MessageNano.toByteArray(pluginGuildInfo), null);
				}
				break;
			}

			case 103: {
				if (callback != null) {
					// Method 103 replies with the local version name, or with an empty string when
					// the context holder is missing or already cleared.
					WeakReference<Context> contextWeakReference = ResourceHelper.getContextHolder();
					Context context = contextWeakReference != null ? contextWeakReference.get() : null;

					callback.onResult(0, "", context != null ? VersionUtil.getLocalName(context) : "");
				}
				break;
			}

			// Unknown ids get -101005, the same code used for a share parse failure.
			default:
				if (callback != null) {
					callback.onResult(-101005, "");
				}
				break;
		}
	}

}
