/*
 * Coordinates voice message recording and playback. It routes audio to the speaker or earpiece by
 * headset and earphone mode, and pauses TeamVoiceService while recording or playing. It holds
 * separate wake locks for each, requests audio focus for playback and broadcasts results through
 * EventCenter. init must run before any record or play call, because it creates the main-looper
 * handler, the recorder and the player. The recorder and player report back through adapter
 * objects built with this manager and given that handler. uninit unregisters the receivers and
 * releases both.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.SystemHelper;
import com.rennonix.ga.service.R;
import com.rennonix.ga.service.user.setting.IUserConfigEvent;
import com.rennonix.ga.service.voice.IVoicePlayEvent;
import com.rennonix.ga.service.voice.IVoiceRecordEvent;

import java.io.File;

public class VoiceManager2 extends BaseManager implements VoiceManager {

  /**
   * Used both as the log tag and as the wake lock tag held while recording.
   */
  static final String TAG7 = VoiceManager2.class.getSimpleName();
  // Wake lock tag held while a voice message plays; recording holds TAG7.
  private static final String PLAY_TAG = TAG7 + ".play";

  /**
   * Replaced by each startRecord call. stopRecording does nothing while it is null, and the mark
   * methods write its status, so they need it set.
   */
  VoiceInfo currentRecord;

  private AudioManager audioManager;

  VoiceSettingManager volumeHelper;

  VolumeAdjuster soundHelper;

  private Context context;

  private Recorder recorder;

  /**
   * Set after prepareOutput succeeds and cleared by stopRecording. isRecording also requires
   * recorder state 1.
   */
  boolean recording;

  private AudioPlayer2 player;

  /**
   * Set by VoicePlayListener3 when playback starts. startPlay compares its contentIndex to decide
   * whether a tap stops or switches playback.
   */
  ChatMessage playingMessage;

  private Handler mainHandler;

  public VoiceManager2(Context context) {
    this.context = context;
    audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    soundHelper = new VolumeAdjuster(context);
    volumeHelper = new VoiceSettingManager(context);
    // updateVoiceSetting and chooseOutput run during construction, and chooseOutput looks up
    // UserSettings and TeamVoiceService through ManagerProxy. Those managers must therefore be
    // reachable before init.
    updateVoiceSetting();
    chooseOutput();
  }

  @Override
  public void init() {
    super.init();
    // The handler is created first so the recorder and player can be given it below.
    mainHandler = new Handler(Looper.getMainLooper());
    watchHeadsetState();
    watchPhoneState();
    recorder = AudioRecorderWrapper.createRecorderThread(context);
    initRecorder();
    initEvent();
    player = AudioPlayer.createPlayerThread();
    player.setResultListener(new VoicePlayListener3(this));
    player.setProgressListener(new VoicePlayCancelAdapter(this));
    player.setEndListener(new VoicePlayCompleteAdapter(this));
    player.setErrorListener(new VoicePlayErrorAdapter(this));
    player.setHandler(mainHandler);
  }

  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
  @Override
  public void uninit() {
    super.uninit();
    unwatchHeadsetState();
    unwatchPhoneState();
    uninitEvent();
    volumeHelper.release();
    if (recorder != null) {
      // The recorder is stopped before release so an active recording ends first.
      recorder.stop();
      recorder.release();
      recorder = null;
    }
    if (player != null) {
      player.release();
      player = null;
    }
  }

  @Override
  public void onMemoryLow() {}

  final void resumeSpeakerIfNeed() {
    // Switches back to the speaker only when no wired headset is plugged in and nothing is
    // playing. It needs player, so it only works after init.
    if (!audioManager.isWiredHeadsetOn() && !player.isActive()) {
      Log.i(className, "resume speaker");
      audioManager.setSpeakerphoneOn(true);
    }
  }

  final void chooseOutput() {
    boolean hasHeadset = audioManager.isWiredHeadsetOn();
    boolean tmpStat = isEarPhoneMode();
    // The speaker is on only when neither earphone mode nor a headset is active. For example,
    // earphone mode with no headset gives off. Team voice's speaker follows only the headset.
    audioManager.setSpeakerphoneOn(!tmpStat && !hasHeadset);
    ManagerProxy.getManager(TeamVoiceService.class).enableSpeaker(!hasHeadset);
  }

  final boolean isEarPhoneMode() {
    return ManagerProxy.getManager(UserSettings.class).getEarphoneStatus();
  }

  private PhoneStateListener phoneStateListener = new CallStateListener(this);

  private void watchPhoneState() {
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  private void unwatchPhoneState() {
    TelephonyManager telephonyManager =
        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
  }

  private final AudioManager.OnAudioFocusChangeListener audioFocusListener =
      new AudioFocusListenerA(this);

  private void requestAudioFocus() {
    // Transient focus with ducking lets other apps keep playing quietly. It is requested on the
    // stream type volumeHelper currently holds.
    audioManager.requestAudioFocus(audioFocusListener, volumeHelper.getAppStreamType(),
        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
  }

  private void abandonAudioFocus() {
    audioManager.abandonAudioFocus(audioFocusListener);
  }

  private BroadcastReceiver headsetReceiver = new HeadsetPlugReceiver(this);

  private void watchHeadsetState() {
    if (context != null) {
      IntentFilter it = new IntentFilter();
      it.addAction(Intent.ACTION_HEADSET_PLUG);
      context.registerReceiver(headsetReceiver, it);
    }
  }

  private void unwatchHeadsetState() {
    if (context != null) {
      // Context.unregisterReceiver throws for a receiver that was never registered, so uninit must
      // follow init.
      context.unregisterReceiver(headsetReceiver);
    }
  }

  private IUserConfigEvent.UserEarPhoneStatusChangeEvent earPhoneStatusListener =
      new EarPhoneStatusListener(this);

  private void initEvent() {
    EventCenter.addHandlerWithSource(this, earPhoneStatusListener);
  }

  private void uninitEvent() {
    EventCenter.removeHandler(earPhoneStatusListener);
  }

  // 录音响应
  /**
   * 初始化recorder，设置录音的各个callback
   */
  private void initRecorder() {
    // Every adapter is built with this manager and receives its results through mainHandler, set
    // at the end of this method.
    recorder.setErrorListener(new RecordStopAdapter(this));
    recorder.setStopListener(new RecordFinishAdapter(this));
    recorder.setPathListener(new RecordCancelAdapter(this));
    recorder.setStateListener(new RecordStartAdapter(this));
    recorder.setStartListener(new RecordStartErrorAdapter(this));
    recorder.setHandler(mainHandler);
  }

  @Override
  public boolean startRecord(String sessionId) {
    // Record type 1 is the default passed on.
    return startRecord(sessionId, 1);
  }

  /**
   * startrecord 暂停teamvoice
   */
  @Override
  public boolean startRecord(String sessionId, int startRecordType) {
    int myselfId = ManagerProxy.getManager(AccountService.class).getMyUid();
    // The name is seconds since the epoch plus the session id. For example, 123456789 ms and
    // session "abc" give "123456abc.amr". Two recordings in the same second for one session
    // therefore share a file name.
    String saveFileName = System.currentTimeMillis() / 1000 + sessionId;
    String filePath =
        AppConfig.getFileConfig().getUserVoiceDirPathV2(myselfId, sessionId) + saveFileName + ".amr";
    currentRecord = new VoiceInfo();
    currentRecord.account = sessionId;
    currentRecord.type = startRecordType;
    // Streams are muted and team voice paused before prepareOutput. On failure both are undone at
    // once. On success streams stay muted until stopRecord or cancelRecord, and team voice resumes
    // in handleOnRecordStop.
    soundHelper.muteStreams();
    long t = SystemClock.elapsedRealtime();
    pauseTeamVoice();
    boolean result = recorder.prepareOutput(filePath, startRecordType);
    Log.d(TAG7, "recorder.startRecord coast time %d", SystemClock.elapsedRealtime() - t);
    if (result) {
      recording = true;
    } else {
      resumeTeamVoice();
      soundHelper.unmuteStreams();
    }
    return result;
  }

  @Override
  public void stopRecord() {
    stopRecording(false);
    // Streams are unmuted here right away rather than in a recorder callback.
    soundHelper.unmuteStreams();
  }

  @Override
  public void cancelRecord() {
    stopRecording(true);
    soundHelper.unmuteStreams();
  }

  @Override
  public int getMaxAmplitude() {
    return recorder != null ? recorder.getAmplitude() : 0;
  }

  @Override
  public long getCurrentDuration() {
    return recorder != null ? recorder.getDuration() : 0;
  }

  @Override
  public boolean startPlay(ChatMessage message, boolean forceSpeaker) {
    return startPlay(message, forceSpeaker, 1);
  }

  @Override
  public boolean startPlay(ChatMessage message, boolean forceSpeaker, int mode) {
    boolean result = false;
    // msgType 3 marks a voice message, and sessionAccount is used as the local audio file path.
    // atDescription is only checked for null.
    if (message != null && message.msgType == 3 && message.sessionAccount != null
        && message.atDescription != null) {
      if (player.isActive()) {
        boolean stop = false;
        // Tapping the message that is already playing stops it and reports a cancel. Any other
        // message stops the current one and goes on to play.
        if (playingMessage != null && playingMessage.contentIndex == message.contentIndex) {
          stop = true;
        }
        player.stopPlayback(!stop);
        if (stop) {
          notifyPlayCancel(message);
          return result;
        }
      }
      File file = new File(message.sessionAccount);
      if (!file.exists()) {
        notifyPlayError(message, -1, ResourceHelper.getString(R.string.err_voice_file_not_found));
        return result;
      }
      Log.d(TAG7, "start play message cid %d sid %d", message.contentIndex, message.subIndex);
      boolean useSpeaker = false;
      // A wired headset always wins. Otherwise forceSpeaker or earphone mode being off selects the
      // speaker. For example, headset plus forceSpeaker gives no speaker.
      if (audioManager.isWiredHeadsetOn()) {
        useSpeaker = false;
      } else if (forceSpeaker) {
        useSpeaker = true;
      } else if (!isEarPhoneMode()) {
        useSpeaker = true;
      }
      Log.v(TAG7, "using head set %b force speaker on %b ear phone mode %b => speaker on %b",
          audioManager.isWiredHeadsetOn(), forceSpeaker, isEarPhoneMode(), useSpeaker);
      int streamType;
      if (useSpeaker) {
        audioManager.setSpeakerphoneOn(true);
        streamType = 0;
      } else {
        // Without the speaker, playback uses STREAM_VOICE_CALL, or STREAM_MUSIC when the device
        // check in SystemHelper.Device matches and a headset is on.
        streamType = getCorrentEarPhoneModeStreamType();
        audioManager.setSpeakerphoneOn(false);
      }
      // true only means playback was handed to the player; later failures arrive through the
      // player's listeners.
      result = true;
      player.startPlay(message.sessionAccount, mode, streamType, message);
    } else {
      Log.e(TAG7, "msg is not voice msg");
    }
    return result;
  }

  @Override
  public boolean stopPlay() {
    boolean result = false;
    // Returns whether anything was playing when called.
    if (player.isActive()) {
      result = true;
      player.stopPlayback(false);
    }
    return result;
  }

  @Override
  public ChatMessage getPlayingMessage() {
    ChatMessage result = null;
    if (player.isActive()) {
      // The attachment is the message passed to player.startPlay in startPlay.
      result = (ChatMessage) player.getAttach();
    } else {
      Log.i(TAG7, "voicePlayer is not playing, getPlayingMessage return null");
    }
    return result;
  }

  @Override
  public boolean isHeadsetOn() {
    return audioManager.isWiredHeadsetOn();
  }

  @Override
  public int getMusicVoiceMaxVolume() {
    return volumeHelper.getMaxVolume(AudioManager.STREAM_MUSIC);
  }

  @Override
  public int getMusicVoiceVolume() {
    return volumeHelper.getVolume(AudioManager.STREAM_MUSIC);
  }

  public int getPlayingStreamType() {
    return volumeHelper.getAppStreamType();
  }

  @Override
  public boolean isRecording() {
    // All three must hold: the flag, a live recorder and recorder state 1.
    return recording && recorder != null && recorder.getState() == 1;
  }

  @Override
  public int getVoiceMaxVolume() {
    return volumeHelper.getMaxVolume(getCorrectStreamTypeInMeiZuSB());
  }

  @Override
  public int getVoiceVolume() {
    return volumeHelper.getVolume(getCorrectStreamTypeInMeiZuSB());
  }

  @Override
  public void setStreamTypeVoiceVolume(int value, boolean showUi, boolean sendEvent) {
    int streamType = getCorrectStreamTypeInMeiZuSB();
    volumeHelper.setVolume(streamType, value, showUi, sendEvent);
  }

  @Override
  public void setMusicStreamVoiceVolume(int value, boolean showUi, boolean sendEvent) {
    volumeHelper.setVolume(AudioManager.STREAM_MUSIC, value, showUi, sendEvent);
  }

  @Override
  public int getVoiceMaxVolumeFloatWindow() {
    return volumeHelper.getMaxVolume(getCorrectFloatWindowStreamTypeInMeiZuSB());
  }

  @Override
  public int getVoiceVolumeFloatWindow() {
    return volumeHelper.getVolume(getCorrectFloatWindowStreamTypeInMeiZuSB());
  }

  @Override
  public void setStreamTypeVoiceVolumeFloatWindow(int value) {
    Log.v(TAG7, "set volume at float win. vol %d", value);
    int streamType = getCorrectFloatWindowStreamTypeInMeiZuSB();
    volumeHelper.setVolume(streamType, value, false, false);
  }

  final void stopRecording(boolean cancel) {
    // This also ignores stop or cancel before the first startRecord.
    if (this.recorder == null || currentRecord == null) {
      Log.w(TAG7, "not start yet");
      return;
    }
    recording = false;
    if (cancel) {
      // cancel and stop go to different recorder calls, so the recorder can tell a discarded take
      // from a finished one.
      recorder.cancel();
    } else {
      recorder.stop();
    }
  }

  private void pauseTeamVoice() {
    ManagerProxy.getManager(TeamVoiceService.class).pause();
  }

  private void resumeTeamVoice() {
    ManagerProxy.getManager(TeamVoiceService.class).resume();
  }

  /**
   * 获取wakelock，暂停语音播放
   */
  final void handleOnRecordStart() {
    // Recording holds the TAG7 wake lock and pauses any playback until handleOnRecordStop.
    WakeLockManager.getInstance().acquireWakeLock(context, TAG7);
    if (player != null) {
      player.pause();
    }
  }

  /**
   * resume teamvoice ，wakelock调整
   */
  final void handleOnRecordStop() {
    resumeTeamVoice();
    // This releases the lock taken in handleOnRecordStart and resumes the player, so the two calls
    // must pair.
    WakeLockManager.getInstance().releaseWakeLock(TAG7);
    if (player != null) {
      player.resume();
    }
  }

  /**
   * pause teamvoice，申请音频焦点，音量处理，获取wakelock
   */
  final void handleOnVoicePlayStart() {
    pauseTeamVoice();
    requestAudioFocus();
    // raiseVoice and restoreVoice are skipped under the same device check, so every raise has a
    // matching restore.
    if (!SystemHelper.Device.isMeiZu()) {
      soundHelper.raiseVoice();
    }
    // Playback uses PLAY_TAG, so its lock is independent of the recording lock.
    WakeLockManager.getInstance().acquireWakeLock(context, PLAY_TAG);
  }

  final void handleOnVoicePlayStop() {
    handleOnVoicePlayStop(false);
  }

  /**
   * resume teamvoice，释放音频焦点和wakelock
   */
  final void handleOnVoicePlayStop(boolean isAlertPlay) {
    Log.i(className, "handleOnVoicePlayStop %b", isAlertPlay);

    // Alert playback skips the speaker, team voice and volume restore, but still gives up focus
    // and the wake lock.
    if (!isAlertPlay) {
      resumeSpeakerIfNeed();
      resumeTeamVoice();
      if (!SystemHelper.Device.isMeiZu()) {
        soundHelper.restoreVoice();
      }
    }
    abandonAudioFocus();
    WakeLockManager.getInstance().releaseWakeLock(PLAY_TAG);
  }

  final void updateVoiceSetting() {
    boolean headsetOn = audioManager.isWiredHeadsetOn();
    if (!headsetOn) {
      // The wired headset state is mirrored into volumeHelper's earphone mode.
      volumeHelper.setEarPhoneMode(false);
      if (isEarPhoneMode()) {

      }
    } else {
      volumeHelper.setEarPhoneMode(true);
    }
    int appStreamType = 0;
    int floatWindowStreamType = 0;
    Log.v(TAG7, "head set on %b app stream type %d float win stream type %d", headsetOn,
        appStreamType, floatWindowStreamType);
    // Both stream types handed to volumeHelper are 0, whichever branch ran above.
    volumeHelper.setFloatStreamTypeValue(appStreamType);
    volumeHelper.setFloatWindowStreamType(floatWindowStreamType);
  }

  // 魅族设备插耳机时使用音乐流
  private int getCorrectStreamTypeInMeiZuSB() {
    int streamType = 0;
    // When the device check matches and a headset is on, STREAM_MUSIC is used; otherwise the
    // stream stored in volumeHelper.
    if (SystemHelper.Device.isMeiZu() && isHeadsetOn()) {
      streamType = AudioManager.STREAM_MUSIC;
    } else {
      streamType = volumeHelper.getFloatStreamType();
    }
    return streamType;
  }

  private int getCorrectFloatWindowStreamTypeInMeiZuSB() {
    int streamType = 0;
    if (SystemHelper.Device.isMeiZu() && isHeadsetOn()) {
      streamType = AudioManager.STREAM_MUSIC;
    } else {
      streamType = volumeHelper.getFloatWindowStreamType();
    }
    return streamType;
  }

  private int getCorrentEarPhoneModeStreamType() {
    return SystemHelper.Device.isMeiZu() && isHeadsetOn() ? AudioManager.STREAM_MUSIC
        : AudioManager.STREAM_VOICE_CALL;
  }

  final void markRecordCancelled() {
    // The mark methods assume startRecord has set currentRecord.
    currentRecord.status = RecordStatus.CANCELLED;
  }

  final void markRecordTooShort() {
    currentRecord.status = RecordStatus.TOO_SHORT;
  }

  final void markRecordTooLong() {
    currentRecord.status = RecordStatus.TOO_LONG;
  }

  final void markRecordFinished() {
    // Finishing also moves the record into WAITING_FINISH, unlike the other mark methods.
    currentRecord.status = RecordStatus.DONE;
    currentRecord.state = VoiceInfoState.WAITING_FINISH;
  }

  final void notifyRecordStart() {
    // Each event names its interface method as a string, which must match the method declared in
    // IVoiceRecordEvent or IVoicePlayEvent.
    EventCenter.notifyClients(IVoiceRecordEvent.class, "onRecordStart");
  }

  final void notifyRecordFinish(VoiceInfo record) {
    Log.d(TAG7, "notifyRecordFinish %s", record);
    EventCenter.notifyClients(IVoiceRecordEvent.class, "onRecordFinished", record);
  }

  final void notifyRecordError(int errorCode) {
    EventCenter.notifyClients(IVoiceRecordEvent.class, "onRecordError", errorCode);
  }

  final void notifyPlayStart(ChatMessage msg) {
    Log.d(TAG7, "notifyPlayStart cid %d sid %d", msg.contentIndex, msg.subIndex);
    EventCenter.notifyClients(IVoicePlayEvent.class, "onVoicePlayStart", msg);
  }

  final void notifyPlayComplete(ChatMessage msg) {
    Log.d(TAG7, "notifyPlayComplete cid %d sid %d", msg.contentIndex, msg.subIndex);
    EventCenter.notifyClients(IVoicePlayEvent.class, "onVoicePlayCompletion", msg);
  }

  final void notifyPlayError(ChatMessage message, int errorCode, String errorText) {
    Log.d(TAG7, "notifyPlayError cid %d sid %d", message.contentIndex, message.subIndex);
    EventCenter.notifyClients(IVoicePlayEvent.class, "onVoicePlayError", message, errorCode,
        errorText);
  }

  final void notifyPlayCancel(ChatMessage message) {
    Log.d(TAG7, "notifyPlayCancel cid %d sid %d", message.contentIndex, message.subIndex);
    EventCenter.notifyClients(IVoicePlayEvent.class, "onVoicePlayCancel", message);
  }
}
