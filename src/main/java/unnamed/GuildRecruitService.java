/*
 * Sends guild-recruitment requests over the command channel inherited from DbManager and turns
 * each reply into a ResultCallback call. Recruit parameters and the publish-guide flag are handed
 * off to a RecruitParamsCache. Each public request method builds a proto request with getProtoReq
 * and passes it to sendRequest with a command number from 470 to 474. onResp then routes the reply
 * carrying that same number to a private handler, which parses the body and reports the result.
 * Sync command 111 feeds parameter updates into the cache.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;
import com.rennonix.ga.model.gamecircle.RecruitGameDetailInfo;
import com.rennonix.ga.model.gamecircle.RecruitParamsInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildRecruitService extends DbManager implements GuildRecruitApi {

    private Context context;
    /**
     * Created with this service as owner, so the cache can log under its class name and parse sync
     * payloads through parsePbData.
     */
    private RecruitParamsCache paramsCache = new RecruitParamsCache(this);

    public GuildRecruitService(Context context) {
        this.context = context;

    }

    /**
     * Only sync command 111 carries recruit parameters; any other command falls through and is
     * ignored.
     */
    @Override
    protected void onSync(int syncCmd, List<SyncItem> msgList) {
        switch (syncCmd) {
            case 111: {
                paramsCache.syncParams(msgList);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Registers 111 as the only sync command this service receives, matching the single case in
     * onSync.
     */
    @Override
    protected Integer[] syncCmd() {
        return new Integer[]{
                111,
        };
    }

    /**
     * Replies to a sync request are handled exactly like pushed sync data, so both paths update
     * the parameter cache.
     */
    @Override
    protected void onSyncingBack(int syncCmd, List<SyncItem> msgList) {
        onSync(syncCmd, msgList);
    }

    /**
     * Each number here must pair with a case in onResp and with the command a request method
     * passes to sendRequest; without an entry, that reply is not routed to its handler.
     */
    @Override
    protected Integer[] responseCmd() {
        return new Integer[]{
                470,
                471,
                472,
                473,
                474};
    }

    @Override
    protected void onResp(int cmd, byte[] headBuf, byte[] bodyBuf, ResultCallback callback) {
        switch (cmd) {
            case 470:
                onPostGameGuildMemberRecruit(bodyBuf, callback);
                break;
            case 471:
                onSupportGuildRecruit(bodyBuf, callback);
                break;
            case 472:
                onGetGameRecruitList(bodyBuf, callback);
                break;
            case 473:
                onReportGameRecruit(bodyBuf, callback);
                break;
            case 474:
                onGetRecruitGameList(bodyBuf, callback);
                break;
            default:
                break;
        }
    }

    /**
     * Copies game, platform, server, content and image URLs from info into the request and sends
     * it as command 470.
     */
    @Override
    public void postGameGuildMemberRecruit(GuildRecruitDetailInfo info, int action, ResultCallback callback) {
        Log.i(className, "postGameGuildMemberRecruit gameId " + info.mGameId + " guildId " + info.mGuildId + " postType " + action);

        PostRecruitRequest req = getProtoReq(PostRecruitRequest.class);
        if(info != null) {
            req.postType = action;
            req.gameId = info.mGameId;
            req.platformType = info.mPlatformType;
            req.gameServer = info.mGuildGameServer;
            req.content = info.mRecruitContent;
            // Each image URL element is turned into a String with String.valueOf; a null list
            // leaves imageUrls unset.
            if (info.mImageUrlList != null) {
                req.imageUrls = new String[info.mImageUrlList.size()];
                for (int i = 0; i < info.mImageUrlList.size(); ++i) {
                    req.imageUrls[i] = String.valueOf(info.mImageUrlList.get(i));
                }
            }
            // The recruit id is attached only for a non-zero action, so an action of 0 sends no
            // recruitId.
            if (action != 0) {
                req.postType = action;
                req.recruitId = info.mRecruitId;
            }
            sendRequest(470, req, callback);
        }
    }

    /**
     * Reports code, message, recruit id and an extra value. recruitId stays 0 unless the code is
     * 0, and value stays 0 unless extraFlag is 1. For example, code 3 with extraFlag 1 and
     * extraValue 20 gives (3, message, 0, 20). A null parse result calls nothing here.
     */
    private void onPostGameGuildMemberRecruit(byte[] bodyBuf, ResultCallback callback) {
        PostRecruitResponse response = parseRespData(PostRecruitResponse.class, bodyBuf, callback);
        if (response != null) {
            int value = 0;
            int resultCode = response.baseResp.code;
            int recruitId = 0;
            if (resultCode == 0) {
                recruitId = response.recruitId;
            }

            if (callback != null) {
                if (response.extraFlag == 1) {
                    value = response.extraValue;
                }
                callback.onResult(resultCode, response.baseResp.message, recruitId, value);
            }
        }
    }

    @Override
    public void supportGuildRecruit(int page, int pageSize, ResultCallback callback) {
        SupportRecruitRequest req = getProtoReq(SupportRecruitRequest.class);
        // When page or pageSize is zero, nothing is sent and the callback is never called.
        if (page != 0 && pageSize != 0) {
            req.page = page;
            req.pageSize = pageSize;
            sendRequest(471, req, callback);
        }
    }

    /**
     * Passes code, message, resultValue and extraValue through unchanged, whatever the code.
     */
    private void onSupportGuildRecruit(byte[] bodyBuf, ResultCallback callback) {
        SupportRecruitResponse response = parseRespData(SupportRecruitResponse.class, bodyBuf, callback);
        if (response != null) {
            if (response.baseResp.code == 0) {
            }

            if (callback != null) {
                callback.onResult(response.baseResp.code, response.baseResp.message,
                        response.resultValue, response.extraValue);
            }
        }
    }

    /**
     * The arguments fill the paging fields by position: gameId goes into offset, startId into
     * limit and off into page.
     */
    @Override
    public void requestGameRecruitList(int gameId, int startId, int off, ResultCallback callback) {
        Log.i(className, "requestGameRecruitList  gameId " + gameId + " startId " + startId);
        PagingRequest req = getProtoReq(PagingRequest.class);
        req.offset = gameId;
        req.limit = startId;
        req.page = off;
        sendRequest(472, req, callback);
    }

    /**
     * On code 0, the count is the server total and every item becomes a GuildRecruitDetailInfo.
     * Any other code reports count 0 with an empty list, so the callback never receives a null
     * list.
     */
    private void onGetGameRecruitList(byte[] bodyBuf, ResultCallback callback) {
        ItemListResponse4 likeResponse = parseRespData(ItemListResponse4.class, bodyBuf, callback);
        if (likeResponse != null) {
            Log.i(className, "onGetGameRecruitList" + likeResponse.header.code + " gameId " + likeResponse.code + " all-recruit-count " + likeResponse.total);
            int code = likeResponse.header.code;
            int count = 0;
            List<GuildRecruitDetailInfo> list = new ArrayList<>();
            if (code == 0) {
                count = likeResponse.total;
                if (likeResponse.items != null) {
                    for (int i = 0; i < likeResponse.items.length; i++) {
                        list.add(new GuildRecruitDetailInfo(likeResponse.items[i]));
                    }
                }
            }
            if (callback != null) {
                callback.onResult(code, likeResponse.header.message, count, list);
            }
        }
    }

    /**
     * Sends command 473 with the recruit id and reason; this method is declared only on this
     * class, not on GuildRecruitApi.
     */
    public void reportGameRecruit(int recruitId, String reason, ResultCallback callback) {
        ReportRecruitRequest req = getProtoReq(ReportRecruitRequest.class);
        req.recruitId = recruitId;
        req.reason = reason;
        sendRequest(473, req, callback);
    }

    /**
     * value is taken from the response only when the code is 0; otherwise 0 is reported.
     */
    private void onReportGameRecruit(byte[] bodyBuf, ResultCallback callback) {
        InnerBaseResponse likeResponse = parseRespData(InnerBaseResponse.class, bodyBuf, callback);
        if (likeResponse != null) {
            int value = 0;
            if (likeResponse.baseResp.code == 0) {
                value = likeResponse.value;
            }
            if (callback != null) {
                callback.onResult(likeResponse.baseResp.code, likeResponse.baseResp.message, value);
            }
        }
    }

    @Override
    public void requestRecruitGameList(ResultCallback callback) {
        RecruitGameListRequest req = getProtoReq(RecruitGameListRequest.class);
        Log.i(className, "onGetRecruitGameList" + req.baseReq.toString());
        sendRequest(474, req, callback);
    }

    /**
     * Entries are converted only on code 0. When parsing yields null, the callback is not called
     * at all, though the log line still records "null".
     */
    private void onGetRecruitGameList(byte[] bodyBuf, ResultCallback callback) {
        RecruitGameListResponse response = parseRespData(RecruitGameListResponse.class, bodyBuf, callback);
        Log.i(className, "onGetRecruitGameList" + (response != null ? String.valueOf(response.header.code) : "null"));
        List<RecruitGameDetailInfo> list = new ArrayList<>();
        if (response != null) {
            if (response.header.code == 0) {
                if(response.entries != null) {
                    for (int i = 0; i < response.entries.length; i++) {
                        list.add(new RecruitGameDetailInfo(response.entries[i]));
                    }
                }
            }
            if (callback != null) {
                callback.onResult(response.header.code, response.header.message, list);
            }
        }
    }

    /**
     * The parameter and guide-flag accessors delegate to paramsCache, which reads SimpleCache on
     * each call.
     */
    @Override
    public RecruitParamsInfo getRecruitParams() {
        return paramsCache.getParams();
    }

    @Override
    public void markRecruitPublishGuideKnown() {
        paramsCache.markGuideKnown();
    }

    @Override
    public boolean checkRecruitPublishGuildKnown() {
        return paramsCache.isGuideKnown();
    }

    @Override
    public void onMemoryLow() {

    }
}
