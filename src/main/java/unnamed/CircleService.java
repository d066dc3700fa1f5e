/*
 * Declares the game-circle service API, as an extension of ServiceBase. Methods that request,
 * post, join, quit, like, mute or delete take a ResultCallback for their outcome, while most get,
 * is and can methods return a value directly. Many request methods have a matching getter for the
 * same data, such as requestTopicList with getTopicList and requestCommentList with
 * getCommentList.
 */
package unnamed;

import com.rennonix.ga.model.game.BaseGame;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

import java.util.List;
import java.util.Map;

public interface CircleService extends ServiceBase {

	void requestMyCircleDynamicDataList(final ResultCallback callback);

	void requestRecommendCircleDynamicDataList(final ResultCallback callback);

	void requestNewGameCircleDynamicDataList(final ResultCallback callback);

	void requestCircleDetailInfo(final int circleId, final ResultCallback callback);

	List<CircleDynamicDataInfo> getMyCircleDynamicDataList();

	List<CircleDynamicDataInfo> getRecommendCircleDynamicDataList();

	List<CircleInfo> getMyCircleList();

	List<CircleInfo> getRecommendCircleList();

	List<CircleInfo> getNewGameCircleList();

	/**
	 * Pages by offset through startIndex and pageSize. The user topic, comment and message lists
	 * instead page by a last-seen id and a limit.
	 */
	void requestTopicList(final int circleId, final int topicType, final int startIndex, final int pageSize, final int sortType, final ResultCallback callback);

	void requestUserTopicList(final int userId, final int circleId, final int lastTopicId, final int limit, final ResultCallback callback);

	void requestCommentList(int circleId, int topicId, int lastCommentId, int limit, ResultCallback callback);

	void postTopic(final CircleTopicInfo circleTopicInfo, final ResultCallback callback);

	void postComment(final CircleTopicCommentInfo circleTopicCommentInfo, final ResultCallback callback);

	List<CircleTopicInfo> getTopicList(int circleId);

	List<CircleTopicInfo> getHighlightTopicList(int circleId);

	/**
	 * Takes topicId before circleId, the reverse of requestCommentList and most other circle
	 * methods.
	 */
	List<CircleTopicCommentInfo> getCommentList(int topicId, int circleId);

	CircleTopicInfo getCommentedTopicInfo(int topicId, int commentNum);

	CircleInfo getCircleDetailInfo(int circleId);

	boolean canPublishCircleTopic(int circleId);

	BaseGame getCircleGameInfo(int circleId);

	boolean isCircleManager(String userId, int circleId);

	boolean isCircleViceManager(String userId, int circleId);

	void quitCircle(final int circleId, final ResultCallback callback);

	/**
	 * Joins a whole list of circles in one call, while quitCircle takes a single circle id.
	 */
	void joinCircle(final List<Integer> circleList, final ResultCallback callback);

	void updateJoinCircleStatusCache(int circleId);

	boolean isMyGameCircle(int gameCircleId);

	void modifyMyGameCircleOrder(List<Integer> gameCircleIdList, ResultCallback callback);

	/**
	 * Applies to every id in userIdList in one call, with a free-text reason next to the numeric
	 * infractionType and duration.
	 */
	void muteUserGameCirclePermission(int terminalId, final List<Integer> userIdList, int circleId, int infractionType, int duration, String reason, ResultCallback callback);

	/**
	 * Named like a getter but reports through the callback, paging by lastMsgId and limit.
	 */
	void getMyMessages(final int lastMsgId, final int limit, final ResultCallback callback);

	void highlightTopic(final int circleId, final int topicId, final ResultCallback callback);

	void deleteTopic(final int circleId, final int topicId, final ResultCallback callback);

	void deleteComment(final int circleId, final int topicId, final int originId, final ResultCallback callback);

	void cancelHighlightTopic(final int circleId, final int topicId, final ResultCallback callback);

	/**
	 * Takes topicId before circleId, as does getTopicLikeUserList, unlike the topic and comment
	 * methods.
	 */
	void requestTopicLikeUserList(final int topicId, final int circleId, final ResultCallback callback);

	void requestMuteReasonList(ResultCallback callback);

	List<String> getTopicLikeUserList(int topicId, int circleId);

	List<String> getMuteReasonList();

	void deleteMyMessage(int circleId);

	void markMyMessageRead(int messageId);

	void requestMessageTopicInfo(int circleId, int topicId, ResultCallback callback);

	void requestCircleTopicInfo(int circleId, int topicId, ResultCallback callback);

	CircleTopicInfo getTopicInfo(int circleId, int topicId);

	void likeTopic(final int circleId, final int topicId, final boolean like, final ResultCallback callback);

	String getCircleGameName(int circleId);

	boolean isGoddessCircle(int circleId);

	/**
	 * A no-argument query and setter pair sharing one flag-like state.
	 */
	boolean haveRecommend();

	void setRecommend();

	void saveLatestTopicId(int circleId, int topicId);
	Map<Integer, Integer> getLatestTopicId();
	CircleInfo getSyncCircleInfo(int circleId);

	int getUnreadMessageCount();
}
