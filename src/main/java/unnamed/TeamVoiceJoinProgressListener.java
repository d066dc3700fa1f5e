/*
 * Single-method callback interface; implementers supply joinTeamVoiceDisMissProgress.
 */
package unnamed;

public interface TeamVoiceJoinProgressListener {
    void joinTeamVoiceDisMissProgress();
}
