/*
 * Keeps the client side of game circles: it builds protocol requests for joining, quitting,
 * topics, comments, likes, highlights, reports and mutes, and sends each through sendRequest under
 * a numeric command. Replies come back through onResp, which hands each command to a handler that
 * parses the body, updates the shared GameCircleCache, and then calls the caller's ResultCallback
 * with the server code and message. Pushed sync items for two commands go either to the message
 * DAO or to the same cache. Topics and comments with images are first compressed on a background
 * thread, and topics still being posted are tracked by client id so a failed send can be kept.
 * onDbOpen must run before the message counters and queries are meaningful, and init registers the
 * account, signup and version event handlers.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.TopGame;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleKeeper;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.CircleUserInfo;
import com.rennonix.ga.service.app.history.IVersionChangeEvent;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;
import com.rennonix.ga.service.offacct.IOfficialAccountEvent;
import com.rennonix.ga.service.user.signup.ISignupEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * All cache reads and writes in this class go through topicCache; the handlers change cached list
 * objects in place and then write them back with the matching put or save call.
 */
public class GameCircleManager extends DbManager implements CircleService {
    /**
     * Assigned in this class only by onDbOpen, from the message table's unread count, and returned
     * as is by getUnreadMessageCount.
     */
    int unreadMessageCount;
    /**
     * Holds circles, the three dynamic data lists, topic lists per circle, highlight lists,
     * comment and like lists, failed topics and latest topic ids; it is cleared when the database
     * closes.
     */
    GameCircleCache topicCache = new GameCircleCache(this);
    /**
     * Local store for circle messages: its table is created in onDbOpen, it is filled by sync
     * command 16, and it backs the message query, mark read and delete methods.
     */
    private CircleMessageDao messageManager = new CircleMessageDao(this);
    /**
     * Maps a topic's clientId to the topic while a post is in flight. An entry is added in
     * postTopic and removed on success by the returned topic's clientId, on a server error by the
     * response text, or when sendRequest returns a negative value.
     */
    Map<String, CircleTopicInfo> pendingTopics = new ConcurrentHashMap();
    /**
     * This handler and the two below are built with this manager and are registered with
     * EventCenter in init, with this manager as source.
     */
    private IOfficialAccountEvent.SubscribeStateChangeEvent joinStatusListener = new OfficialAccountSubscribeListener(this);
    private ISignupEvent signupListener = new SignupRecommendListener(this);
    private IVersionChangeEvent versionChangeListener = new VersionChangeRecommendListener(this);
    /**
     * Passed to StatisticReporter when a topic or comment is posted successfully.
     */
    Context context;

    @Override
    protected Integer[] responseCmd() {
        // Every command listed here has its own case in onResp, and the set of cases there is the
        // same set, so adding a command means adding it in both places.
        return new Integer[]{144, 145, 151, 152, 153, 154, 157, 164, 165, 177, 178, 179, 311, 300, 308, 303, 304, 306, 305, 309, 310, 307};
    }

    @Override
    protected Integer[] syncCmd() {
        // onSync sends command 16 to the message store and command 22 to the topic cache;
        // onSyncingBack reuses the same handling.
        return new Integer[]{16, 22};
    }

    public GameCircleManager(Context context) {
        this.context = context;
    }

