/*
 * Top-level manager with no response commands. Its init only logs and does not call
 * BaseManager.init, so it registers no event handlers, while uninit still runs the base teardown.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public class AppManager extends BaseManager {
	@Override
	protected Integer[] responseCmd() {
		return null;
	}

	public AppManager() {
		Log.i(className, "AppManager construct");
		
	}

	@Override
	public void init() {
		Log.i(className, "AppManager init");
		
	}
	
	@Override
	public void uninit() {
		Log.i(className, "AppManager uninit");
		
		super.uninit();
	}

	@Override
	public void onMemoryLow() {
		
	}
}
