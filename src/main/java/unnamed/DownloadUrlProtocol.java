/*
 * Sends download URL requests for a game and turns the replies into ResultCallback results. Game
 * type 0 sends a GameDownloadUrlRequest with code 131, and type 1 sends a CountRequest3 with code
 * 321. Each response handler parses the bytes through the manager, logs the code and passes the
 * code and message to the callback, plus any returned values.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.game.TopGame;

class DownloadUrlProtocol {
    final GameDownloadManager owner;

    DownloadUrlProtocol(GameDownloadManager gameDownloadManager) {
        owner = gameDownloadManager;
    }

    public void requestDownloadUrl(int gameId, int gameType, ResultCallback result) {
        if (gameType == 0) {
            GameDownloadUrlRequest req = owner.getProtoReq(GameDownloadUrlRequest.class);
            req.gameId = gameId;
            owner.sendRequest(131, req, result);
        } else {
            // Any other game type sends nothing, so the callback is never called.
            if (gameType == 1) {
                CountRequest3 req = owner.getProtoReq(CountRequest3.class);
                req.pageSize = gameId;
                owner.sendRequest(321, req, result);
            }
        }
    }

    public void onDownloadUrlResponse(byte[] data, ResultCallback result) {
        UserProfile resp = owner.parseRespData(UserProfile.class, data, result);
        // A null parse result ends handling here, and this method then calls no callback.
        if (resp == null) return;
        Log.i(owner.className, "onGetDownloadUrl %d %s", new Object[]{Integer.valueOf(resp.header.code), resp.nickname});
        if (resp.header.code == 0) {
            int gameId = resp.flags;
            // On success the game id comes back in flags; if it names a known top game, that
            // game's circle join status cache is refreshed.
            TopGame topGame = ManagerProxy.getManager(GameService.class).getTopGame(gameId);
            if (topGame != null) {
                ManagerProxy.getManager(CircleService.class).updateJoinCircleStatusCache(topGame.circleId);
            }
        }
        if (result != null)
            result.onResult(resp.header.code, resp.header.message, resp.nickname, resp.avatar, resp.phone, resp.email);
    }

    public void onGuildDownloadUrlResponse(byte[] data, ResultCallback result) {
        GetDownloadUrlResponse resp = owner.parseRespData(GetDownloadUrlResponse.class, data, result);
        if (resp == null) return;
        Log.i(owner.className, "onGetDownloadUrl " + resp.header.code);
        // The URL is left empty on a nonzero code, while the three extra values are passed on
        // either way.
        String url = "";
        if (resp.header.code == 0)
            url = resp.url;
        if (result != null)
            result.onResult(resp.header.code, resp.header.message, url, resp.extraD, resp.extraF, resp.extraE);
    }

    public void onGuildGameDownloadReportResponse(byte[] data, ResultCallback result) {
        PageRequest5 resp = owner.parseRespData(PageRequest5.class, data, result);
        if (resp == null) return;
        Log.i(owner.className, "onGuildGameDownloadReport " + resp.header.code);
        if (resp.header.code == 0) {
        }
        if (result != null)
            result.onResult(resp.header.code, resp.header.message);
    }
}
