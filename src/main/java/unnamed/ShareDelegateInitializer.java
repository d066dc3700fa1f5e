/*
 * init logs once, then registers two handlers with the ShareManager singleton: ShareDelegate as
 * the internal share handler and ShareInfoDelegate as the share handler.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public class ShareDelegateInitializer {

	private static final String tag = ShareDelegateInitializer.class.getSimpleName();
	
	public static void init() {
		Log.i(tag, "init delegate");
		registerShareDelegate();
		registerShareInfoDelegate();
	}

	private static void registerShareDelegate() {
		ShareManager.getInstance().setShareInternalHandler(new ShareDelegate());
	}

	private static void registerShareInfoDelegate() {
		// share info handler
		ShareManager.getInstance().setShareHandler(new ShareInfoDelegate());
	}
}
