/*
 * Thread that makes one writeText call on its owner, using the three strings captured at
 * construction, once start is called.
 */
package unnamed;

final class BackgroundWorkerThread extends Thread {

	final TextFileWriter owner;
	final String firstValue;
	final String secondValue;
	final String thirdValue;

	BackgroundWorkerThread(TextFileWriter owner, String firstValue, String secondValue, String thirdValue) {
		super();
		this.owner = owner;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.thirdValue = thirdValue;
	}

	@Override
	public final void run() {
		owner.writeText(firstValue, secondValue, thirdValue);
	}
}
