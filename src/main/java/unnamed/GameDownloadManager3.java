package unnamed;

import com.rennonix.ga.model.game.GameDownloadInfo;

import java.util.List;

/**
 * Game download service. Most calls identify a game by gameId together with gameSource.
 * isGameUpdating takes only gameId, and deleteDownloadedGameByPkgName takes a package name.
 */
public interface GameDownloadManager3 extends ServiceBase {

    /**
     * Returns the icon url of the game.
     * @param gameId int
     * @return string
     */
    public String getGameIconUrl(int gameId);

    /**
     * Checks whether the game is downloaded.
     * @param gameId int
     * @param gameSource int
     * @return boolean
     */
    public boolean isGameDownloaded(int gameId, int gameSource);

    /**
     * Checks whether the game is being downloaded.
     * @param gameId int
     * @param gameSource int
     * @return boolean
     */
    public boolean isGameDownloading(int gameId, int gameSource);

    public boolean isGameDownloadInterrupt(int gameId, int gameSource);

    /**
     * Returns the current game download progress.
     * @param gameId int
     * @param gameSource int
     * @return float
     */
    public float getGameDownloadProgress(int gameId, int gameSource);

    /**
     * Installs the game.
     * @param gameId int
     * @param gameSource int
     */
    public void installGame(int gameId, int gameSource);

    /**
     * Installs the game with callback.
     * @param gameId int
     * @param gameSource int
     * @param callback ResultCallback
     */
    public void installGame(int gameId, int gameSource, ResultCallback callback);

    /**
     * Downloads the game.
     * @param gameId int
     * @param gameSource int
     */
    public void downloadGame(int gameId, int gameSource);

    /**
     * Downloads the game with callback.
     * @param gameId int
     * @param gameSource int
     * @param callback ResultCallback
     */
    public void downloadGame(int gameId, int gameSource, ResultCallback callback);

    /**
     * Pauses the downloading game. @see: downloadGame
     * @param gameId int
     * @param gameSource int
     */
    public void pauseDownloadGame(int gameId, int gameSource);

    /**
     * Cancels the downloading game. @see: downloadGame
     * @param gameId int
     * @param gameSource int
     */
    public void cancelDownloadGame(int gameId, int gameSource);

    /**
     * Deletes the downloading game. @see: downloadGame
     * @param gameId int
     * @param gameSource int
     * @return boolean
     */
    public boolean deleteDownloadGame(int gameId, int gameSource);

    /**
     * Identified by package name rather than by id and source.
     */
    public void deleteDownloadedGameByPkgName(String game);

    public boolean hasGameDownloading();

    public int getDownloadingCount();

    public boolean isGameInstalled(int gameId, int gameSource);

    /**
     * Keyed by gameId alone, unlike the other queries.
     */
    public boolean isGameUpdating(int gameId);

    public boolean hasDownloadUpdate();

    /**
     * Like the two lists below, this takes no arguments and covers every game.
     */
    public List<GameDownloadInfo> getGameDownloadedList();

    public List<GameDownloadInfo> getGameUpdateList();

    public List<GameDownloadInfo> getGameDownloadingList();
}
