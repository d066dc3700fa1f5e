/*
 * Holds the signed-in user's client settings and handles the server traffic that changes them.
 * Most getters and setters read or write preference stores directly. Per-account keys are built by
 * prefixing accountId, so the account set in init or by the login listener decides which values
 * are seen. Three requests (friend verification, password change, password reset) go out through
 * the base class, and their replies arrive in onResp. Three push commands feed bulletin storage
 * and two activity notifications, which use ActivityIdCache to skip ids already announced.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Pair;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.DigestUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.service.notice.INotificationEvent;
import com.rennonix.ga.service.user.ILoginEvent;
import com.rennonix.ga.service.user.setting.IUserConfigEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserConfigManager extends BaseManager implements UserSettings {
    /**
     * Remembers which activity ids were already announced, so a repeated push notifies only new
     * entries.
     */
    private ActivityIdCache activityIdCache;
    /**
     * Prefix for per-account preference keys; until init or a login sets it, it is empty and keys
     * are the bare sub keys.
     */
    String accountId;
    /**
     * Last value passed to setFriendVerify; the command 64 reply persists it only when the server
     * answers with code 0.
     */
    private boolean friendVerify;
    /**
     * Registered with EventCenter in init so that a successful login updates accountId.
     */
    ILoginEvent loginListener;
    /**
     * Cached copy of the mid_night_never_set preference; loaded only in init and cleared by
     * setNoDisturbUsed, so before init it reads false.
     */
    private boolean noDisturbNeverSet;
    /**
     * MD5 of the new password set by modifyPwd and held until the command 16 reply, which saves it
     * on success.
     */
    String password;

    public UserConfigManager() {
        this.accountId = "";
        this.password = "";
        this.activityIdCache = new ActivityIdCache(this);
        this.loginListener = new LoginEventListener2(this);
    }

    @Override
    protected Integer[] responseCmd() {
        // Commands whose replies this manager parses, each matching a case in onResp: 64 from
        // setFriendVerify, 16 from modifyPwd, 15 from resetPwd.
        return new Integer[]{Integer.valueOf(64), Integer.valueOf(16), Integer.valueOf(15)};
    }

    @Override
    protected Integer[] pushCmd() {
        // Push commands dispatched in onPush: 5 bulletin, 6 activity list, 7 plugin activity list.
        return new Integer[]{Integer.valueOf(5), Integer.valueOf(6), Integer.valueOf(7)};
    }

    @Override
    public void init() {
        super.init();
        EventCenter.addHandlerWithSource(this, this.loginListener);
        // A non-empty account replaces the empty default before initSetting reads the no-disturb
        // flag, so that flag is loaded under this account's key.
        String account = ManagerProxy.getManager(AccountService.class).getMyAccount();
        if (!TextUtils.isEmpty(account)) {
            this.accountId = account;
        }
        initSetting();
    }

    private void initSetting() {
        preLoadNoDisturbNeverSet();
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    public void onResp(int cmd, byte[] headerBuffer, byte[] bodyBuffer, ResultCallback callback) {
        // The callback may be null, so each case checks it before reporting. A reply that fails to
        // parse ends without any callback from this method.
        switch (cmd) {
            case 15:
                ResetPwdResponse resetPwdResp = parseRespData(ResetPwdResponse.class, bodyBuffer);
                if (resetPwdResp != null && callback != null) {
                    callback.onResult(resetPwdResp.result.code, resetPwdResp.result.message);
                    return;
                }
                return;
            case 16:
                HolderMessage resp = parseRespData(HolderMessage.class, bodyBuffer, callback);
                if (resp != null) {
                    // Only code 0 means the change was applied; the stored hash is then saved to
                    // the auth store and passwordset is marked true before the callback sees the
                    // result.
                    if (resp.info.code == 0) {
                        ResourceHelper.getPreferencesProxy("auth").putString("pwd", this.password);
                        ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean("passwordset", true);
                        ContactInfo2 contactInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
                        // The hashed password is also written into the account info's alias and
                        // saved through AccountStore.
                        contactInfo.alias = this.password;
                        new AccountStore().saveAccountInfo(ResourceHelper.getContextHolder().get(), contactInfo);
                    }
                    if (callback != null) {
                        callback.onResult(resp.info.code, resp.info.message);
                        return;
                    }
                    return;
                }
                return;
            case 64:
                ReplyMessage setResp = parseRespData(ReplyMessage.class, bodyBuffer);
                if (setResp != null) {
                    // On code 0, the value from the last setFriendVerify is written to
                    // lastuserlogin "verify", the key getFriendVerifyStatus reads.
                    if (setResp.result.code == 0) {
                        updateUserVerifySetting();
                    }
                    if (callback != null) {
                        callback.onResult(setResp.result.code, setResp.result.message);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPush(PushPacket pushPacket) {
        // The base class sees every push first; only commands 5, 6 and 7 are then handled here.
        super.onPush(pushPacket);
        switch (pushPacket.cmd) {
            case 5:
                onBulletInPushMessage(pushPacket);
                return;
            case 6:
                onTTActivityPushMessage(pushPacket);
                return;
            case 7:
                onPluginActivityPushMessage(pushPacket);
                return;
            default:
                return;
        }
    }

    /**
     * Stores a bulletin keyed by its event time, carried in the height field. A push with the same
     * event time as the stored one is skipped, so a bulletin already marked read by
     * setBulletinIsRead keeps its -1 type.
     */
    private void onBulletInPushMessage(PushPacket pushPacket) {
        SizeInfo bulletinMessage = parsePbData(SizeInfo.class, pushPacket.data);
        Log.d(this.className, "onBulletInPushMessage bulletinMessage " + bulletinMessage);
        if (bulletinMessage != null) {
            Log.d(this.className, "onBulletInPushMessage bulletin type " + bulletinMessage.width + " eventtime " + bulletinMessage.height + " PreferenceDef.BULLETIN_SUBJECT " + bulletinMessage.label + " PreferenceDef.BULLETIN_EVENTURL " + bulletinMessage.description);
            if (getBulletinEventTime() != bulletinMessage.height) {
                ResourceHelper.PreferencesProxy proxy = ResourceHelper.getPreferencesProxy("preference_mutual_config");
                // Autocommit is turned off so that the event time and its type, subject and URL
                // are stored by one commit. For event time 1200, the writes are
                // bulletin_eventtime=1200, bulletin_type_1200, bulletin_subject_1200 and
                // bulletin_eventurl_1200.
                proxy.setAutocommit(false);
                int eventTime = bulletinMessage.height;
                proxy.putInt("bulletin_eventtime", eventTime);
                proxy.putInt(String.format("bulletin_type_%d", new Object[]{Integer.valueOf(eventTime)}), bulletinMessage.width);
                proxy.putString(String.format("bulletin_subject_%d", new Object[]{Integer.valueOf(eventTime)}), bulletinMessage.label);
                proxy.putString(String.format("bulletin_eventurl_%d", new Object[]{Integer.valueOf(eventTime)}), bulletinMessage.description);
                proxy.commit();
            }
        }
    }

    /**
     * Announces activity entries whose ids were not in the stored list, then replaces that list.
     */
    private void onTTActivityPushMessage(PushPacket pushPacket) {
        ChapterList ttActivityMultiMessage = parsePbData(ChapterList.class, pushPacket.data);
        ChapterInfo[] messageList = ttActivityMultiMessage != null ? ttActivityMultiMessage.chapters : null;
        Log.d(this.className, "onTTActivityPushMessage ttActivityMultiMessage " + ttActivityMultiMessage);
        if (messageList != null) {
            List<Integer> ids = this.activityIdCache.getTTActivityIds();
            List<Integer> newIds = new ArrayList();
            List<ChapterInfo> newActivityList = new ArrayList();
            for (ChapterInfo message : messageList) {
                // Only entries with status 0 count; other entries are neither announced nor kept
                // in the saved id list.
                if (message.status == 0) {
                    if (!ids.contains(Integer.valueOf(message.id))) {
                        newActivityList.add(message);
                    }
                    // Every status 0 id goes into newIds, known or new, so the save replaces the
                    // old set: with stored [1, 2] and a push of ids 2 and 3, only 3 is announced
                    // and [2, 3] is saved, dropping 1.
                    newIds.add(Integer.valueOf(message.id));
                }
            }
            // With no new entry nothing is saved, so a push holding only known ids leaves the
            // stored list unchanged even if it omits some of them.
            if (newActivityList.size() > 0) {
                notifyTTActivityMessage(newActivityList, 14);
                this.activityIdCache.saveTTActivityIds(newIds);
            }
        }
    }

    private void onPluginActivityPushMessage(PushPacket pushPacket) {
        ChapterList ttActivityMultiMessage = parsePbData(ChapterList.class, pushPacket.data);
        ChapterInfo[] messageList = ttActivityMultiMessage != null ? ttActivityMultiMessage.chapters : null;
        Log.d(this.className, "onPluginActivityPushMessage " + ttActivityMultiMessage);
        if (messageList != null) {
            List<Integer> ids = this.activityIdCache.getPlugActivityIds();
            List<Integer> newIds = new ArrayList();
            List<ChapterInfo> newActivityList = new ArrayList();
            for (ChapterInfo message : messageList) {
                if (message.status == 0) {
                    // An entry with id 0 counts as new on every push, whatever the stored list
                    // holds.
                    if (message.id == 0) {
                        newActivityList.add(message);
                    } else if (!ids.contains(Integer.valueOf(message.id))) {
                        newActivityList.add(message);
                    }
                    newIds.add(Integer.valueOf(message.id));
                }
            }
            if (newActivityList.size() > 0) {
                notifyTTActivityMessage(newActivityList, 16);
                this.activityIdCache.savePlugActivityIds(newIds);
            }
        }
    }

    /**
     * Sends the list to onNotificationTTActivityMsg listeners with the given group type (14 for
     * activity pushes, 16 for plugin pushes) and three fixed flags.
     */
    private void notifyTTActivityMessage(List<ChapterInfo> ttActivityMsgList, int groupType) {
        EventCenter.notifyClients(INotificationEvent.class, "onNotificationTTActivityMsg", ttActivityMsgList, Integer.valueOf(groupType), Boolean.valueOf(true), Boolean.valueOf(false), Boolean.valueOf(false));
    }

    // Settings are stored per account by prefixing the key with the account
    private String getAccountConfig(String subKey) {
        // With accountId "abc", "vibration" becomes "abcvibration"; with the empty default, the
        // bare "vibration" key is used.
        return this.accountId + subKey;
    }

    private void updateUserVerifySetting() {
        ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean("verify", this.friendVerify);
    }

    @Override
    public void setFriendVerify(boolean verify, ResultCallback callback) {
        // The value is kept in the field for the reply handler. The verify preference changes only
        // after a zero reply, so until then getFriendVerifyStatus keeps the previous value, or
        // true if none was stored.
        this.friendVerify = verify;
        FlagRequest req = getProtoReq(FlagRequest.class);
        req.enabled = this.friendVerify;
        sendRequest(64, req, callback);
    }

    @Override
    public boolean getFriendVerifyStatus() {
        return ResourceHelper.getPreferencesProxy("lastuserlogin").getBoolean("verify", true);
    }

    @Override
    public void setVibration(boolean v) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("vibration"), v);
    }

    @Override
    public void setEarphonePlayVoice(boolean v) {
        // Listeners are told only when putBoolean returns true.
        if (ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("eardphone"), v)) {
            notifyEarPhoneStatusChange();
        }
    }

    @Override
    public void setTipVoice(boolean v) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("tipvoice"), v);
    }

    @Override
    public boolean getTipVoiceStatus() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("tipvoice"), true);
    }

    @Override
    public boolean getVibrationStatus() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("vibration"), true);
    }

    @Override
    public boolean getEarphoneStatus() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("eardphone"), false);
    }

    public void cleanChatMessage() {
    }

    @Override
    public void modifyPwd(String oldPwd, String newPwd, ResultCallback callback) {
        // The selected flag of the last login decides whether the old password must also be given.
        boolean isRememberPasswd = ManagerProxy.getManager(AccountService.class).getLastLoginInfo().selected;
        if (isRememberPasswd) {
            if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)) {
                // The callback is called directly here, so it must not be null; an empty password
                // reports -104 with an empty message and sends nothing.
                callback.onResult(-104, "");
                return;
            }
        } else if (TextUtils.isEmpty(newPwd)) {
            callback.onResult(-104, "");
            return;
        }
        NamedRequest req = getProtoReq(NamedRequest.class);
        req.description = DigestUtils.md5(oldPwd);
        req.title = DigestUtils.md5(newPwd);
        // The hash is kept before sending so the command 16 reply can persist it; a non-zero reply
        // leaves it unsaved.
        this.password = DigestUtils.md5(newPwd);
        sendRequest(16, req, callback);
    }

    @Override
    public void resetPwd(String phone, String password, String smscode, ResultCallback callback) {
        // Only the phone is checked for emptiness; password and smscode are passed on as given.
        if (TextUtils.isEmpty(phone)) {
            callback.onResult(-104, "");
            return;
        }
        String newPwd = DigestUtils.md5(password);
        // All spaces are removed from the phone, so "12 34" is sent as "1234".
        String phoneNew = phone.replace(" ", "");
        ResetPwdRequest req = getProtoReq(ResetPwdRequest.class);
        req.account = phoneNew;
        req.password = newPwd;
        req.passwordHash = newPwd;
        req.verifyCode = smscode;
        // The same MD5 fills both password fields and becomes the session key before the request
        // is sent.
        ManagerProxy.getManager(INetworkManager.class).setSessionKey(newPwd);
        sendRequest(15, req, callback);
    }

    @Override
    public void setNewsReMind(boolean v) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("newsremind"), v);
    }

    @Override
    public boolean getNewsReMind() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("newsremind"), true);
    }

    @Override
    public void setNoDisturb(boolean noDistrub) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("midnight"), noDistrub);
        // Any call, whether turning the feature on or off, marks no-disturb as used for this
        // account.
        setNoDisturbUsed();
    }

    @Override
    public boolean getNoDisturb() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("midnight"), false);
    }

    @Override
    public void setStartNoDisturbTime(int fromHour, int fromMinute) {
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("startHours"), fromHour);
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("startminute"), fromMinute);
    }

    @Override
    public void setEndNoDisturbTime(int toHour, int toMinute) {
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("endhours"), toHour);
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("minteute"), toMinute);
    }

    @Override
    public Pair<Integer, Integer> getStartNoDisturbTime() {
        // An unset start defaults to 23:00.
        return new Pair(Integer.valueOf(ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("startHours"), 23)), Integer.valueOf(ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("startminute"), 0)));
    }

    @Override
    public Pair<Integer, Integer> getEndNoDistrubTime() {
        // An unset end defaults to 08:00, so the default window runs past midnight.
        return new Pair(Integer.valueOf(ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("endhours"), 8)), Integer.valueOf(ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("minteute"), 0)));
    }

    @Override
    public boolean isInNoDisturbArea() {
        Pair<Integer, Integer> start = getStartNoDisturbTime();
        Pair<Integer, Integer> end = getEndNoDistrubTime();
        Calendar calendar = Calendar.getInstance();
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE, giving the 24-hour local
        // time.
        int nowHour = calendar.get(11);
        int nowMinute = calendar.get(12);
        int now = timeToMin(nowHour, nowMinute);
        int startM = timeToMin(start.first.intValue(), start.second.intValue());
        int endM = timeToMin(end.first.intValue(), end.second.intValue());
        // The window crosses midnight when start minutes exceed end minutes, for example 23:00 to
        // 08:00 gives 1380 > 480. Equal start and end do not count as crossing, and the same-day
        // check then always returns false.
        boolean isTimeCrossDay = startM > endM;
        // For 23:00 to 08:00: at 02:10 hour 2 < 8, so it is inside; at 12:00 no test holds, so it
        // is outside. 23:00 itself is included and 08:00 is excluded.
        if (isTimeCrossDay) {
            // The range runs past midnight: inside if after the start or before the end
            return nowHour > start.first.intValue()
                    || nowHour == start.first.intValue() && nowMinute >= start.second.intValue()
                    || nowHour < end.first.intValue()
                    || nowHour == end.first.intValue() && nowMinute < end.second.intValue();
        } else if (now < startM || now >= endM) {
            // A same-day window is half-open: 09:00 to 17:00 covers minutes 540 through 1019.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean isVoiceMessageAutoPlay() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("auto_play_voice"), true);
    }

    @Override
    public void setVoiceMessageAutoPlay(boolean enable) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("auto_play_voice"), enable);
    }

    @Override
    public boolean isShowFloatBubble() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("show_float_bubble"), true);
    }

    @Override
    public void setFloatBubbleMode(boolean v) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("show_float_bubble"), v);
    }

    public void setFloatVoiceVolume(int volume) {
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("float_voice_volume"), volume);
    }

    public int getFloatVoiceVolume() {
        return ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("float_voice_volume"), 50);
    }

    @Override
    public void setAlreadyUseFloatVoice(boolean used) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("float_voice_use"), used);
    }

    @Override
    public boolean getAlreadyUseFloatVoice() {
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("float_voice_use"), false);
    }

    @Override
    public boolean getIsReadFloatHelp() {
        // This key has no account prefix, so the value is shared by every account on the device.
        return ResourceHelper.getPreferencesProxy("userconfig").getBoolean("float_help_doc", false);
    }

    @Override
    public void setReadFloatHelp(boolean isRead) {
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean("float_help_doc", isRead);
    }

    private void notifyEarPhoneStatusChange() {
        EventCenter.notifyClients(IUserConfigEvent.UserEarPhoneStatusChangeEvent.class, "onEarPhoneStatusChange", new Object[0]);
    }

    // Hour 24 is treated as midnight
    private int timeToMin(int hour, int minute) {
        // For example, 24:30 gives 30, the same as 00:30, while 23:15 gives 23 * 60 + 15 = 1395.
        if (hour == 24) {
            return minute;
        }
        return (hour * 60) + minute;
    }

    @Override
    public boolean isNoDisturbNeverSet() {
        return this.noDisturbNeverSet;
    }

    @Override
    public void setNoDisturbUsed() {
        // Stores false under this account's key and updates the cached field, so
        // isNoDisturbNeverSet changes at once.
        ResourceHelper.getPreferencesProxy("userconfig").putBoolean(getAccountConfig("mid_night_never_set"), false);
        this.noDisturbNeverSet = false;
    }

    private void preLoadNoDisturbNeverSet() {
        // Defaults to true when nothing is stored, so an account that never touched no-disturb
        // reports never set.
        this.noDisturbNeverSet = ResourceHelper.getPreferencesProxy("userconfig").getBoolean(getAccountConfig("mid_night_never_set"), true);
    }

    @Override
    public void setLastIMInputMethod(int inputMethod) {
        ResourceHelper.getPreferencesProxy("userconfig").putInt(getAccountConfig("last_input_method"), inputMethod);
    }

    @Override
    public int getLastIMInputMethod() {
        return ResourceHelper.getPreferencesProxy("userconfig").getInt(getAccountConfig("last_input_method"), 0);
    }

    @Override
    public int getBulletinType() {
        // Returns -1 when no type is stored for the current event time, or after setBulletinIsRead
        // has written -1 there.
        return ResourceHelper.getPreferencesProxy("preference_mutual_config").getInt(String.format("bulletin_type_%d", new Object[]{Integer.valueOf(getBulletinEventTime())}), -1);
    }

    @Override
    public void setBulletinIsRead() {
        ResourceHelper.getPreferencesProxy("preference_mutual_config").putInt(String.format("bulletin_type_%d", new Object[]{Integer.valueOf(getBulletinEventTime())}), -1);
    }

    @Override
    public int getBulletinEventTime() {
        // Returns -1 before any bulletin push is stored; the other bulletin getters then look up
        // keys such as "bulletin_type_-1".
        return ResourceHelper.getPreferencesProxy("preference_mutual_config").getInt("bulletin_eventtime", -1);
    }

    @Override
    public String getBulletinEventUrl() {
        return ResourceHelper.getPreferencesProxy("preference_mutual_config").getString(String.format("bulletin_eventurl_%d", new Object[]{Integer.valueOf(getBulletinEventTime())}));
    }

    @Override
    public String getBulletinEventSubject() {
        return ResourceHelper.getPreferencesProxy("preference_mutual_config").getString(String.format("bulletin_subject_%d", new Object[]{Integer.valueOf(getBulletinEventTime())}));
    }
}
