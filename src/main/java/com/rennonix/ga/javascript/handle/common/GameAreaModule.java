/*
 * Exposes game operations to JavaScript in a WebView. Each operation is an IApiMethod stored in
 * the inherited methodMap under a string key, so it can be looked up by name and called with one
 * string parameter. Query methods parse that parameter as a game id and return the service's
 * answer as a string. Actions that start, install, pause or open games are posted to the UI thread
 * and return at once. The module's own gameId, fixed at construction, is used by the name and icon
 * lookups and filters download-progress events, which addEvents registers and which are pushed
 * back into the page as JavaScript calls.
 */
package com.rennonix.ga.javascript.handle.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.GameDownloadInfo;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.service.game.IGameEvent;

import unnamed.CircleService;
import unnamed.GameDownloadManager3;
import unnamed.GameService;
import unnamed.GameStarter;
import unnamed.JsCallback;
import unnamed.ManagerProxy;
import unnamed.NavigationUtil;
import unnamed.ResultCallback;
import unnamed.UiHelper;

public class GameAreaModule extends BaseModule implements IApiModule {
    public static final String MODULE_NAME = "gamearea";

    private static final String BLOCKLONGPRESS = "blockLongPressed";
    private static final String RECOVERLONGPRESS = "recoverLongPressed";
    private static final String CANCELDOWNLOADGAME = "cancelDownloadGame";
    private static final String ISGAMEINSTALL = "isGameInstall";
    private static final String GET_CURRENT_GAME_NAME = "getGameName";
    private static final String GET_CURRENT_GAME_ICON = "getGameIcon";
    private static final String ISGAMEDOWNLOADING = "isGameDownloading";
    /**
     * The JavaScript-facing key is "isGameDownloadrepeat", but the method it maps to checks
     * whether a download was interrupted.
     */
    private static final String ISGAMEDOWNLOADINTERRUPT = "isGameDownloadrepeat";
    private static final String ISGAMEDOWNLOADED = "isGameDownloaded";
    private static final String STARTGAMEBYGAMEID = "startGameById";
    private static final String INSTALLGAME = "installGame";
    private static final String UPDATEAPPGAMEFOLLOW = "updateAppGameFollow";
    private static final String GETGAMEDOWNLOADPROGRESS = "getGameDownloadProgress";
    private static final String START_GAME_BY_PKG_NAME = "startGameByPackage";
    private static final String START_H5_GAME = "startH5Game";

    private static final String IS_GAME_UPDATING = "isGameUpdating";
    /**
     * This is the game this page belongs to. getGameDownloadProgress and the progress callback
     * each have a local or parameter with the same name, so the callback reaches this field
     * through GameAreaModule.this.gameId.
     */
    int gameId;

    /**
     * Field initializers run after super() returns and before this body, so every anonymous
     * IApiMethod below already exists when it is put into methodMap. A key that is not put here
     * cannot be reached from JavaScript, even if its constant and field exist.
     */
    public GameAreaModule(Activity activity, WebView webView,int gameId) {
        super(activity, webView);
        this.gameId = gameId;
        methodMap.put(ISGAMEINSTALL, isGameInstall);
        methodMap.put(GET_CURRENT_GAME_NAME, getGameName);
        methodMap.put(GET_CURRENT_GAME_ICON, getGameIcon);
        methodMap.put(ISGAMEDOWNLOADING, isGameDownloading);
        methodMap.put(ISGAMEDOWNLOADINTERRUPT, isGameDownloadrepeat);
        methodMap.put(ISGAMEDOWNLOADED, isGameDownloaded);
        methodMap.put(IS_GAME_UPDATING, isGameUpdating);
        methodMap.put(STARTGAMEBYGAMEID, startGameById);
        methodMap.put(CANCELDOWNLOADGAME, cancelDownloadGame);
        methodMap.put(INSTALLGAME, installGame);
        methodMap.put(UPDATEAPPGAMEFOLLOW, updateAppGameFollow);
        methodMap.put(GETGAMEDOWNLOADPROGRESS, getGameDownloadProgress);
        methodMap.put(BLOCKLONGPRESS, blockLongPressed);
        methodMap.put(RECOVERLONGPRESS, recoverLongPressed);
        methodMap.put(START_GAME_BY_PKG_NAME, startGameByPackage);
        methodMap.put(START_H5_GAME, startH5Game);
    }

