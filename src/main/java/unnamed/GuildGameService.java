package unnamed;

import com.rennonix.ga.model.game.Game;
import com.rennonix.ga.model.game.GuildMemberGameDownloadInfo;
import com.rennonix.ga.model.guild.GuildDetailInfo;

import java.util.List;

/**
 * Guild game operations. Methods taking a ResultCallback return nothing and answer through it; the
 * others return their value directly.
 */
public interface GuildGameService extends ServiceBase {

    /**
     * 公会设置的游戏列表
     * @return 当前公会设置的游戏列表
     */
    List<Game> getGuildGameList(GuildDetailInfo guildInfo);

    /**
     * 获取公会的全部游戏列表
     * @return 公会的游戏列表
     */
    List<Game> getAllGuildGameList(GuildDetailInfo guildInfo);

    /**
     * 请求获取我的公会游戏列表
     * @param callback 异步回调
     */
    void requestMyGuildGameList(final ResultCallback callback);

    /**
     * 设置游戏是否使用用户自定义链接
     *
     * @param gameId 游戏id
     * @param useCustomUrl 是否使用用户自定义链接
     * @param callback 异步回调
     */
    void setGameUseCustomUrl(final int gameId, final boolean useCustomUrl, final ResultCallback callback);

    /**
     * 添加游戏
     *
     * @param gameIds 游戏id列表
     * @param callback 异步回调
     */
    void addGuildGame(final List<Integer> gameIds, final ResultCallback callback);

    /**
     * 删除游戏
     *
     * @param gameId 游戏id
     * @param callback 异步回调
     */
    void deleteGuildGame(final int gameId, final ResultCallback callback);

    /**
     * 修改游戏
     *
     * @param game 游戏
     * @param callback 异步回调
     */
    void modifyGuildGame(final Game game, final ResultCallback callback);

    /**
     * 请求获取成员游戏下载信息
     *
     * @param callback 异步回调
     */
    void requestMemberDownloadList(final ResultCallback callback);

    /**
     * Synchronous counterpart of requestMyGuildGameList; it returns a list at once, with no
     * callback.
     */
    List<Game> getMyGuildGameList();

    /**
     * 获取成员游戏下载信息列表
     */
    List<GuildMemberGameDownloadInfo> getMemberDownloadList();

    /**
     * 获取游戏的全部信息
     */
    Game getGameInfo(int gameID);

    /**
     * 更新我的游戏列表的排序
     */
    void modifyGuildGameOrder(final List<Integer> gameIds, final ResultCallback callback);

    /**
     * Returns the count directly, with no request or callback.
     */
    int getMyGuildGameCount();

    /**
     * 获取我的游戏列表
     */
    List<Game> getMyAllGuildGameList();

    /**
     * 获取新添加的游戏的 id 列表
     * @return id 列表
     */
    List<Integer> getNewGuildGameIdList();
}
