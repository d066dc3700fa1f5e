/*
 * Receives recording start, periodic amplitude and duration samples, the finished info, and stop.
 */
package unnamed;

public interface VoiceRecorderCallback {
	void onRecordStart();

	void onAmplitudeUpdate(int amp, int duration);

	void onRecordFinished(VoiceInfo info);

	void onRecordStop();

}