    @Override
    public boolean haveRecommend() {
        // The flag is stored per user under a key built from the current uid, so uid 1234 reads
        // "should_recommend_1234", defaulting to false when absent. setRecommend writes false
        // under the same key.
        boolean shouldRecommend = ResourceHelper.getPreferencesProxy("lastuserlogin").getBoolean(String.format("should_recommend_%d", Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())), false);
        boolean haveReportGame = ManagerProxy.getManager(GameService.class).haveReportGame();
        // Both conditions must hold; a user whose flag is set but who has no reported game gets
        // false.
        return shouldRecommend && haveReportGame;
    }

    @Override
    public void onDbOpen() {
        // The base open runs first; the table is then created before countUnread, which reads that
        // table.
        super.onDbOpen();
        this.messageManager.createTable();
        this.unreadMessageCount = this.messageManager.countUnread();
    }

    @Override
    public void onDbClose() {
        super.onDbClose();
        // Clearing after the base close drops every cached circle, topic and list, so the next
        // reads return only what is fetched or synced again.
        this.topicCache.clear();
    }

    @Override
    public void onMemoryLow() {
    }

    @Override
    public void init() {
        super.init();
        EventCenter.addHandlerWithSource(this, this.versionChangeListener);
        EventCenter.addHandlerWithSource(this, this.signupListener);
        // All three handlers use this manager as source; they share this instance and call back
        // into it.
        EventCenter.addHandlerWithSource(this, this.joinStatusListener);
    }

    @Override
    public void uninit() {
        super.uninit();
    }

    /**
     * Works on a copy, so the caller's list is never changed. Only the first circle with a
     * matching id is removed: for ids [3, 5, 3] and circleId 3 the result is [5, 3]; when no id
     * matches, the copy is returned whole.
     */
    public List<CircleInfo> removeCircleFromCircleList(List<CircleInfo> list, int circleId) {
        CircleInfo target = null;
        List<CircleInfo> ret = new ArrayList(list);
        Iterator it = ret.iterator();
        while (it.hasNext()) {
            CircleInfo component = (CircleInfo) it.next();
            if (component.id == circleId) {
                target = component;
                break;
            }
        }
        if (target != null) {
            ret.remove(target);
        }
        return ret;
    }

    @Override
    public boolean isMyGameCircle(int gameCircleId) {
        // Looks only at the synced circle list, not the detail cache, so a circle that is missing
        // there reads as not followed.
        CircleInfo info = getSyncCircleInfo(gameCircleId);
        return info != null && info.isFollow();
    }

    @Override
    public void requestMessageTopicInfo(int circleId, int topicId, ResultCallback callback) {
        Object owner;
        Log.i(this.className, "requestMessageTopicInfo circleId " + circleId + " topicId " + topicId);
        // When no callback is given, this manager stands in as owner of the wrapping callback.
        if (callback != null) {
            owner = callback.getOwner();
        } else {
            owner = this;
        }
        // The TopicPublishCallback wrapper is the callback that onGetCircleTopicInfo receives when
        // the command 304 reply arrives.
        requestCircleTopicInfo(circleId, topicId, new TopicPublishCallback(this, owner, callback));
    }

    @Override
    public List<String> getTopicLikeUserList(int circleId, int topicId) {
        // Returns a fresh list each time: empty when nothing is cached for the topic, otherwise a
        // copy of the cached names.
        List<String> likeUsers = this.topicCache.getLikeList(circleId, topicId);
        if (likeUsers == null) {
            return new ArrayList();
        }
        return new ArrayList(likeUsers);
    }

    @Override
    public void requestTopicLikeUserList(int circleId, int topicId, ResultCallback callback) {
        Log.i(this.className, "requestTopicLikeUserList circleId=" + circleId + " topicId=" + topicId);
        TopicLikeUserListReq req = getProtoReq(TopicLikeUserListReq.class);
        req.topicId = topicId;
        req.circleId = circleId;
        // Start index and count are both sent as zero; the reply is handled by onGetLikeUserList,
        // which caches the names when there are any.
        req.startIndex = 0;
        req.count = 0;
        sendRequest(310, req, callback);
    }

    public void deleteFailTopic(CircleTopicInfo gameCircleTopic) {
        // Drops a topic from the cached failed list; postTopic does the same when a topic with an
        // existing clientId is sent again.
        this.topicCache.removeFailTopic(gameCircleTopic);
    }

    @Override
    public List<CircleDynamicDataInfo> getMyCircleDynamicDataList() {
        // This getter and the list getters below wrap the cached list in a new ArrayList: adding
        // or removing on the result leaves the cache's list alone, but the element objects are
        // shared with the cache.
        return new ArrayList(this.topicCache.getMyDynamicData());
    }

    @Override
    public List<CircleDynamicDataInfo> getRecommendCircleDynamicDataList() {
        return new ArrayList(this.topicCache.getRecommendDynamicData());
    }

    public List<CircleDynamicDataInfo> getNewGameCircleDynamicDataList() {
        return new ArrayList(this.topicCache.getNewDynamicData());
    }

    @Override
    public List<CircleInfo> getNewGameCircleList() {
        return new ArrayList(this.topicCache.getNewCircles());
    }

    @Override
    public List<CircleInfo> getRecommendCircleList() {
        return new ArrayList(this.topicCache.getRecommendCircles());
    }

    @Override
    public List<CircleInfo> getMyCircleList() {
        return new ArrayList(this.topicCache.getMyCircles());
    }

    public CircleDynamicDataInfo getDynamicCircleDataInfo(int circleId) {
        // Searches only the recommended dynamic data list, not the mine or new lists.
        return this.topicCache.findRecommendDynamicData(circleId);
    }

    @Override
    public CircleInfo getSyncCircleInfo(int circleId) {
        return this.topicCache.findCircleById(circleId);
    }

    @Override
    public CircleInfo getCircleDetailInfo(int circleId) {
        // The detail cache filled by onGetCircleDetailInfo is tried first; when it has no entry,
        // the synced circle is used, and the result is null when neither has the circle.
        CircleInfo ret = this.topicCache.getCircleDetail(circleId);
        if (ret == null) {
            ret = getSyncCircleInfo(circleId);
            Log.i(this.className, "get circle info from sync %s", ret);
        }
        return ret;
    }

    @Override
    public void requestCircleDetailInfo(int circleId, ResultCallback callback) {
        Log.i(this.className, "requestCircleDetailInfo " + circleId);
        // A circle id of zero or below returns early without a request, so the callback is never
        // invoked in that case.
        if (circleId <= 0) {
            Log.i(this.className, "return for circle id ", Integer.valueOf(circleId));
            return;
        }
        CircleDetailReq req = getProtoReq(CircleDetailReq.class);
        req.circleId = circleId;
        // The reply is handled by onGetCircleDetailInfo, which attaches the dynamic data and saves
        // the detail.
        sendRequest(308, req, callback);
    }

    @Override
    public void joinCircle(List<Integer> circleIds, ResultCallback callback) {
        Log.i(this.className, "joinCircle " + circleIds);
        JoinCircleReq req = getProtoReq(JoinCircleReq.class);
        // The boxed ids are copied into a plain int array in the same order; circleIds must not be
        // null. onJoin applies the reply to every cached list.
        req.circleIds = new int[circleIds.size()];
        for (int i = 0; i < circleIds.size(); i++) {
            req.circleIds[i] = circleIds.get(i).intValue();
        }
        sendRequest(144, req, callback);
    }

    @Override
    public void quitCircle(int circleId, ResultCallback callback) {
        Log.i(this.className, "quitCircle " + circleId);
        PagedRequest req = getProtoReq(PagedRequest.class);
        // The circle id travels in the request's offset field; onQuit reads it back from the reply
        // as circleId.
        req.offset = circleId;
        sendRequest(145, req, callback);
    }

    @Override
    public List<CircleTopicInfo> getTopicList(int circleId) {
        return new ArrayList(this.topicCache.getTopicList(circleId));
    }

    @Override
    public List<CircleTopicInfo> getHighlightTopicList(int circleId) {
        return new ArrayList(this.topicCache.getHighlightTopicList(circleId));
    }

    @Override
    public void requestTopicList(int circleId, int reqType, int pageCount, int curPagePos, int maxTopicIdCursor, ResultCallback callback) {
        Log.i(this.className, "requestTopicList " + circleId + " reqType " + reqType + " pos " + curPagePos + " pageCount " + pageCount + " from " + maxTopicIdCursor);
        TopicListReq req = getProtoReq(TopicListReq.class);
        req.circleId = circleId;
        req.reqType = reqType;
        req.pageCount = pageCount;
        req.pagePosition = curPagePos;
        req.topicIdCursor = maxTopicIdCursor;
        sendRequest(303, req, callback);
    }

    @Override
    public CircleTopicInfo getCommentedTopicInfo(int circleId, int topicId) {
        // Reads the same cache entry as getTopicInfo below.
        return this.topicCache.getTopicInfo(circleId, topicId);
    }

    @Override
    public CircleTopicInfo getTopicInfo(int circleId, int topicId) {
        return this.topicCache.getTopicInfo(circleId, topicId);
    }

    @Override
    public void requestCircleTopicInfo(int circleId, int topicId, ResultCallback callback) {
        // onGetCircleTopicInfo merges the reply into the cached topic list when the topic is
        // already there.
        Log.i(this.className, "requestTopicInfo " + circleId + " topic " + topicId);
        TopicInfoReq req = getProtoReq(TopicInfoReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        sendRequest(304, req, callback);
    }

    @Override
    public void postTopic(CircleTopicInfo topic, ResultCallback callback) {
        Log.i(this.className, "sendTopic circleId " + topic.circleId);
        // A blank clientId marks a first send and gets the current time in milliseconds as its id;
        // a non-blank one marks a resend, so the earlier failed copy is removed from the cache
        // first.
        if (StringUtils.isBlank(topic.clientId)) {
            topic.clientId = "" + System.currentTimeMillis();
        } else {
            this.topicCache.removeFailTopic(topic);
        }
        // Registered before any sending so that onPostTopic and postTopicRequest can find the
        // topic again by clientId on failure.
        this.pendingTopics.put(topic.clientId, topic);
        // With no local images the request goes out at once on the calling thread, with no image
        // bytes.
        if (topic.localImgPathList == null || topic.localImgPathList.size() <= 0) {
            postTopicRequest(topic, null, callback);
            return;
        }
        Log.i(this.className, "send topic with image size " + topic.localImgPathList.size());
        // The paths are copied for the background task, and the thumbnail list is reset to empty
        // before the task starts so that it starts from nothing.
        List<String> inputs = new ArrayList(topic.localImgPathList);
        topic.localImgThumbPathList = new ArrayList();
        // TopicImageCompressTask runs on a worker thread and is given this manager, the topic and
        // the callback.
        ThreadUtils.execute(new TopicImageCompressTask(this, inputs, topic, callback));
    }

    private void generateImageForFailedTopic(CircleTopicInfo topic, List<byte[]> bitmapBytes, Runnable onFinished) {
        // The save runs on a worker thread, and onFinished is handed to the task to run after it.
        ThreadUtils.execute(new CircleImageSaveTask(this, topic, bitmapBytes, onFinished));
    }

    final void saveFailedTopicAndNotify(CircleTopicInfo topic, List<byte[]> bitmapBytes, ResultCallback postCallback, int resultCode, String resultMsg) {
        // The topic is added to the failed list directly when it is null, already compressed, or
        // has no local images. Topic can be null when onPostTopic finds no pending entry for the
        // reply text.
        if (topic == null || topic.imgCompressed || topic.localImgPathList == null || topic.localImgPathList.size() <= 0) {
            this.topicCache.addFailTopic(topic);
            if (postCallback != null) {
                // The callback gets the server code and message; on the sendRequest failure path
                // it is null, so nothing is reported there.
                postCallback.onResult(resultCode, resultMsg);
                return;
            }
            return;
        }
        // Topics with uncompressed images first have their images saved; TopicSaveDoneTask then
        // carries the callback and result code to report once that is finished.
        generateImageForFailedTopic(topic, bitmapBytes, new TopicSaveDoneTask(this, topic, postCallback, resultCode, resultMsg));
    }

    final void postTopicRequest(CircleTopicInfo topic, List<byte[]> bitmapBytes, ResultCallback callback) {
        SearchRequest4 req = getProtoReq(SearchRequest4.class);
        // The request fields are reused: circle id goes into flags, title into token, content into
        // locale, and uploaded image keys into tags.
        req.flags = topic.circleId;
        req.token = topic.title;
        req.locale = topic.content;
        // Tags are set only when there is at least one image key; otherwise the field is left as
        // getProtoReq supplied it.
        if (!(topic.imgKeyList == null || topic.imgKeyList.size() <= 0 || topic.imgKeyList == null || topic.imgKeyList.size() <= 0)) {
            req.tags = new String[topic.imgKeyList.size()];
            for (int i = 0; i < topic.imgKeyList.size(); i++) {
                req.tags[i] = topic.imgKeyList.get(i);
            }
        }
        // A negative return from sendRequest means no request went out, so the topic leaves the
        // pending map and is kept as failed with code 0 and no callback; a reply can never arrive
        // to do this.
        if (sendRequest(305, req, callback) < 0) {
            this.pendingTopics.remove(topic.clientId);
            saveFailedTopicAndNotify(topic, bitmapBytes, null, 0, null);
        }
    }

    @Override
    public void postComment(CircleTopicCommentInfo commentInfo, ResultCallback resultCallback) {
        Log.i(this.className, "postComment circleId " + commentInfo.circleId + " topicId " + commentInfo.topicId);
        // Same split as postTopic: no images means an immediate request, otherwise compression
        // runs on a worker thread. Comments are not tracked in pendingTopics.
        if (commentInfo.localImgPathList == null || commentInfo.localImgPathList.size() <= 0) {
            postCommentRequest(commentInfo, null, resultCallback);
            return;
        }
        Log.i(this.className, "send comment with image size " + commentInfo.localImgPathList.size());
        List<String> inputs = new ArrayList(commentInfo.localImgPathList);
        // Resets the thumbnail list to empty before CommentImageCompressTask starts.
        commentInfo.localImgThumbPathList = new ArrayList();
        ThreadUtils.execute(new CommentImageCompressTask(this, inputs, commentInfo, resultCallback));
    }

    final void postCommentRequest(CircleTopicCommentInfo commentInfo, List<byte[]> bitmapBytes, ResultCallback resultCallback) {
        Log.i(this.className, "postCommentRequest circleId " + commentInfo.circleId + " topicId " + commentInfo.topicId);
        SearchRequest3 req = getProtoReq(SearchRequest3.class);
        // Fields map as circle id to kind, topic id to level, replied comment id to mode and
        // content to name. repliedComment is read directly, so it must not be null.
        req.kind = commentInfo.circleId;
        req.level = commentInfo.topicId;
        req.mode = commentInfo.repliedComment.commentId;
        req.name = commentInfo.content;
        // Tags are sent only when the comment has at least one uploaded image key.
        if (!(commentInfo.imgKeyList == null || commentInfo.imgKeyList.size() <= 0 || commentInfo.imgKeyList == null || commentInfo.imgKeyList.size() <= 0)) {
            req.tags = new String[commentInfo.imgKeyList.size()];
            for (int i = 0; i < commentInfo.imgKeyList.size(); i++) {
                req.tags[i] = commentInfo.imgKeyList.get(i);
            }
        }
        sendRequest(307, req, resultCallback);
    }

    @Override
    public List<CircleTopicCommentInfo> getCommentList(int circleId, int topicId) {
        // Returns a copy of the cached comments, which hold only the first page because
        // onGetCommentList caches only replies whose startIndex is 0.
        return new ArrayList(this.topicCache.getCommentList(circleId, topicId));
    }

    @Override
    public void requestCommentList(int circleId, int topicId, int startIndex, int pageCount, ResultCallback callback) {
        Log.i(this.className, "requestCommentList circleId " + circleId + " topicId " + topicId);
        CommentListReq req = getProtoReq(CommentListReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        req.startIndex = startIndex;
        // startIndex 0 asks for the first page; that page alone replaces the cached comment list.
        req.pageCount = pageCount;
        sendRequest(306, req, callback);
    }

    @Override
    public void likeTopic(int circleId, int topicId, boolean like, ResultCallback callback) {
        Log.i(this.className, "likeTopic circleId " + circleId + " topicId " + topicId + " like " + like);
        LikeTopicReq req = getProtoReq(LikeTopicReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        // onLikeTopic uses the like flag echoed in the reply to pick the direction of the count
        // change and whether to add or remove the user's name from the cached like list.
        req.like = like;
        sendRequest(151, req, callback);
    }

    @Override
    public void highlightTopic(int circleId, int topicId, ResultCallback callback) {
        Log.i(this.className, "highlightTopic circleId " + circleId + " topicId " + topicId);
        HighlightTopicReq req = getProtoReq(HighlightTopicReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        // onHighLightTopic sets the highlight flag on the matching cached copies.
        sendRequest(178, req, callback);
    }

    @Override
    public void cancelHighlightTopic(int circleId, int topicId, ResultCallback callback) {
        Log.i(this.className, "cancelHighlightTopic circleId " + circleId + " topicId " + topicId);
        RequestWithBaseMessage req = getProtoReq(RequestWithBaseMessage.class);
        // Circle id goes in pageNumber and topic id in pageSize; onCancelHighLightTopic reads them
        // back from the reply as itemCount and itemLimit.
        req.pageNumber = circleId;
        req.pageSize = topicId;
        sendRequest(179, req, callback);
    }

    @Override
    public boolean isCircleManager(String uid, int circleId) {
        // Resolves the circle through getCircleDetailInfo, so a detail entry wins over the synced
        // one. uid must not be null, since equals is called on it.
        CircleInfo circle = getCircleDetailInfo(circleId);
        if (!(circle == null || circle.getKeeperList() == null)) {
            for (CircleKeeper keeper : circle.getKeeperList()) {
                // Only keepers of type 1 whose account equals uid count; a missing circle or
                // keeper list gives false.
                if (keeper.keeperType == 1 && uid.equals(keeper.account)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isCircleViceManager(String uid, int circleId) {
        CircleInfo circle = getCircleDetailInfo(circleId);
        if (!(circle == null || circle.getKeeperList() == null)) {
            for (CircleKeeper keeper : circle.getKeeperList()) {
                // Same scan as isCircleManager but matches keepers of type 2.
                if (keeper.keeperType == 2 && uid.equals(keeper.account)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isGoddessCircle(int circleId) {
        // Only circle id 1 returns true.
        return circleId == 1;
    }

    @Override
    public boolean canPublishCircleTopic(int circleId) {
        // Every circle other than id 1 allows posting without any further check.
        if (!isGoddessCircle(circleId)) {
            return true;
        }
        ContactInfo2 userInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        // For circle 1 the current user's info must exist and have status 0; a null info or any
        // other status blocks posting.
        if (userInfo == null || userInfo.status != 0) {
            return false;
        }
        return true;
    }

    public void reportTopic(int circleId, int topicId, ResultCallback callback) {
        Log.i(this.className, "reportTopic circleId " + circleId + " topicId " + topicId);
        RangeRequest req = getProtoReq(RangeRequest.class);
        // Circle id goes in start and topic id in end; onReportTopic only forwards the reply code
        // and message and changes no cache.
        req.start = circleId;
        req.end = topicId;
        sendRequest(152, req, callback);
    }

    @Override
    public void deleteTopic(int circleId, int topicId, ResultCallback callback) {
        Log.i(this.className, "deleteTopic circleId " + circleId + " topicId " + topicId);
        // onDeleteTopic removes the topic from the circle's topic list and from the current user's
        // topic list.
        DeleteTopicReq req = getProtoReq(DeleteTopicReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        sendRequest(153, req, callback);
    }

    @Override
    public void deleteComment(int circleId, int topicId, int commentId, ResultCallback callback) {
        Log.i(this.className, "deleteComment circleId " + circleId + " topicId " + topicId + " commentId " + commentId);
        // onDeleteComment removes the comment from the cached first page and lowers the cached
        // comment counts.
        DeleteCommentReq req = getProtoReq(DeleteCommentReq.class);
        req.circleId = circleId;
        req.topicId = topicId;
        req.commentId = commentId;
        sendRequest(154, req, callback);
    }

    public List<CircleTopicInfo> getUserTopicList(int uid) {
        // Returns a copy of the cached topics for that user, which onPostTopic and onDeleteTopic
        // keep current for the signed-in user.
        return new ArrayList(this.topicCache.getUserTopicList(uid));
    }

    @Override
    public void requestUserTopicList(int uid, int circleId, int topicId, int size, ResultCallback callback) {
        Log.i(this.className, "requestUserTopicList uid " + uid + " circleId " + circleId + " topicId " + topicId + " size " + size);
        UserTopicListReq req = getProtoReq(UserTopicListReq.class);
        req.uid = uid;
        req.circleId = circleId;
        req.topicId = topicId;
        // A topicId of 0 in the reply makes onGetUserTopicList replace the cached list; other
        // values are passed to the callback only.
        req.size = size;
        sendRequest(309, req, callback);
    }

    @Override
    public int getUnreadMessageCount() {
        // Reflects the count taken when the database was opened; markMyMessageRead and sync saves
        // do not change it here.
        return this.unreadMessageCount;
    }

    @Override
    public void getMyMessages(int messageId, int pageCount, ResultCallback callback) {
        // The false flag asks the message store for all messages; getMyUnreadMessages passes true
        // for the same paging.
        this.messageManager.queryMessagePage(messageId, pageCount, false, callback);
    }

    public void getLatestMessage(ResultCallback callback) {
        // Delegates to the message store, which answers through the callback.
        this.messageManager.queryMessages(callback);
    }

    public void getMyUnreadMessages(int messageId, int pageCount, ResultCallback callback) {
        this.messageManager.queryMessagePage(messageId, pageCount, true, callback);
    }

    @Override
    public void markMyMessageRead(int messageId) {
        // The local store is marked first, so local reads see the messages as read even before or
        // without a server reply.
        this.messageManager.markReadUpTo(messageId);
        GetPageRequest req = getProtoReq(GetPageRequest.class);
        req.pageSize = messageId;
        // The message id travels in pageSize; MarkMessageReadCallback is given this manager and
        // the message id, and onMarkRead only forwards the reply code.
        sendRequest(157, req, new MarkMessageReadCallback(this, this, messageId));
    }

    @Override
    public void deleteMyMessage(int messageId) {
        // Deletes from the local store only; no server request is sent.
        this.messageManager.deleteBySvrMsgId(messageId);
    }

    public List<CircleTopicInfo> getSendFailTopicList() {
        // Returns whatever getFailTopicList returns, without making a copy here like the other
        // list getters do.
        return this.topicCache.getFailTopicList();
    }

    @Override
    public Map<Integer, Integer> getLatestTopicId() {
        // Latest topic ids per circle, written by saveLatestTopicId after each successful topic
        // list reply.
        return this.topicCache.getLatestTopicIdMap();
    }

    @Override
    public void saveLatestTopicId(int circleId, int topicId) {
        this.topicCache.updateLatestTopicId(circleId, topicId);
    }

    @Override
    protected void onResp(int cmd, byte[] extraPayload, byte[] protoBody, ResultCallback callback) {
        // Each command goes to its own handler and any other command is ignored; extraPayload is
        // not read here.
        switch (cmd) {
            case 144:
                onJoin(protoBody, callback);
                return;
            case 145:
                onQuit(protoBody, callback);
                return;
            case 151:
                onLikeTopic(protoBody, callback);
                return;
            case 152:
                onReportTopic(protoBody, callback);
                return;
            case 153:
                onDeleteTopic(protoBody, callback);
                return;
            case 154:
                onDeleteComment(protoBody, callback);
                return;
            case 157:
                onMarkRead(protoBody, callback);
                return;
            case 164:
                onMuteUserGameCirclePermission(protoBody, callback);
                return;
            case 165:
                onUnmuteUserGameCirclePermission(protoBody, callback);
                return;
            case 177:
                onOrderMyCirlce(protoBody, callback);
                return;
            case 178:
                onHighLightTopic(protoBody, callback);
                return;
            case 179:
                onCancelHighLightTopic(protoBody, callback);
                return;
            case 300:
                onGetCircleDynamicDataList(protoBody, callback);
                return;
            case 303:
                onGetCircleTopicList(protoBody, callback);
                return;
            case 304:
                onGetCircleTopicInfo(protoBody, callback);
                return;
            case 305:
                onPostTopic(protoBody, callback);
                return;
            case 306:
                onGetCommentList(protoBody, callback);
                return;
            case 307:
                onPostComment(protoBody, callback);
                return;
            case 308:
                onGetCircleDetailInfo(protoBody, callback);
                return;
            case 309:
                onGetUserTopicList(protoBody, callback);
                return;
            case 310:
                onGetLikeUserList(protoBody, callback);
                return;
            case 311:
                onMuteReasonList(protoBody, callback);
                return;
            default:
                return;
        }
    }

    private void onGetCircleDynamicDataList(byte[] bodyData, ResultCallback callback) {
        // This handler and those below share one shape: parseRespData returns null when the body
        // can't be used, and then the handler does nothing more, assuming the parser dealt with
        // the callback.
        CircleDynamicDataListResp rsp = parseRespData(CircleDynamicDataListResp.class, bodyData, callback);
        if (rsp != null) {
            List<CircleDynamicDataInfo> dynamicDataInfos = new ArrayList();
            // The list is cached only on code 0 with a non-null list, under the reqType the reply
            // echoes: 1, 2 or 3 as sent by the three request methods.
            if (rsp.baseResp.code == 0 && rsp.dynamicDataList != null) {
                for (int i = 0; i < rsp.dynamicDataList.length; i++) {
                    dynamicDataInfos.add(new CircleDynamicDataInfo(rsp.dynamicDataList[i]));
                }
                this.topicCache.saveDynamicData(dynamicDataInfos, rsp.reqType);
                Log.v(this.className, "onGetCircleDynamicDataList -> reqType =" + rsp.reqType + " size = " + dynamicDataInfos.size());
            }
            if (callback != null) {
                // The callback always gets a list, which is empty on a server error.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, dynamicDataInfos);
            }
        }
    }

    private void onMuteReasonList(byte[] bodyData, ResultCallback resultCallback) {
        NestedStringListMessage gameCircleReasonRsp = parseRespData(NestedStringListMessage.class, bodyData, resultCallback);
        if (gameCircleReasonRsp != null) {
            List<String> reasonList = new ArrayList();
            // On code 0 the reasons are copied in order and stored; getMuteReasonList returns them
            // later.
            if (gameCircleReasonRsp.detail.code == 0) {
                for (String reason : gameCircleReasonRsp.values) {
                    reasonList.add(reason);
                }
                this.topicCache.setPendingStrings(reasonList);
            }
            if (resultCallback != null) {
                // The callback gets the reason list, empty when the code is not 0.
                resultCallback.onResult(gameCircleReasonRsp.detail.code, gameCircleReasonRsp.detail.message, reasonList);
            }
        }
    }

    private void onOrderMyCirlce(byte[] bodyData, ResultCallback callback) {
        Lookup rsp = parseRespData(Lookup.class, bodyData, callback);
        if (rsp != null) {
            int code = rsp.target.code;
            // The ids arrive in the new order; each id is looked up in the mine data and the
            // rebuilt list replaces list type 2, so the cached order follows the server's order.
            if (code == 0 && rsp.ids != null) {
                List<CircleDynamicDataInfo> dynamicDataInfos = new ArrayList();
                for (int circleId : rsp.ids) {
                    dynamicDataInfos.add(this.topicCache.findMyDynamicData(circleId));
                }
                this.topicCache.saveDynamicData(dynamicDataInfos, 2);
            }
            if (callback != null) {
                // Only the code and message are reported; the reordered list is read back through
                // getMyCircleDynamicDataList.
                callback.onResult(code, rsp.target.message);
            }
        }
    }

    private void onGetCircleDetailInfo(byte[] bodyData, ResultCallback callback) {
        CircleDetailResp rsp = parseRespData(CircleDetailResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onGetCircle " + rsp.baseResp.code + " circleId " + rsp.circleId);
            CircleInfo circleInfo = null;
            // Both a zero code and a circle body are needed; the dynamic data is attached to the
            // circle before the detail is saved.
            if (rsp.baseResp.code == 0 && rsp.circle != null) {
                CircleDynamicDataInfo dynamicDataInfo = new CircleDynamicDataInfo(rsp.dynamicData);
                circleInfo = new CircleInfo(rsp.circle);
                circleInfo.buildDynamicData(dynamicDataInfo);
                this.topicCache.saveCircleDetail(circleInfo);
            }
            if (callback != null) {
                // circleInfo stays null when the request failed or the circle was missing.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, circleInfo);
            }
        }
    }

    private void onJoin(byte[] bodyData, ResultCallback callback) {
        JoinCircleResp rsp = parseRespData(JoinCircleResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "game circle onJoin " + rsp.baseResp.code + " circleId " + rsp.joinCircleIds);
            // Only a zero code updates caches; the reply can carry circles that were quit as well
            // as joined, and both are applied.
            if (rsp.baseResp.code == 0) {
                updateJoinStatusCache(rsp.joinCircleIds, rsp.quitCircleIds);
            }
            if (callback != null) {
                // The callback gets the joined ids only.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, rsp.joinCircleIds);
            }
        }
    }

    /**
     * Reads the home tab lists and the four cached lists, changes them in place for each joined
     * and quit circle, writes all of them back at the end and then raises the join change event.
     */
    private void updateJoinStatusCache(int[] joinCircleId, int[] quiteCircleId) {
        // The home tab game list is updated first, with the true flag, before the circle caches.
        ManagerProxy.getManager(GameService.class).updateHomeTabGameListCache(joinCircleId, quiteCircleId, true);
        List<CircleDynamicDataInfo> myDynamicDataInfos = this.topicCache.getMyDynamicData();
        List<CircleDynamicDataInfo> recommendDataInfos = this.topicCache.getRecommendDynamicData();
        List<CircleDynamicDataInfo> newDynamicDataInfos = this.topicCache.getNewDynamicData();
        List<CircleInfo> syncCircleInfos = this.topicCache.getSyncCircles();
        if (joinCircleId != null) {
            for (int i = 0; i < joinCircleId.length; i++) {
                int circle = joinCircleId[i];
                CircleInfo detailCircleInfo = this.topicCache.getCircleDetail(circle);
                if (detailCircleInfo != null) {
                    // The cached detail is marked followed, gets one more follower, and is saved
                    // back.
                    detailCircleInfo.setFollow(true);
                    detailCircleInfo.setFollowerNumber(detailCircleInfo.getFollowerNum() + 1);
                    this.topicCache.saveCircleDetail(detailCircleInfo);
                }
                for (int j = 0; j < recommendDataInfos.size(); j++) {
                    CircleDynamicDataInfo componet = recommendDataInfos.get(j);
                    if (componet.circleId == circle) {
                        // The count rises only if the entry was not followed yet, so a circle
                        // already followed keeps its number; for example 10 stays 10, while an
                        // unfollowed 10 becomes 11.
                        if (!componet.isFollow) {
                            componet.followerNumber++;
                        }
                        componet.isFollow = true;
                        break;
                    }
                }
                // Searches the mine data for the circle; when found and not already in the mine
                // list, it is marked followed, counted once and added to the end of that list.
                CircleDynamicDataInfo detail = this.topicCache.findMyDynamicData(circle);
                if (detail != null) {
                    boolean inMy = false;
                    for (CircleDynamicDataInfo componet : myDynamicDataInfos) {
                        if (componet.circleId == circle) {
                            inMy = true;
                            break;
                        }
                    }
                    if (!inMy) {
                        if (!detail.isFollow) {
                            detail.followerNumber++;
                        }
                        detail.isFollow = true;
                        myDynamicDataInfos.add(this.topicCache.findMyDynamicData(circle));
                    }
                }
                for (int j = 0; j < syncCircleInfos.size(); j++) {
                    CircleInfo info = syncCircleInfos.get(j);
                    if (info.id == circle) {
                        // Synced circles get the same guard: the count and flag change only when
                        // the circle was not followed.
                        if (!info.isFollow()) {
                            info.setFollowerNumber(info.getFollowerNum() + 1);
                            info.setFollow(true);
                        }
                        break;
                    }
                }
                for (int j = 0; j < newDynamicDataInfos.size(); j++) {
                    CircleDynamicDataInfo find = newDynamicDataInfos.get(j);
                    if (find.circleId == circle) {
                        // The new circles list uses the same guard and stops at the first match.
                        if (!find.isFollow) {
                            find.followerNumber++;
                        }
                        find.isFollow = true;
                        break;
                    }
                }
            }
        }
        if (quiteCircleId != null) {
            for (int i = 0; i < quiteCircleId.length; i++) {
                int quitCircleId = quiteCircleId[i];
                CircleInfo detailCircleInfo2 = this.topicCache.getCircleDetail(quitCircleId);
                if (detailCircleInfo2 != null) {
                    detailCircleInfo2.setFollow(false);
                    // The detail loses one follower and is marked not followed before being saved
                    // back.
                    detailCircleInfo2.setFollowerNumber(detailCircleInfo2.getFollowerNum() - 1);
                    this.topicCache.saveCircleDetail(detailCircleInfo2);
                }
                // The loop breaks right after the remove, which keeps the enhanced for loop from
                // throwing ConcurrentModificationException on the next step.
                for (CircleDynamicDataInfo componet22 : myDynamicDataInfos) {
                    if (componet22.circleId == quitCircleId) {
                        myDynamicDataInfos.remove(componet22);
                        break;
                    }
                }
                for (int j = 0; j < recommendDataInfos.size(); j++) {
                    CircleDynamicDataInfo componet = recommendDataInfos.get(j);
                    if (componet.circleId == quitCircleId) {
                        // The count drops only when the entry was followed, so a quit for an
                        // unfollowed entry leaves the count as it was.
                        if (componet.isFollow) {
                            componet.followerNumber--;
                        }
                        componet.isFollow = false;
                        break;
                    }
                }
                // This loop has no break, so every synced entry with the quit id is updated.
                for (int j = 0; j < syncCircleInfos.size(); j++) {
                    CircleInfo info = syncCircleInfos.get(j);
                    if (info.id == quitCircleId) {
                        if (info.isFollow()) {
                            info.setFollowerNumber(info.getFollowerNum() - 1);
                        }
                        info.setFollow(false);
                    }
                }
                for (int j = 0; j < newDynamicDataInfos.size(); j++) {
                    CircleDynamicDataInfo componet = newDynamicDataInfos.get(j);
                    if (componet.circleId == quitCircleId) {
                        if (componet.isFollow) {
                            componet.followerNumber--;
                        }
                        componet.isFollow = false;
                        break;
                    }
                }
            }
        }
        // list types: 1 recommended, 2 mine, 3 new game circles
        this.topicCache.saveDynamicData(recommendDataInfos, 1);
        this.topicCache.saveDynamicData(myDynamicDataInfos, 2);
        this.topicCache.saveDynamicData(newDynamicDataInfos, 3);
        this.topicCache.mergeSyncCircles(syncCircleInfos);
        notifyGameCircleJoinChanged(joinCircleId, quiteCircleId);
    }

    private void notifyGameCircleJoinChanged(int[] joinCircleId, int[] quiteCircleId) {
        // Carries both arrays in order, joined then quit; either may be null, as onQuit passes
        // null for the joined side.
        EventCenter.notifyClients(IGameCircleEvent.IGameCircleJoinStatusChangeEvent.class, "onJoinStatusChange", joinCircleId, quiteCircleId);
    }

    private void onQuit(byte[] bodyData, ResultCallback callback) {
        QuitCircleResp rsp = parseRespData(QuitCircleResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "game circle onQuit " + rsp.baseResp.code + " circleId " + rsp.circleId);
            // Only a zero code touches the caches; the callback is still called with whatever code
            // came back.
            if (rsp.baseResp.code == 0) {
                List<CircleDynamicDataInfo> myDynamicDataInfo = this.topicCache.getMyDynamicData();
                List<CircleDynamicDataInfo> recommendDataInfos = this.topicCache.getRecommendDynamicData();
                List<CircleDynamicDataInfo> newDynamicDataInfos = this.topicCache.getNewDynamicData();
                List<CircleInfo> syncCircleInfos = this.topicCache.getSyncCircles();
                CircleInfo detailCircleInfo = this.topicCache.getCircleDetail(rsp.circleId);
                // Unlike updateJoinStatusCache, the detail is changed only when it is marked
                // followed.
                if (detailCircleInfo != null && detailCircleInfo.isFollow()) {
                    detailCircleInfo.setFollow(false);
                    detailCircleInfo.setFollowerNumber(detailCircleInfo.getFollowerNum() - 1);
                    this.topicCache.saveCircleDetail(detailCircleInfo);
                }
                for (CircleDynamicDataInfo componet : myDynamicDataInfo) {
                    if (componet.circleId == rsp.circleId) {
                        // The quit circle moves from the mine list to the front of the recommended
                        // list; the loop below then finds it at index 0 and clears its follow flag
                        // and count.
                        recommendDataInfos.add(0, componet);
                        myDynamicDataInfo.remove(componet);
                        break;
                    }
                }
                for (int j = 0; j < recommendDataInfos.size(); j++) {
                    CircleDynamicDataInfo componet2 = recommendDataInfos.get(j);
                    if (componet2.circleId == rsp.circleId) {
                        if (componet2.isFollow) {
                            // Example: a followed entry with 25 followers moved here drops to 24
                            // and is marked not followed.
                            componet2.followerNumber--;
                        }
                        componet2.isFollow = false;
                        break;
                    }
                }
                for (CircleDynamicDataInfo newInfo : newDynamicDataInfos) {
                    if (newInfo.circleId == rsp.circleId) {
                        if (newInfo.isFollow) {
                            newInfo.followerNumber--;
                        }
                        newInfo.isFollow = false;
                        break;
                    }
                }
                for (int j2 = 0; j2 < syncCircleInfos.size(); j2++) {
                    CircleInfo circleInfo = syncCircleInfos.get(j2);
                    if (circleInfo.id == rsp.circleId) {
                        if (circleInfo.isFollow()) {
                            circleInfo.setFollowerNumber(circleInfo.getFollowerNum() - 1);
                        }
                        circleInfo.setFollow(false);
                        break;
                    }
                }
                // The lists are written back in the same order as updateJoinStatusCache:
                // recommended, mine, new, then synced circles.
                this.topicCache.saveDynamicData(recommendDataInfos, 1);
                this.topicCache.saveDynamicData(myDynamicDataInfo, 2);
                this.topicCache.saveDynamicData(newDynamicDataInfos, 3);
                this.topicCache.mergeSyncCircles(syncCircleInfos);
                // A single-element array carries the quit id to the home tab update, with the
                // false flag, and to the event as the quit side.
                int[] circleId = new int[]{rsp.circleId};
                ManagerProxy.getManager(GameService.class).updateHomeTabGameListCache(circleId, null, false);
                notifyGameCircleJoinChanged(null, circleId);
            }
            if (callback != null) {
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message);
            }
        }
    }

    private void onGetCircleTopicList(byte[] bodyData, ResultCallback callback) {
        // isPageHead stays false unless the reply's pagePosition is 0.
        boolean isPageHead = false;
        TopicListResp rsp = parseRespData(TopicListResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onGetCircleTopicList " + rsp.baseResp.code + " pageCount " + rsp.pageCount + " pagePosition " + rsp.pagePosition + " reqType ");
            List<CircleTopicInfo> topicList = null;
            if (rsp.baseResp.code == 0) {
                topicList = new ArrayList();
                List<TopGame> topGames = new ArrayList();
                // Each topic is built from the reply, and topics with download info also yield a
                // TopGame keyed by their circle.
                if (rsp.topics != null) {
                    for (int i = 0; i < rsp.topics.length; i++) {
                        CircleTopicInfo topicInfo = new CircleTopicInfo(rsp.topics[i]);
                        topicList.add(topicInfo);
                        if (topicInfo.downloadInfo != null) {
                            topGames.add(new TopGame(topicInfo.downloadInfo, topicInfo.circleId));
                        }
                    }
                }
                // The collected games are saved even when the list is empty.
                ManagerProxy.getManager(GameService.class).saveSyncTopGame(topGames);
                if (rsp.pagePosition == 0) {
                    isPageHead = true;
                }
                // Types 2 and 4 feed the circle topic list and 5 the highlight list; any other
                // type is not cached, though the latest topic id is still saved.
                if (rsp.reqType == 2 || rsp.reqType == 4) {
                    this.topicCache.putTopicList(rsp.circleId, topicList, isPageHead);
                } else if (rsp.reqType == 5) {
                    this.topicCache.putHighlightTopicList(rsp.circleId, topicList, isPageHead);
                }
                saveLatestTopicId(rsp.circleId, rsp.latestTopicId);
            }
            if (callback != null) {
                // The callback gets the list, null when the code was not 0, plus the reply's
                // reqType so the caller can tell which list it was.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, topicList, rsp.reqType);
            }
        }
    }

    public void onGetCircleTopicInfo(byte[] bodyData, ResultCallback callback) {
        TopicInfoResp rsp = parseRespData(TopicInfoResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onGetCircleTopicInfo " + rsp.baseResp.code + " circle " + rsp.circleId + " topic " + rsp.topicId);
            CircleTopicInfo topicInfo = null;
            if (rsp.baseResp.code == 0) {
                // A cached entry matching both circle and topic id is merged with the reply in
                // place, and the list is then written back as the page head.
                List<CircleTopicInfo> topicInfos = this.topicCache.getTopicList(rsp.circleId);
                boolean found = false;
                if (topicInfos != null) {
                    int i = 0;
                    while (i < topicInfos.size()) {
                        CircleTopicInfo topicInfo1 = topicInfos.get(i);
                        if (topicInfo1.topicId != rsp.topicId || topicInfo1.circleId != rsp.circleId) {
                            i++;
                        } else {
                            topicInfo1.merge(rsp.topic);
                            topicInfo = topicInfo1;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        this.topicCache.putTopicList(rsp.circleId, topicInfos, true);
                    }
                }
                // When no cached list entry matched, a fresh topic built from the reply is used
                // instead.
                if (topicInfo == null) {
                    topicInfo = new CircleTopicInfo(rsp.topic);
                }
                // The topic is stored in the topic info cache with false as the flag, on both the
                // merged and the fresh path.
                this.topicCache.putTopicInfo(topicInfo, false);
            }
            if (callback != null) {
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, topicInfo);
            }
        }
    }

    private void onPostTopic(byte[] bodyData, ResultCallback callback) {
        RecordEnvelope rsp = parseRespData(RecordEnvelope.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onSendTopic " + rsp.header.code);
            // On success the topic built from rsp.meta is removed from the pending map by its own
            // clientId.
            if (rsp.header.code == 0) {
                CircleTopicInfo topicInfo = new CircleTopicInfo(rsp.meta);
                this.pendingTopics.remove(topicInfo.clientId);
                int myUid = ManagerProxy.getManager(AccountService.class).getMyUid();
                // The new topic is put first in the signed-in user's topic list and first in its
                // circle's topic list, and both lists are saved back.
                List<CircleTopicInfo> myTopics = this.topicCache.getUserTopicList(myUid);
                myTopics.add(0, topicInfo);
                this.topicCache.saveUserTopicList(myUid, myTopics);
                this.topicCache.putTopicInfo(topicInfo, true);
                List<CircleTopicInfo> topicInfos = this.topicCache.getTopicList(topicInfo.circleId);
                topicInfos.add(0, topicInfo);
                this.topicCache.putTopicList(topicInfo.circleId, topicInfos, true);
                if (callback != null) {
                    callback.onResult(rsp.header.code, rsp.header.message, topicInfo);
                }
                // The statistic event is sent only on success, after the callback.
                StatisticReporter.reportEvent(this.context, "game_circle_send_topic", null);
                return;
            }
            // On failure the reply text is the key used for the pending map; when nothing matches,
            // info is null and is still passed on to be saved as failed.
            CircleTopicInfo info = this.pendingTopics.remove(rsp.text);
            saveFailedTopicAndNotify(info, null, callback, rsp.header.code, rsp.header.message);
        }
    }

    private void onPostComment(byte[] bodyData, ResultCallback callback) {
        CircleTopicCommentInfo comment = null;
        ItemInfo2 rsp = parseRespData(ItemInfo2.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onSendComment " + rsp.info.code);
            // Only a zero code with a comment body updates counts; kind carries the circle id and
            // level the topic id.
            if (rsp.info.code == 0 && rsp.extra != null) {
                int i;
                List<CircleTopicInfo> myTopics = this.topicCache.getTopicList(rsp.kind);
                CircleTopicInfo curTopic = null;
                if (myTopics != null) {
                    i = 0;
                    while (i < myTopics.size()) {
                        CircleTopicInfo topicInfo = myTopics.get(i);
                        if (topicInfo.topicId != rsp.level) {
                            i++;
                        } else {
                            // The first topic with a matching id has its comment count raised in
                            // place; the list is not written back here.
                            topicInfo.commentCount++;
                            curTopic = topicInfo;
                            break;
                        }
                    }
                }
                List<CircleTopicInfo> highLightTopics = this.topicCache.getHighlightTopicList(rsp.kind);
                if (highLightTopics != null) {
                    i = 0;
                    while (i < highLightTopics.size()) {
                        CircleTopicInfo topicInfo1 = highLightTopics.get(i);
                        if (topicInfo1.topicId != rsp.level) {
                            i++;
                        } else {
                            topicInfo1.commentCount++;
                            // The highlight copy also gets one more comment; it becomes the topic
                            // to store only when the circle list had no match.
                            if (curTopic == null) {
                                curTopic = topicInfo1;
                            }
                            break;
                        }
                    }
                }
                comment = new CircleTopicCommentInfo(rsp.extra);
                if (curTopic != null) {
                    // The second argument is true only when the topic info cache already holds
                    // this topic.
                    this.topicCache.putTopicInfo(curTopic, this.topicCache.getTopicInfo(curTopic.circleId, curTopic.topicId) != null);
                }
                StatisticReporter.reportEvent(this.context, "game_circle_send_comment", null);
            }
            if (callback != null) {
                // comment is null unless the reply succeeded and carried a comment body.
                callback.onResult(rsp.info.code, rsp.info.message, comment);
            }
        }
    }

    private void onGetCommentList(byte[] bodyData, ResultCallback callback) {
        CommentListResp rsp = parseRespData(CommentListResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onGetCommentList " + rsp.baseResp.code);
            List<CircleTopicCommentInfo> commentList = null;
            if (rsp.baseResp.code == 0) {
                commentList = new ArrayList();
                // Comments are built in reply order when the array has any entries.
                if (!(rsp.comments == null || rsp.comments.length <= 0 || rsp.comments == null || rsp.comments.length <= 0)) {
                    for (int i = 0; i < rsp.comments.length; i++) {
                        commentList.add(new CircleTopicCommentInfo(rsp.comments[i]));
                    }
                }
                // Only a non-empty first page, with startIndex 0, replaces the cached list; later
                // pages and empty pages leave the cache as it was.
                if (commentList != null && commentList.size() > 0 && rsp.startIndex == 0) {
                    this.topicCache.putCommentList(rsp.circleId, rsp.topicId, commentList);
                }
            }
            if (callback != null) {
                // On success the callback gets a list, possibly empty; on error it gets null.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, commentList);
            }
        }
    }

    private void onLikeTopic(byte[] bodyData, ResultCallback callback) {
        int i;
        boolean findCache;
        LikeTopicResp rsp = parseRespData(LikeTopicResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onLikeTopic " + rsp.baseResp.code);
            CircleTopicInfo findTopicFromCache = null;
            if (rsp.baseResp.code == 0) {
                List<CircleTopicInfo> topicList = this.topicCache.getTopicList(rsp.circleId);
                if (topicList != null) {
                    findCache = false;
                    i = 0;
                    while (i < topicList.size()) {
                        CircleTopicInfo topicInfo = topicList.get(i);
                        if (topicInfo.topicId != rsp.topicId) {
                            i++;
                        } else {
                            findCache = true;
                            // The echoed like flag sets isLiked to 1 or 0 and moves likeCount by
                            // one: a like on 4 gives 5, an unlike on 4 gives 3.
                            topicInfo.isLiked = rsp.like ? 1 : 0;
                            if (topicInfo.isLiked == 1) {
                                topicInfo.likeCount++;
                            } else {
                                topicInfo.likeCount--;
                            }
                            findTopicFromCache = topicInfo;
                            break;
                        }
                    }
                    if (findCache) {
                        // The topic list is written back only when the topic was found.
                        this.topicCache.putTopicList(rsp.circleId, topicList, true);
                    }
                }
                List<CircleTopicInfo> highLightTopicList = this.topicCache.getHighlightTopicList(rsp.circleId);
                if (highLightTopicList != null) {
                    findCache = false;
                    i = 0;
                    while (i < highLightTopicList.size()) {
                        CircleTopicInfo componet = highLightTopicList.get(i);
                        if (componet.topicId != rsp.topicId) {
                            i++;
                        } else {
                            findCache = true;
                            // A highlight copy takes the values already computed for the topic
                            // list copy, so the count moves once, not twice; without that copy it
                            // applies the change itself.
                            if (findTopicFromCache != null) {
                                componet.isLiked = findTopicFromCache.isLiked;
                                componet.likeCount = findTopicFromCache.likeCount;
                            } else {
                                componet.isLiked = rsp.like ? 1 : 0;
                                if (componet.isLiked == 1) {
                                    componet.likeCount++;
                                } else {
                                    componet.likeCount--;
                                }
                                findTopicFromCache = componet;
                            }
                            break;
                        }
                    }
                    if (findCache) {
                        this.topicCache.putHighlightTopicList(rsp.circleId, highLightTopicList, true);
                    }
                }
                List<String> likeList = this.topicCache.getLikeList(rsp.circleId, rsp.topicId);
                // A missing like list is created empty and stored first, so the add or remove
                // below changes the stored list.
                if (likeList == null) {
                    likeList = new ArrayList();
                    this.topicCache.putLikeList(rsp.circleId, rsp.topicId, likeList);
                }
                if (!rsp.like) {
                    // Unliking removes only the first name equal to the user's display name.
                    String myName = ManagerProxy.getManager(AccountService.class).getMyInfo().displayName;
                    Iterator<String> iter = likeList.iterator();
                    while (iter.hasNext()) {
                        if (iter.next().equals(myName)) {
                            iter.remove();
                            break;
                        }
                    }
                } else {
                    // Liking adds the display name taken from getMyGameCircleUserInfo to the end
                    // of the list.
                    likeList.add(getMyGameCircleUserInfo().name);
                }
                if (findTopicFromCache != null) {
                    // The cached topic info is rewritten with the flag true only when the topic
                    // info cache already has this topic.
                    this.topicCache.putTopicInfo(findTopicFromCache, this.topicCache.getTopicInfo(findTopicFromCache.circleId, findTopicFromCache.topicId) != null);
                }
            }
            if (callback != null) {
                // The callback gets the changed topic, null when no cached copy was found, and the
                // echoed like flag.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, findTopicFromCache, rsp.like);
            }
        }
    }

    private void onHighLightTopic(byte[] bodyData, ResultCallback callback) {
        int j;
        boolean found;
        HighlightTopicResp rsp = parseRespData(HighlightTopicResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onHighLightTopic " + rsp.baseResp.code + " circleId " + rsp.circleId + " topicId " + rsp.topicId);
            if (rsp.baseResp.code == 0) {
                List<CircleTopicInfo> topicList = this.topicCache.getTopicList(rsp.circleId);
                CircleTopicInfo topicInfo = null;
                if (topicList != null) {
                    found = false;
                    j = 0;
                    while (j < topicList.size()) {
                        CircleTopicInfo componet = topicList.get(j);
                        // The match needs both circle and topic id; the first match is flagged,
                        // and the list and topic info are written back only when found.
                        if (componet.circleId != rsp.circleId || componet.topicId != rsp.topicId) {
                            j++;
                        } else {
                            componet.setHighLight(true);
                            topicInfo = componet;
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        this.topicCache.putTopicList(rsp.circleId, topicList, true);
                        this.topicCache.putTopicInfo(topicInfo, this.topicCache.getTopicInfo(topicInfo.circleId, topicInfo.topicId) != null);
                    }
                }
                // The topic info cache and the highlight cache copies are flagged in place as
                // well; the topic is not added to the highlight list here.
                CircleTopicInfo topicInfo1 = this.topicCache.getTopicInfo(rsp.circleId, rsp.topicId);
                if (topicInfo1 != null) {
                    topicInfo1.setHighLight(true);
                }
                CircleTopicInfo topicInfo2 = this.topicCache.findHighlightTopic(rsp.circleId, rsp.topicId);
                if (topicInfo2 != null) {
                    topicInfo2.setHighLight(true);
                }
            }
            if (callback != null) {
                // The callback gets the circle and topic ids echoed by the reply.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, rsp.circleId, rsp.topicId);
            }
        }
    }

    private void onCancelHighLightTopic(byte[] bodyData, ResultCallback callback) {
        int j;
        SizedItemRefMessage rsp = parseRespData(SizedItemRefMessage.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onCancelHighLightTopic " + rsp.item.code + " circleId " + rsp.itemCount + " topicId " + rsp.itemLimit);
            if (rsp.item.code == 0) {
                // itemCount holds the circle id and itemLimit the topic id in this reply.
                List<CircleTopicInfo> topicList = this.topicCache.getTopicList(rsp.itemCount);
                CircleTopicInfo topicInfo = null;
                if (topicList != null) {
                    boolean isPageHead = false;
                    j = 0;
                    while (j < topicList.size()) {
                        CircleTopicInfo componet = topicList.get(j);
                        if (componet.circleId != rsp.itemCount || componet.topicId != rsp.itemLimit) {
                            j++;
                        } else {
                            // A match within the first 20 entries counts as page head: index 19
                            // gives true, index 20 gives false.
                            isPageHead = j < 20;
                            componet.setHighLight(false);
                            topicInfo = componet;
                            break;
                        }
                    }
                    // The list is written back even when no topic matched, with isPageHead left
                    // false.
                    this.topicCache.putTopicList(rsp.itemCount, topicList, isPageHead);
                    if (topicInfo != null) {
                        this.topicCache.putTopicInfo(topicInfo, this.topicCache.getTopicInfo(topicInfo.circleId, topicInfo.topicId) != null);
                    }
                }
                // The topic info and highlight cache copies are cleared in place as well.
                CircleTopicInfo topicInfo1 = this.topicCache.getTopicInfo(rsp.itemCount, rsp.itemLimit);
                if (topicInfo1 != null) {
                    topicInfo1.setHighLight(false);
                }
                CircleTopicInfo topicInfo2 = this.topicCache.findHighlightTopic(rsp.itemCount, rsp.itemLimit);
                if (topicInfo2 != null) {
                    topicInfo2.setHighLight(false);
                }
            }
            if (callback != null) {
                callback.onResult(rsp.item.code, rsp.item.message, rsp.itemCount, rsp.itemLimit);
            }
        }
    }

    private void onReportTopic(byte[] bodyData, ResultCallback callback) {
        Allowance rsp = parseRespData(Allowance.class, bodyData, callback);
        if (rsp != null) {
            // first holds the circle id and second the topic id; only the code and message reach
            // the callback.
            Log.i(this.className, "onReportTopic " + rsp.info.code + " circleId " + rsp.first + " topicId " + rsp.second);
            if (callback != null) {
                callback.onResult(rsp.info.code, rsp.info.message);
            }
        }
    }

    private void onDeleteTopic(byte[] bodyData, ResultCallback callback) {
        DeleteTopicResp rsp = parseRespData(DeleteTopicResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onDeleteTopic " + rsp.baseResp.code + " circleId " + rsp.circleId + " topicId " + rsp.topicId);
            if (rsp.baseResp.code == 0) {
                List<CircleTopicInfo> topicInfos = this.topicCache.getTopicList(rsp.circleId);
                boolean found;
                int i;
                CircleTopicInfo topicInfo;
                int uid;
                List<CircleTopicInfo> myTopicInfos;
                if (topicInfos != null) {
                    found = false;
                    i = 0;
                    // The loop breaks on the match, so i is the index to remove; when not found
                    // the list is left as it was.
                    while (i < topicInfos.size()) {
                        if (topicInfos.get(i).topicId != rsp.topicId) {
                            i++;
                        } else {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        topicInfos.remove(i);
                        this.topicCache.putTopicList(rsp.circleId, topicInfos, true);
                    }
                }
                // The topic is also removed from the signed-in user's topic list, matching both
                // circle and topic id there.
                uid = ManagerProxy.getManager(AccountService.class).getMyUid();
                myTopicInfos = this.topicCache.getUserTopicList(uid);
                if (myTopicInfos != null) {
                    found = false;
                    i = 0;
                    while (i < myTopicInfos.size()) {
                        topicInfo = myTopicInfos.get(i);
                        if (topicInfo.circleId != rsp.circleId || topicInfo.topicId != rsp.topicId) {
                            i++;
                        } else {
                            found = true;
                            break;
                        }
                    }
                    if (found) {
                        myTopicInfos.remove(i);
                        this.topicCache.saveUserTopicList(uid, myTopicInfos);
                    }
                }
            }
            if (callback != null) {
                // The callback gets the ids echoed by the reply, whatever the code.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, rsp.circleId, rsp.topicId);
            }
        }
    }

    private void onDeleteComment(byte[] bodyData, ResultCallback callback) {
        DeleteCommentResp rsp = parseRespData(DeleteCommentResp.class, bodyData, callback);
        if (rsp != null) {
            int i;
            Log.i(this.className, "onDeleteComment " + rsp.baseResp.code);
            if (rsp.baseResp.code == 0) {
                List<CircleTopicCommentInfo> commentList = this.topicCache.getCommentList(rsp.circleId, rsp.topicId);
                boolean found = false;
                if (commentList != null) {
                    // The break keeps i at the matching comment's index for the remove further
                    // down.
                    for (i = 0; i < commentList.size(); i++) {
                        if (commentList.get(i).commentId == rsp.commentId) {
                            found = true;
                            break;
                        }
                    }
                    List<CircleTopicInfo> list = this.topicCache.getTopicList(rsp.circleId);
                    if (list != null) {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            CircleTopicInfo componet = (CircleTopicInfo) it.next();
                            if (componet.topicId == rsp.topicId) {
                                // Counts in the circle and highlight lists drop by one but never
                                // below zero; this runs whenever the comment list is cached, even
                                // when the comment itself was not found in it.
                                if (componet.commentCount > 0) {
                                    componet.commentCount--;
                                }
                                break;
                            }
                        }
                    }
                    List<CircleTopicInfo> highLightTopicInfos = this.topicCache.getHighlightTopicList(rsp.circleId);
                    if (highLightTopicInfos != null) {
                        Iterator it2 = highLightTopicInfos.iterator();
                        while (it2.hasNext()) {
                            CircleTopicInfo componet2 = (CircleTopicInfo) it2.next();
                            if (componet2.topicId == rsp.topicId) {
                                if (componet2.commentCount > 0) {
                                    componet2.commentCount--;
                                }
                                break;
                            }
                        }
                    }
                    // Only a found comment is removed; the trimmed first page and the cached topic
                    // info's count are then saved.
                    if (found) {
                        commentList.remove(i);
                        this.topicCache.putCommentList(rsp.circleId, rsp.topicId, commentList);
                        CircleTopicInfo topicInfo = this.topicCache.getTopicInfo(rsp.circleId, rsp.topicId);
                        if (topicInfo != null && topicInfo.commentCount > 0) {
                            topicInfo.commentCount--;
                            this.topicCache.putTopicInfo(topicInfo, true);
                        }
                    }
                }
            }
            if (callback != null) {
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message);
            }
        }
    }

    private void onGetUserTopicList(byte[] bodyData, ResultCallback callback) {
        UserTopicListResp rsp = parseRespData(UserTopicListResp.class, bodyData, callback);
        if (rsp != null) {
            Log.i(this.className, "onGetUserTopicList " + rsp.baseResp.code);
            List<CircleTopicInfo> topicList = null;
            if (rsp.baseResp.code == 0 && rsp.topics != null) {
                topicList = new ArrayList();
                for (int i = 0; i < rsp.topics.length; i++) {
                    topicList.add(new CircleTopicInfo(rsp.topics[i]));
                }
                // Only the first page, sent with topicId 0, replaces the cached user list.
                if (rsp.topicId == 0) {
                    this.topicCache.saveUserTopicList(rsp.uid, topicList);
                }
            }
            if (callback != null) {
                // The callback gets null when the code was not 0 or the reply had no topics.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, topicList);
            }
        }
    }

    private void onMarkRead(byte[] bodyData, ResultCallback callback) {
        PageInfo rsp = parseRespData(PageInfo.class, bodyData, callback);
        // Nothing changes in the cache; the local read marks were set in markMyMessageRead.
        if (rsp != null && callback != null) {
            callback.onResult(rsp.info.code, rsp.info.message);
        }
    }

    private void onGetLikeUserList(byte[] bodyData, ResultCallback callback) {
        List<String> likeUserList = null;
        TopicLikeUserListResp rsp = parseRespData(TopicLikeUserListResp.class, bodyData, callback);
        if (rsp != null) {
            likeUserList = new ArrayList();
            // Names are copied only on code 0 with a name array present, and stored only when
            // there is at least one name.
            if (!(rsp.baseResp.code != 0 || rsp.userNames == null || rsp.userNames == null)) {
                for (int i = 0; i < rsp.userNames.length; i++) {
                    likeUserList.add(rsp.userNames[i]);
                }
                if (likeUserList.size() > 0) {
                    this.topicCache.putLikeList(rsp.circleId, rsp.topicId, likeUserList);
                }
            }
            if (callback != null) {
                // The callback gets a list on every parsed reply: empty on error.
                callback.onResult(rsp.baseResp.code, rsp.baseResp.message, likeUserList);
            }
        }
    }

    @Override
    public void muteUserGameCirclePermission(int topicId, List<Integer> muteUserList, int duration, int permission, int level, String auditDetail, ResultCallback callback) {
        ListRequest2 req = getProtoReq(ListRequest2.class);
        // topicId goes in offset, the user ids in ids, level in flags, and limit is sent as 0; a
        // null user list leaves ids null.
        req.offset = topicId;
        req.ids = null;
        req.limit = 0;
        req.flags = level;
        if (muteUserList != null) {
            req.ids = new int[muteUserList.size()];
            for (int i = 0; i < muteUserList.size(); i++) {
                req.ids[i] = muteUserList.get(i).intValue();
            }
        }
        sendRequest(164, req, callback);
    }

    private void onMuteUserGameCirclePermission(byte[] bodyData, ResultCallback callback) {
        ListResponse2 rsp = parseRespData(ListResponse2.class, bodyData, callback);
        if (rsp != null) {
            List<Integer> scopeList = new ArrayList();
            // On code 0 the returned ids are gathered in order; the callback gets that list, empty
            // otherwise.
            if (rsp.info.code == 0) {
                int code = rsp.code;
                int count = rsp.count;
                int i;
                if (rsp.ids != null) {
                    for (i = 0; i < rsp.ids.length; i++) {
                        scopeList.add(Integer.valueOf(rsp.ids[i]));
                    }
                }
            }
            if (callback != null) {
                callback.onResult(rsp.info.code, rsp.info.message, scopeList);
            }
        }
    }

    public void unmuteUserGameCirclePermission(int level, List<Integer> muteUserList, ResultCallback resultCallback) {
        // The request object is made with new rather than getProtoReq; level goes in flag and the
        // user ids in ids, null when no list is given.
        Query req = new Query();
        req.flag = level;
        if (muteUserList == null) {
            req.ids = null;
        } else {
            req.ids = new int[muteUserList.size()];
            for (int i = 0; i < muteUserList.size(); i++) {
                req.ids[i] = muteUserList.get(i).intValue();
            }
        }
        sendRequest(165, req, resultCallback);
    }

    private void onUnmuteUserGameCirclePermission(byte[] bodyData, ResultCallback callback) {
        Result rsp = parseRespData(Result.class, bodyData, callback);
        if (rsp != null) {
            List<Integer> scopeList = new ArrayList();
            // On code 0 the counts array is copied in order and reported; otherwise the callback
            // gets an empty list.
            if (rsp.target.code == 0) {
                int code = rsp.code;
                int i;
                if (rsp.counts != null) {
                    for (i = 0; i < rsp.counts.length; i++) {
                        scopeList.add(Integer.valueOf(rsp.counts[i]));
                    }
                }
            }
            if (callback != null) {
                callback.onResult(rsp.target.code, rsp.target.message, scopeList);
            }
        }
    }

    @Override
    protected void onSync(int cmd, List<SyncItem> items) {
        switch (cmd) {
            case 16:
                // Command 16 items go to the message store.
                this.messageManager.saveMessages(items);
                return;
            case 22:
                this.topicCache.handleSyncMessages(items);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onSyncingBack(int cmd, List<SyncItem> items) {
        // Items arriving on the syncing-back path are handled exactly like live sync items.
        onSync(cmd, items);
    }

    @Override
    public String getCircleGameName(int circleId) {
        // The topic cache resolves the name from the circle id.
        return this.topicCache.getGameName(circleId);
    }

    @Override
    public void modifyMyGameCircleOrder(List<Integer> orderList, ResultCallback callback) {
        IdQuery req = getProtoReq(IdQuery.class);
        // The ids are copied in order; onOrderMyCirlce rebuilds the cached mine list in the order
        // the reply returns.
        req.ids = new int[orderList.size()];
        for (int i = 0; i < orderList.size(); i++) {
            req.ids[i] = orderList.get(i).intValue();
        }
        sendRequest(177, req, callback);
    }

    public List<CircleDynamicDataInfo> getRecommendGameCircleList() {
        // 9 is only the starting capacity, not a limit on the result size.
        List<CircleDynamicDataInfo> result = new ArrayList(9);
        GameService gameService = ManagerProxy.getManager(GameService.class);
        List<MatchedGame> matchedGames = gameService.getMatchedGames();
        List<CircleDynamicDataInfo> recommendCircles = getRecommendCircleDynamicDataList();
        // For each matched game, recommended circles are scanned in order and the first one with
        // that game id is added. The scan stops at the first followed circle, so circles after it
        // are never reached.
        for (int i = 0; i < matchedGames.size(); i++) {
            MatchedGame matchedGame = matchedGames.get(i);
            for (int j = 0; j < recommendCircles.size(); j++) {
                CircleDynamicDataInfo circleDynamicDataInfo = recommendCircles.get(j);
                // Example: recommended [A game 7, B followed, C game 9] with matched games 7 and 9
                // gives [A]; for game 9 the scan stops at B before reaching C.
                if (circleDynamicDataInfo.isFollow) {
                    break;
                }
                if (matchedGame.serverGameId == circleDynamicDataInfo.gameId) {
                    result.add(circleDynamicDataInfo);
                    break;
                }
            }
        }
        return result;
    }

    private CircleUserInfo getMyGameCircleUserInfo() {
        // Built fresh from the current account info on every call; loginInfo must not be null.
        CircleUserInfo userInfo = new CircleUserInfo();
        AccountService accountService = ManagerProxy.getManager(AccountService.class);
        ContactInfo2 loginInfo = accountService.getMyInfo();
        ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        userInfo.uid = loginInfo.uid;
        userInfo.account = loginInfo.getAccount();
        userInfo.name = loginInfo.displayName;
        // The account's status value is copied into sex.
        userInfo.sex = loginInfo.status;
        return userInfo;
    }

    @Override
    public void setRecommend() {
        // Writes false under the same per-user key that haveRecommend reads, so after this
        // haveRecommend returns false for this uid.
        ResourceHelper.getPreferencesProxy("lastuserlogin").putBoolean(String.format("should_recommend_%d", new Object[]{Integer.valueOf(ManagerProxy.getManager(AccountService.class).getMyUid())}), false);
    }

    @Override
    public List<String> getMuteReasonList() {
        // Returns the reasons stored by onMuteReasonList, so it stays as the cache left it until
        // requestMuteReasonList gets a reply.
        return this.topicCache.getPendingStrings();
    }

    @Override
    public void requestMuteReasonList(ResultCallback callback) {
        sendRequest(311, getProtoReq(MuteReasonListReq.class), callback);
    }

    @Override
    public void requestMyCircleDynamicDataList(ResultCallback callback) {
        CircleDynamicDataListReq req = getProtoReq(CircleDynamicDataListReq.class);
        // reqType 2 here, 1 and 3 in the two methods below; onGetCircleDynamicDataList stores the
        // reply under the reqType it echoes.
        req.reqType = 2;
        sendRequest(300, req, callback);
    }

    @Override
    public void requestRecommendCircleDynamicDataList(ResultCallback callback) {
        CircleDynamicDataListReq req = getProtoReq(CircleDynamicDataListReq.class);
        req.reqType = 1;
        sendRequest(300, req, callback);
    }

    @Override
    public void requestNewGameCircleDynamicDataList(ResultCallback callback) {
        CircleDynamicDataListReq req = getProtoReq(CircleDynamicDataListReq.class);
        req.reqType = 3;
        sendRequest(300, req, callback);
    }

    public List<CircleInfo> getSyncCircleList() {
        return new ArrayList(this.topicCache.getSyncCircles());
    }

    public List<CircleInfo> buildToCircleInfoBySyncCircleInfo(List<CircleDynamicDataInfo> circleDynamicDataInfos) {
        // Starts from a copy of the synced circles, so this list is never null and the check below
        // always passes.
        List<CircleInfo> circleInfos = new ArrayList(getSyncCircleList());
        List<CircleInfo> resultContainer = null;
        if (circleInfos != null) {
            resultContainer = new ArrayList();
            // The result follows the order of the given dynamic data; every synced circle with the
            // same id gets that data attached and is added.
            for (CircleDynamicDataInfo circleDynamicDataInfo : circleDynamicDataInfos) {
                for (CircleInfo circleInfo : circleInfos) {
                    if (circleDynamicDataInfo.circleId == circleInfo.id) {
                        circleInfo.buildDynamicData(circleDynamicDataInfo);
                        resultContainer.add(circleInfo);
                    }
                }
            }
            // The synced circles, now carrying the attached data, are merged back into the cache.
            this.topicCache.mergeSyncCircles(circleInfos);
        }
        return resultContainer;
    }

    @Override
    public void updateJoinCircleStatusCache(int joinCircleId) {
        // Applies a single join to all caches and raises the join event without any server
        // request.
        updateJoinStatusCache(new int[]{joinCircleId}, null);
    }

    @Override
    public BaseGame getCircleGameInfo(int gameId) {
        TopGame gameInfo = null;
        // The first synced circle whose game has this id wins; the icon comes from the circle's
        // iconUrl, not the game's, and null is returned when no circle matches.
        for (CircleInfo circleInfo : getSyncCircleList()) {
            if (circleInfo.gameInfo != null && circleInfo.gameInfo.gameId == gameId) {
                gameInfo = new TopGame();
                gameInfo.gameId = gameId;
                gameInfo.gameName = circleInfo.gameInfo.gameName;
                gameInfo.gameIconUrl = circleInfo.iconUrl;
                break;
            }
        }
        return gameInfo;
    }
}
