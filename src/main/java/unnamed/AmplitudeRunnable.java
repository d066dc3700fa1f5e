/*
 * Carries one amplitude and duration sample to the main thread and hands it to the pending record
 * callback, if one is set when it runs.
 */
package unnamed;

class AmplitudeRunnable implements Runnable {
	final AmplitudeTask owner;
	final int amplitude;
	final int duration;


	AmplitudeRunnable(AmplitudeTask pair, int amp, int duration) {
		this.owner = pair;
		this.amplitude = amp;
		this.duration = duration;
	}


	@Override
	public void run() {
		if (owner.owner.pendingRecord != null) {
			owner.owner.pendingRecord.second.onAmplitudeUpdate(amplitude, duration);
		}
	}
}
