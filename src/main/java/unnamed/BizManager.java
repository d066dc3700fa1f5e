/*
 * Top-level manager with no response commands. Its init only logs and does not call
 * BaseManager.init, so it registers no event handlers, while uninit still runs the base teardown.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public class BizManager extends BaseManager {
	@Override
	protected Integer[] responseCmd() {
		return null;
	}

	public BizManager() {
		Log.i(className, "BizManager construct");
		
	}

	@Override
	public void init() {
		Log.i(className, "BizManager init");
		
	}
	
	@Override
	public void uninit() {
		Log.i(className, "BizManager uninit");
		
		super.uninit();
	}

	@Override
	public void onMemoryLow() {
		
	}
}
