/*
 * Reacts to changes of the foreground app by starting the application's keep-alive, but only when
 * the change is reported on a cellular network; the package names and orientation are ignored.
 */
package unnamed;

import com.rennonix.ga.app.GameAsstApplication;
import com.rennonix.ga.service.game.IApplicationEvent;

//前台应用变化的监听器
public class TopApplicationListener implements IApplicationEvent.RunningApplicationEvent {
	final GameAsstApplication application;

	public TopApplicationListener(GameAsstApplication application) {
		this.application = application;
	}

	@Override
	public void onTopApplicationChange(String pkg, String lastPkg, boolean isCellularNetwork, boolean isLandscape) {
		if (isCellularNetwork) {
			GameAsstApplication.startKeepAliveFor(application);
		}
	}
}
