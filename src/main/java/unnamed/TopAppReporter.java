package unnamed;

import android.text.TextUtils;

/**
 * Reports which app is on top while the user is in a voice scene (1: a team voice room).
 */
final class TopAppReporter {

    static void reportTopApp(int scene) {
        GameService gameService = ManagerProxy.getManager(GameService.class);
        String topApp = gameService != null ? gameService.getTopApp() : null;
        if (!TextUtils.isEmpty(topApp)) {
            StatisticReporter.reportEvent(null, "voice_top_app_" + scene, topApp);
        }
    }
}
