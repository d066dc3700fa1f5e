/*
 * Receives the player's results: on success it stores the playing message in the manager and
 * broadcasts play start. On data it sets the app stream type from the mode before starting focus,
 * volume and wake lock handling.
 */
package unnamed;

class VoicePlayListener3 implements DataListener {
  VoicePlayListener3(VoiceManager2 voiceManager) {
    super();
    this.voiceManager = voiceManager;
  }

  final VoiceManager2 voiceManager;

  @Override
  public void onSuccess(Object attach) {
    ChatMessage msg = (ChatMessage) attach;
    voiceManager.playingMessage = msg;
    voiceManager.notifyPlayStart(msg);
  }

  @Override
  public void onData(Object atth, int mode) {
    voiceManager.volumeHelper.setAppStreamType(mode);
    voiceManager.handleOnVoicePlayStart();
  }
}
