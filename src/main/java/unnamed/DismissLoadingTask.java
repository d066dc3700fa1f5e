/*
 * Runnable that closes the shared loading dialog through UiHelper.dismissLoading when it runs.
 */
package unnamed;

final class DismissLoadingTask implements Runnable {
	
	@Override
	public void run() {
		UiHelper.dismissLoading();
	}
}
