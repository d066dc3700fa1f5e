/*
 * Declares the game operations available as a service; it extends ServiceBase. Methods that take a
 * ResultCallback return nothing and report through it, while the rest answer directly with lists,
 * single games, flags or a download progress value. The operations cover top and hot lists, guild
 * and local games, starting, downloading and installing games, searching, and a per-path
 * float-voice setting.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.CFGameInfo;
import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GameDetailInfo;
import com.rennonix.ga.model.game.LocalGame;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.TopGame;

import java.util.List;
import java.util.Map;

public interface GameService extends ServiceBase {
    void requestHotTopGameList(ResultCallback callback);

    void requestTopGameList(ResultCallback callback);

    /**
     * Four startGame overloads exist: by path or by game id, each with or without a Context; only
     * the id form with a Context takes gameParams.
     */
    void startGame(Context context, String path, ResultCallback resultCallback);

    void startGame(Context context, int gameId, String gameParams, ResultCallback resultCallback);

    void startGame(String path, ResultCallback resultCallback);

    void startGame(int gameId, ResultCallback resultCallback);

    /**
     * These four checks, together with getGameDownloadProgress, query a single game's state by id.
     */
    boolean isGameDownloading(int gameId);

    boolean isGameDownloadInterrupt(int gameId);

    boolean isGameDownloaded(int gameId);

    boolean isGameInstalled(int gameId);

    void installGame(int gameId);

    void ignoreGameProcess();

    String getTopApp();

    TopGame getTopGame(int gameId);

    List<TopGame> getTopGameList();

    List<TopGame> getHotTopGameList();

    float getGameDownloadProgress(int gameId);

    void queryHotGames(ResultCallback resultCallback);

    void pauseDownloadGame(int gameId);

    void reportStartGameDownload(int gameId, ResultCallback resultCallback);

    void requestUserGames(String path, ResultCallback resultCallback);

    void requestGuildPlayingGame(ResultCallback resultCallback);

    void requestSearchGuildGamePlay(ResultCallback resultCallback);

    List<Game> getSearchGuildPlayingGameList();

    List<GameDetailInfo> getHotGameList();

    List<GameDetailInfo> getNewGameList();

    List<GameDetailInfo> getBestGameList();

    List<LocalGame> getLocalGames();

    boolean haveReportGame();

    void requestGameTabGetList(ResultCallback resultCallback);

    /**
     * Takes game ids and tab ids as two int arrays, plus a refresh flag.
     */
    void updateHomeTabGameListCache(int[] gameIds, int[] tabIds, boolean refresh);

    BaseGame getHomeTabGame(int gameId);

    TopGame getHotTopGame(int gameId);

    void searchGame(String name, boolean serverIn, ResultCallback resultCallback);

    void searchGameAreaAndGameCircle(String path, ResultCallback resultCallback);

    /**
     * Paired with getGameOpenFloatVoice, which reads the flag back for the same path.
     */
    void setGameOpenFloatVoice(String path, boolean openVoice);

    boolean getGameOpenFloatVoice(String path);

    CFGameInfo getCFGameInfo();

    Map<Integer, List<Game>> getGuildPlayingGame();

    boolean shouldShowFloatWindow();

    void saveSyncTopGame(List<TopGame> topGameList);

    List<MatchedGame> getMatchedGames();
}