    private IApiMethod getGameDownloadProgress = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // This local gameId comes from the parameter, not the module field, so the page can
            // ask about any game. A null, empty or non-numeric parameter makes Integer.valueOf
            // throw NumberFormatException.
            int gameId = Integer.valueOf(param);
            return String.valueOf(ManagerProxy.getManager(GameService.class).getGameDownloadProgress(gameId));
        }
    };

    private IApiMethod updateAppGameFollow = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            Log.d(MODULE_NAME, "param " + param);
            if (!TextUtils.isEmpty(param)) {
                // Expects two comma-separated values; the second one is used as the circle id
                String[] uinStrs = param.replaceAll("\"", "").split(",");
                // For example, the parameter "\"12\",\"345\"" becomes 12,345 once the quotes are
                // stripped, splits into two parts, and refreshes the cache for circle 345. The
                // first value is not used, and any other number of parts is ignored without error.
                if (uinStrs.length == 2) {
                    int circleId = Integer.valueOf(uinStrs[1]);
                    ManagerProxy.getManager(CircleService.class).updateJoinCircleStatusCache(circleId);
                }
            }
            return null;
        }
    };

    private IApiMethod installGame = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            // Parsing happens inside the Runnable, so a bad id throws on the UI thread rather than
            // in invoke. The caller always gets null and does not wait for the install.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ManagerProxy.getManager(GameService.class).installGame(Integer.parseInt(param));
                }
            });
            return null;
        }
    };

    private IApiMethod cancelDownloadGame = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Cancelling is done by pausing the download, with 1 as the second argument.
                    ManagerProxy.getManager(GameDownloadManager3.class).pauseDownloadGame(Integer.parseInt(param),
                            1);
                }
            });
            // This "true" is returned before the posted pause has run, so it only says the request
            // was queued.
            return "true";
        }
    };

    private IApiMethod startGameById = new IApiMethod() {
        @Override
        public String invoke(final String param, final JsCallback callback) {
            // An empty or null id shows a toast and starts nothing, and the method still returns
            // null.
            if (TextUtils.isEmpty(param)) {
                UiHelper.showToastMessage(activity, "缺少有效的游戏ID");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GameStarter.startGameById(activity, Integer.parseInt(param), new ResultCallback(activity) {
                            @Override
                            public void onResult(int code, String msg, Object... args) {
                                // A code of 0 counts as success and stays silent. Any other code
                                // shows an error toast with that code and message.
                                if (0 != code) {
                                    UiHelper.showErrorToastWithCode(activity, code, msg);
                                }
                            }
                        });
                    }
                });
            }
            return null;
        }
    };

    private IApiMethod isGameDownloading = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // The status queries run on the calling thread, not the UI thread. String.valueOf
            // turns the boolean result into "true" or "false".
            return String.valueOf(ManagerProxy.getManager(GameService.class).isGameDownloading(Integer.parseInt(param)));
        }
    };

    private IApiMethod isGameDownloadrepeat = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(GameService.class).isGameDownloadInterrupt(Integer.parseInt(param)));
        }
    };

    private IApiMethod isGameDownloaded = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(GameService.class).isGameDownloaded(Integer.parseInt(param)));
        }
    };

    private IApiMethod isGameUpdating = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(GameDownloadManager3.class).isGameUpdating(Integer.parseInt(param)));
        }
    };

    private IApiMethod isGameInstall = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            return String.valueOf(ManagerProxy.getManager(GameService.class).isGameInstalled(Integer.parseInt(param)));
        }
    };

    private IApiMethod getGameName = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // The parameter is ignored, and the lookup always uses the module's gameId. When no
            // TopGame is found, the page gets an empty string instead of null.
            TopGame game = ManagerProxy.getManager(GameService.class).getTopGame(gameId);
            return game != null ? game.gameName : "";
        }
    };

    private IApiMethod getGameIcon = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            TopGame game = ManagerProxy.getManager(GameService.class).getTopGame(gameId);
            return game != null ? game.gameIconUrl : "";
        }
    };

    private IApiMethod blockLongPressed = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // Returning true marks the long click as consumed, so the WebView's default long-press
            // handling does not run while this listener is set.
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            return null;
        }
    };

    private IApiMethod recoverLongPressed = new IApiMethod() {
        @Override
        public String invoke(String param, JsCallback callback) {
            // Clearing the listener lets the default long-press behaviour happen again.
            webView.setOnLongClickListener(null);
            return null;
        }
    };

    private IApiMethod startGameByPackage = new IApiMethod() {
        @Override
        public String invoke(final String param, JsCallback callback) {
            if (TextUtils.isEmpty(param)) {
                UiHelper.showToastMessage(activity, "缺少有效的游戏包名");
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Here the parameter is passed through as a package name and is not parsed
                        // as a number. The result is handled the same way as in startGameById.
                        ManagerProxy.getManager(GameService.class).startGame(param, new ResultCallback(activity) {
                            @Override
                            public void onResult(int code, String msg, Object... args) {
                                if (0 != code) {
                                    UiHelper.showErrorToastWithCode(activity, code, msg);
                                }
                            }
                        });
                    }
                });
            }
            return null;
        }
    };

    private IApiMethod startH5Game = new IApiMethod() {
        @Override
        public String invoke(final String param, final JsCallback callback) {
            // A missing game name is reported twice, as a toast for the user and a log line, and
            // the method returns before anything is posted.
            if (TextUtils.isEmpty(param)) {
                UiHelper.showToastMessage(activity, "游戏名缺失，启动游戏失败");
                Log.i(myTag, "start h5 fail for param is null");
                return null;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The parameter is handed over unchanged as the web game's identifier.
                    NavigationUtil.startWebGameActivity(activity, param);
                }
            });
            return null;
        }
    };

    /**
     * Only progress events are acted on; the success, restart and failure callbacks do nothing.
     */
    private IGameEvent.IGameDownloadEvent createDownloadEvent(){
        return new IGameEvent.IGameDownloadEvent() {
            @Override
            public void onGameDownloadSuccess(int gameId) {

            }

            @Override
            public void onGameDownloadRestart(GameDownloadInfo gameDownloadInfo) {

            }

            @Override
            public void onGameDownloadFailure(int gameId, int downloadState, int errorCode, String errorMessage) {

            }

            @Override
            public void onGameDownloadProgress(int gameId, float percentage, String downloadedSizeText, String speedText) {
                // Progress events arrive for every game, so only events for this module's game
                // reach the page.
                if (GameAreaModule.this.gameId == gameId)
                {
                    // With percentage 42.5f the script is
                    // javascript:myWebview.onGameDownloadProgress(42.5), since the float is turned
                    // into text by string concatenation. The page must define
                    // myWebview.onGameDownloadProgress to receive it.
                    String js = "javascript:myWebview.onGameDownloadProgress(" + percentage + ")";
                    evaluateJavaScript(js);
                }
            }
        };
    }

    @Override
    protected void addEvents() {
        // The base class registers its own events first, then this module's download listener is
        // added with the activity as its source.
        super.addEvents();
        EventCenter.addHandlerWithSource(activity, createDownloadEvent());
    }

    @Override
    public String moduleName() {
        // This is the same "gamearea" name held in MODULE_NAME.
        return MODULE_NAME;
    }
}
