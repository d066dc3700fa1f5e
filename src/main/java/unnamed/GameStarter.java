/*
 * Starts the float window service, then asks GameService to start a game, by package name or by
 * game id; the result goes to the caller's callback.
 */
package unnamed;

import android.app.Activity;

import com.rennonix.ga.client.floatwindow.sdk.FloatInterfaceService;

/**
 * Starter游戏工具类
 * 
 */
public class GameStarter {

	/**
	 * 根据包名启动游戏
	 */
	public static void startGameByPackage(Activity activity, String packageName, ResultCallback callback) {
		// 启动浮窗服务
		FloatInterfaceService.startFloatService(activity);
		ManagerProxy.getManager(GameService.class).startGame(activity, packageName, callback);
	}

	/**
	 * 根据游戏id启动游戏
	 */
	public static void startGameById(Activity activity, int gameId, ResultCallback callback) {
		// 启动浮窗服务
		FloatInterfaceService.startFloatService(activity);
		// Unlike the package variant, the activity is not passed on to GameService.
		ManagerProxy.getManager(GameService.class).startGame(gameId, callback);
	}
}
