/*
 * On each timer interval, reads the voice manager's peak amplitude and current duration (cast to
 * int) and posts both to the owner's main handler, so the UI update runs there.
 */
package unnamed;

class AmplitudeTask extends PeriodicCountDownTimer {
	final FloatWindowManager owner;

	AmplitudeTask(FloatWindowManager owner) {
		this.owner = owner;
	}

	@Override
	public void onInterval() {
		int maxAmplitude = ManagerProxy.getManager(VoiceManager.class).getMaxAmplitude();
		int duration = (int) ManagerProxy.getManager(VoiceManager.class).getCurrentDuration();
		owner.mainHandler.post(new AmplitudeRunnable(this, maxAmplitude, duration));
	}
}
