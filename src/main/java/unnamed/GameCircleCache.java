/*
 * Caches game-circle data for GameCircleManager in two layers: fields and maps in memory, and
 * SimpleCache entries under the fixed "gameCircle/..." keys built by the private key methods. Most
 * getters load lazily: the first call reads SimpleCache with a TypeToken subclass, keeps the
 * result in the field and falls back to an empty list, so callers of those list getters need no
 * null check. Setters replace the value in memory and write the same object to SimpleCache, while
 * comments and likes stay in memory only. clear() never calls SimpleCache, which shapes what the
 * next lazy load finds.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.model.gamecircle.CircleDynamicDataInfo;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.model.gamecircle.GameCircleInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class GameCircleCache {
	final GameCircleManager host;

	/**
	 * Single topics keyed by topicInfoKey, filled by putTopicInfo and by getTopicInfo after a
	 * SimpleCache hit.
	 */
	private Map<String, CircleTopicInfo> topicInfoCache;
	/**
	 * Memory only: comment lists are never written to SimpleCache and last only as long as this
	 * object or until clear().
	 */
	private Map<String, List<CircleTopicCommentInfo>> commentCache;
	private Map<String, List<String>> likeCache;

	/**
	 * Per-circle topic lists, which in memory may grow past the 20 entries that putTopicList
	 * persists.
	 */
	private Map<Integer, List<CircleTopicInfo>> topicListCache;
	private Map<Integer, List<CircleTopicInfo>> highlightTopicCache;

	private List<CircleInfo> myCircles;
	public List<String> pendingStrings;
	private List<CircleInfo> newCircles;

	private List<CircleInfo> syncCircles;

	private List<CircleInfo> recommendCircles;
	private List<CircleDynamicDataInfo> recommendDynamicData;
	private List<CircleDynamicDataInfo> myDynamicData;
	private List<CircleDynamicDataInfo> newDynamicData;
	private List<CircleTopicInfo> failTopics;

	/**
	 * Highest topic id seen per circle; clear() sets it to null so the next read reloads it from
	 * SimpleCache.
	 */
	private Map<Integer, Integer> latestTopicIds;
	private Map<Integer, GameCircleInfo> gameCircleCache;

	GameCircleCache(GameCircleManager mgr) {
		host = mgr;

		// The three topic maps are ConcurrentHashMap and reject null values; the other maps are
		// plain HashMap.
		topicInfoCache = new ConcurrentHashMap<String, CircleTopicInfo>();
		commentCache = new HashMap<String, List<CircleTopicCommentInfo>>();
		likeCache = new HashMap<String, List<String>>();
		topicListCache = new ConcurrentHashMap<Integer, List<CircleTopicInfo>>();
		highlightTopicCache = new ConcurrentHashMap<Integer, List<CircleTopicInfo>>();
		gameCircleCache = new HashMap<Integer, GameCircleInfo>();
		pendingStrings = new ArrayList<String>();
	}

	/**
	 * Lists are emptied, not set to null, so a getter called after clear() returns the same empty
	 * list and does not reload from SimpleCache. A list that was never loaded stays null and loads
	 * on its next get. latestTopicIds alone is nulled and read again.
	 */
	public void clear() {
		if (latestTopicIds != null) {
			latestTopicIds.clear();
			latestTopicIds = null;
		}
		if (gameCircleCache != null) {
			gameCircleCache.clear();
		}
		if (pendingStrings != null) {
			pendingStrings.clear();
		}
		if (syncCircles != null) {
			syncCircles.clear();
		}
		if (myCircles != null) {
			myCircles.clear();
		}
		if (recommendCircles != null) {
			recommendCircles.clear();
		}
		if (newCircles != null) {
			newCircles.clear();
		}
		if (myDynamicData != null) {
			myDynamicData.clear();
		}
		if (recommendDynamicData != null) {
			recommendDynamicData.clear();
		}
		if (newDynamicData != null) {
			newDynamicData.clear();
		}
		// the topics, their comments and likes go with the circles: the next user reads their own
		topicInfoCache.clear();
		commentCache.clear();
		likeCache.clear();
		topicListCache.clear();
		highlightTopicCache.clear();
		if (failTopics != null) {
			failTopics.clear();
		}
	}

	private String myCircleListKey() {
		return "gameCircle/mMyCircleList";
	}

	private String newCircleListKey() {
		return "gameCircle/mNewGameCircleList";
	}

	private String recommendCircleListKey() {
		return "gameCircle/mRecommendCircleList2";
	}

	private String detailCircleInfoKey(int circleId) {
		return "gameCircle/mDetailCircleInfo." + circleId;
	}

	private String topicListKey(int circleId) {
		return "gameCircle/mTopicList." + circleId;
	}

	private String highlightTopicListKey(int circleId) {
		return "gameCircle/mHighlightTopicList." + circleId;
	}

	private String topicInfoKey(int circleId, int topicId) {
		return "gameCircle/mTopicInfo." + circleId + "." + topicId;
	}

	/**
	 * No dot before the id: user 12 gives gameCircle/mUserTopicList12.
	 */
	private String userTopicListKey(int userId) {
		return "gameCircle/mUserTopicList" + userId;
	}

	private String commentListKey(int circleId, int topicId) {
		return "gameCircle/mCommentList." + circleId + "." + topicId;
	}

	private String failTopicListKey() {
		return "gameCircle/mFailTopicList";
	}

	private String likeListKey(int circleId, int topicId) {
		return "gameCircle/mLikeList." + circleId + "." + topicId;
	}

	private String latestTopicIdMapKey() {
		return "gameCircle/mLatestTopicIdMap";
	}

	private String syncCircleListKey() {
		return "gameCircle/mSyncCircleList";
	}

	private String myDynamicDataListKey() {
		return "gameCircle/mMyCircleDynamicDataList";
	}

	private String recommendDynamicDataListKey() {
		return "gameCircle/mRecommendCircleDynamicDataList2";
	}

	private String newDynamicDataListKey() {
		return "gameCircle/mNewGameCircleDynamicDataList";
	}

	// ////////////////////点赞缓存部分/////////////////////////
	public void putLikeList(int circleId, int topicId, List<String> values) {
		// A null list is ignored, so an earlier entry stays.
		if (values != null) {
			likeCache.put(likeListKey(circleId, topicId), values);
		}
	}

	public List<String> getLikeList(int circleId, int topicId) {
		return likeCache.get(likeListKey(circleId, topicId));
	}

	// ////////////////////我加入的游戏圈列表部分/////////////////////////
	public void setMyCircles(List<CircleInfo> list) {
		if (list != null) {
			myCircles = list;
			SimpleCache.put(myCircleListKey(), myCircles);
		}
	}

	public List<CircleInfo> getMyCircles() {
		if (myCircles == null) {
			Type type = new MyCircleListType(this).getType();
			myCircles = SimpleCache.get(myCircleListKey(), type);
			if (myCircles == null) {
				myCircles = new ArrayList<CircleInfo>();
			}
		}
		return myCircles;
	}

	public void setPendingStrings(List<String> values) {
		pendingStrings = values;
	}

	public List<String> getPendingStrings() {
		return pendingStrings;
	}

	// ////////////////////新游戏圈列表部分/////////////////////////
	public void setNewCircles(List<CircleInfo> list) {
		if (list != null) {
			newCircles = list;
			SimpleCache.put(newCircleListKey(), newCircles);
		}
	}

	public List<CircleInfo> getNewCircles() {
		if (newCircles == null) {
			Type type = new NewCircleListType(this).getType();
			newCircles = SimpleCache.get(newCircleListKey(), type);
			if (newCircles == null) {
				newCircles = new ArrayList<CircleInfo>();
			}
		}
		return newCircles;
	}

	// ////////////////////游戏圈详情部分/////////////////////////
	public void saveCircleDetail(CircleInfo info) {
		if (info != null) {
			SimpleCache.put(detailCircleInfoKey(info.id), info);
		}
	}

	/**
	 * No copy is kept in memory, so each call reads SimpleCache; an id of zero or less returns
	 * null without a read.
	 */
	public CircleInfo getCircleDetail(int circleId) {
		CircleInfo info = null;

		if (circleId > 0) {
			Type type = new CircleInfoType(this).getType();
			String key = detailCircleInfoKey(circleId);
			info = SimpleCache.get(key, type);
		}

		return info;
	}

	/**
	 * Searches the new, then my, then recommend lists and stops at the first list with a match.
	 * Inside a list the loop does not break, so the last item with that circleId wins. Returns
	 * null when none matches.
	 */
	public CircleDynamicDataInfo findMyDynamicData(int id) {
		CircleDynamicDataInfo result = null;

		if (result == null) {
			for (CircleDynamicDataInfo item : getNewDynamicData()) {
				if (id == item.circleId) {
					result = item;
				}
			}
		}

		if (result == null) {
			for (CircleDynamicDataInfo item : getMyDynamicData()) {
				if (id == item.circleId) {
					result = item;
				}
			}
		}

		if (result == null) {
			for (CircleDynamicDataInfo item : getRecommendDynamicData()) {
				if (id == item.circleId) {
					result = item;
				}
			}
		}

		return result;
	}

	/**
	 * Returns the last recommend entry whose circleId matches, or null when none does.
	 */
	public CircleDynamicDataInfo findRecommendDynamicData(int id) {
		CircleDynamicDataInfo result = null;

		if (recommendDynamicData == null) {
			getRecommendDynamicData();
		}

		if (recommendDynamicData != null) {
			for (CircleDynamicDataInfo item : recommendDynamicData) {
				if (id == item.circleId) {
					result = item;
				}
			}
		} else {
			result = new CircleDynamicDataInfo();
		}

		return result;
	}

	/**
	 * Returns the first synced circle with this id, or null.
	 */
	public CircleInfo findCircleById(int circleId) {
		CircleInfo result = null;

		if (syncCircles == null) {
			getSyncCircles();
		}

		if (syncCircles != null) {
			for (CircleInfo item : syncCircles) {
				if (circleId == item.id) {
					result = item;
					break;
				}
			}
		} else {
			result = new CircleInfo();
		}

		return result;
	}

	public String getGameName(int circleId) {
		CircleInfo info = findCircleById(circleId);
		// Gives an empty string, not null, when the circle or its gameInfo is missing.
		return info != null && info.gameInfo != null ? info.gameInfo.gameName
				: "";
	}

	// ////////////////////话题列表部分/////////////////////////
	public void putTopicList(int circleId, List<CircleTopicInfo> list,
			boolean isClean) {
		// Clean mode replaces the cached list and persists at most the first 20 topics, so of 35
		// topics all stay in memory but only 0 to 19 reach SimpleCache. A null list in clean mode
		// is ignored.
		if (isClean) {
			if (list != null) {
				topicListCache.put(circleId, list);

				if (list.size() > 20) {
					SimpleCache.put(topicListKey(circleId), list.subList(0, 20));
				} else {
					SimpleCache.put(topicListKey(circleId), list);
				}
			}
		} else {
			// Append mode touches memory only and adds to the cached list in place, so a list
			// returned earlier by getTopicList grows too. The list must not be null here, because
			// addAll and the ConcurrentHashMap put both throw NullPointerException on null.
			List<CircleTopicInfo> cacheList = topicListCache.get(circleId);
			if (cacheList != null) {
				cacheList.addAll(list);
			} else {
				topicListCache.put(circleId, list);
			}
		}
	}

	public List<CircleTopicInfo> getTopicList(int circleId) {
		List<CircleTopicInfo> cacheList = topicListCache.get(circleId);

		// Only a SimpleCache hit is kept; the empty fallback is not stored, so items added to it
		// are lost.
		if (cacheList == null) {
			Type type = new TopicListType(this).getType();
			String key = topicListKey(circleId);
			cacheList = SimpleCache.get(key, type);
			if (cacheList == null) {
				cacheList = new ArrayList<CircleTopicInfo>();
			} else {
				topicListCache.put(circleId, cacheList);
			}
		}

		return cacheList;
	}

	// ////////////////////精帖部分/////////////////////////
	public void putHighlightTopicList(int circleId, List<CircleTopicInfo> list,
			boolean isClean) {
		// Same rules as putTopicList: at most 20 items on disk in clean mode, in-place append in
		// memory otherwise.
		if (isClean) {
			if (list != null) {
				highlightTopicCache.put(circleId, list);

				if (list.size() > 20) {
					SimpleCache.put(highlightTopicListKey(circleId),
							list.subList(0, 20));
				} else {
					SimpleCache.put(highlightTopicListKey(circleId), list);
				}
			}
		} else {
			List<CircleTopicInfo> cacheList = highlightTopicCache
					.get(circleId);
			if (cacheList != null) {
				cacheList.addAll(list);
			} else {
				highlightTopicCache.put(circleId, list);
			}
		}
	}

	public List<CircleTopicInfo> getHighlightTopicList(int circleId) {
		List<CircleTopicInfo> cacheList = highlightTopicCache.get(circleId);

		if (cacheList == null) {
			Type type = new HighlightTopicListType(this).getType();
			String key = highlightTopicListKey(circleId);

			cacheList = SimpleCache.get(key, type);
			if (cacheList == null) {

				cacheList = new ArrayList<CircleTopicInfo>();
			} else {
				highlightTopicCache.put(circleId, cacheList);
			}
		}
		return cacheList;
	}

	/**
	 * The loop does not break, so the last matching topic wins; null when absent.
	 */
	public CircleTopicInfo findHighlightTopic(int circleId, int topicId) {
		CircleTopicInfo resp = null;

		List<CircleTopicInfo> list = getHighlightTopicList(circleId);

		if (list != null) {
			for (CircleTopicInfo info : list) {
				if (topicId == info.topicId) {
					resp = info;
				}
			}
		}

		return resp;
	}

	// ////////////////////话题详情/////////////////////////
	public void putTopicInfo(CircleTopicInfo info, boolean isCleanCache) {
		// Always stored in memory; written to SimpleCache only when isCleanCache is true.
		if (info != null) {
			String key = topicInfoKey(info.circleId, info.topicId);

			topicInfoCache.put(key, info);

			if (isCleanCache) {
				SimpleCache.put(key, info);
			}
		}
	}

	/**
	 * Looks first in the circle's topic list, which may load it from SimpleCache, then in
	 * topicInfoCache, then in SimpleCache under topicInfoKey, and keeps a disk hit in memory.
	 * Returns null when all three miss.
	 */
	public CircleTopicInfo getTopicInfo(int circleId, int topicId) {
		CircleTopicInfo info = null;

		List<CircleTopicInfo> list = getTopicList(circleId);
		for (CircleTopicInfo item : list) {
			if (circleId == item.circleId && topicId == item.topicId) {
				info = item;
				break;
			}
		}

		if (info == null) {
			String key = topicInfoKey(circleId, topicId);

			info = topicInfoCache.get(key);
			if (info == null) {
				Type type = new TopicInfoType(this).getType();
				info = SimpleCache.get(key, type);
				if (info != null) {
					topicInfoCache.put(key, info);
				}
			}
		}

		return info;
	}

	// ////////////////////游戏圈用户话题列表部分/////////////////////////
	public void saveUserTopicList(int userId, List<CircleTopicInfo> list) {
		if (list != null) {
			SimpleCache.put(userTopicListKey(userId), list);
		}
	}

	/**
	 * Reads SimpleCache on every call, since user topic lists have no copy in memory.
	 */
	public List<CircleTopicInfo> getUserTopicList(int userId) {
		List<CircleTopicInfo> list = null;

		Type type = new UserTopicListType(this).getType();

		list = SimpleCache.get(userTopicListKey(userId), type);
		if (list == null) {
			list = new ArrayList<CircleTopicInfo>();
		}

		return list;
	}

	// ////////////////////评论列表部分/////////////////////////
	public void putCommentList(int circleId, int topicId,
			List<CircleTopicCommentInfo> list) {
		if (list != null) {
			String key = commentListKey(circleId, topicId);
			commentCache.put(key, list);
		}
	}

	/**
	 * Gives an empty list when nothing was put, without storing that list.
	 */
	public List<CircleTopicCommentInfo> getCommentList(int circleId, int topicId) {
		String key = commentListKey(circleId, topicId);

		List<CircleTopicCommentInfo> list = commentCache.get(key);
		if (list == null) {
			list = new ArrayList<CircleTopicCommentInfo>();
		}

		return list;
	}

	// ////////////////////失败话题列表部分/////////////////////////
	public void addFailTopic(CircleTopicInfo info) {
		if (info != null) {
			if (failTopics == null) {
				Type type = new FailTopicAddType(this).getType();

				failTopics = SimpleCache.get(failTopicListKey(), type);
				if (failTopics == null) {
					failTopics = new ArrayList<CircleTopicInfo>();
				}
			}

			failTopics.add(0, info);

			SimpleCache.put(failTopicListKey(), failTopics);
		}
	}

	/**
	 * Matches by calling equals on clientId, so info and every stored topic need a non-null
	 * clientId. Removes only the first match and persists only when one was found.
	 */
	public void removeFailTopic(CircleTopicInfo info) {
		failTopics = getFailTopicList();

		CircleTopicInfo findInfo = null;
		for (CircleTopicInfo item : failTopics) {
			if (item.clientId.equals(info.clientId)) {
				findInfo = item;
				break;
			}
		}
		if (findInfo != null) {
			failTopics.remove(findInfo);

			SimpleCache.put(failTopicListKey(), failTopics);
		}
	}

	public List<CircleTopicInfo> getFailTopicList() {
		if (failTopics == null) {
			Type type = new FailTopicLoadType(this).getType();
			failTopics = SimpleCache.get(failTopicListKey(), type);
			if (failTopics == null) {
				failTopics = new ArrayList<CircleTopicInfo>();
			}
		}

		return failTopics;
	}

	// ////////////////////圈子最新的话题id列表部分/////////////////////////
	public Map<Integer, Integer> getLatestTopicIdMap() {
		if (latestTopicIds == null) {
			Type type = new LatestTopicIdMapType(this).getType();
			latestTopicIds = SimpleCache.get(latestTopicIdMapKey(), type);
			if (latestTopicIds == null) {
				latestTopicIds = new HashMap<Integer, Integer>();
			}
		}
		return latestTopicIds;
	}

	/**
	 * Only raises the stored id: with {7=40}, a call with (7, 35) changes nothing and (7, 52)
	 * stores 52 and rewrites the whole map.
	 */
	public void updateLatestTopicId(int circleId, int topicId) {
		Map<Integer, Integer> map = getLatestTopicIdMap();

		Integer value = map.get(circleId);
		if (value == null || value < topicId) {
			// getLatestTopicIdMap has just set latestTopicIds, so this writes to the same map.
			latestTopicIds.put(circleId, topicId);

			SimpleCache.put(latestTopicIdMapKey(), latestTopicIds);
		}
	}

	// ////////////////////游戏圈同步部分/////////////////////////
	public void handleSyncMessages(List<SyncItem> syncMsgList) {
		Log.i(host.className, "syncMsgList " + syncMsgList.size());
		if (syncMsgList.size() > 0) {
			List<CircleInfo> circleList = new ArrayList<CircleInfo>();
			for (SyncItem item : syncMsgList) {
				PbCircleInfo msg = host.parsePbData(PbCircleInfo.class, item.data);
				if (msg != null && msg.circle != null) {
					circleList.add(new CircleInfo(msg.circle));
				}
			}
			mergeSyncCircles(circleList);
		}
	}

	/**
	 * Adds only circles whose id is not yet stored and leaves existing entries as they are: stored
	 * ids [1, 2] plus incoming [2, 3] give [1, 2, 3], and the incoming copy of 2 is dropped. A
	 * null input persists nothing.
	 */
	public void mergeSyncCircles(List<CircleInfo> syncCircleList) {
		syncCircles = getSyncCircles();
		if (syncCircles == null) {
			syncCircles = syncCircleList;

			SimpleCache.put(syncCircleListKey(), syncCircles);
		} else if (syncCircleList != null) {
			for (CircleInfo info : syncCircleList) {
				boolean isFind = false;
				for (CircleInfo item : syncCircles) {
					if (info.id == item.id) {
						isFind = true;
					}
				}
				if (!isFind) {
					syncCircles.add(info);
				}
			}

			SimpleCache.put(syncCircleListKey(), syncCircles);
		}
	}

	public List<CircleInfo> getSyncCircles() {
		if (syncCircles == null) {
			Type type = new SyncCircleListType(this).getType();
			syncCircles = SimpleCache.get(syncCircleListKey(), type);
			if (syncCircles == null) {
				syncCircles = new ArrayList<CircleInfo>();
			}
		}
		return syncCircles;
	}

	public List<CircleInfo> getRecommendCircles() {
		if (recommendCircles == null) {
			Type type = new RecommendCircleListType(this).getType();
			recommendCircles = SimpleCache.get(recommendCircleListKey(), type);
			if (recommendCircles == null) {
				recommendCircles = new ArrayList<CircleInfo>();
			}
		}
		return recommendCircles;
	}

	public void setRecommendDynamicData(List<CircleDynamicDataInfo> value) {
		if (value != null) {
			recommendDynamicData = value;

			SimpleCache.put(recommendDynamicDataListKey(), value);
		}
	}

	// groupType: 1 = recommend, 2 = my circles, 3 = new circles
	public void saveDynamicData(List<CircleDynamicDataInfo> value,
			int groupType) {
		List<CircleInfo> circleList;
		if (value != null) {
			// Built for every group, though only groups 2 and 3 use it; any other groupType stores
			// nothing.
			circleList = host.buildToCircleInfoBySyncCircleInfo(value);

			switch (groupType) {
			case 1:
				setRecommendDynamicData(value);
				break;
			case 2:
				myDynamicData = value;

				SimpleCache.put(myDynamicDataListKey(), value);

				setMyCircles(circleList);
				break;
			case 3:
				newDynamicData = value;

				SimpleCache.put(newDynamicDataListKey(), value);

				setNewCircles(circleList);
				break;
			}
		}
	}

	public List<CircleDynamicDataInfo> getMyDynamicData() {
		if (myDynamicData == null) {
			Type type = new MyDynamicDataListType(this).getType();
			myDynamicData = SimpleCache.get(myDynamicDataListKey(), type);
			if (myDynamicData == null) {
				myDynamicData = new ArrayList<CircleDynamicDataInfo>();
			}
		}
		return myDynamicData;
	}

	public List<CircleDynamicDataInfo> getRecommendDynamicData() {
		if (recommendDynamicData == null) {
			// MyDynamicDataListType captures the same List<CircleDynamicDataInfo> type, so it
			// serves the recommend list as well.
			Type type = new MyDynamicDataListType(this).getType();
			recommendDynamicData = SimpleCache.get(recommendDynamicDataListKey(), type);
			if (recommendDynamicData == null) {
				recommendDynamicData = new ArrayList<CircleDynamicDataInfo>();
			}
		}
		return recommendDynamicData;
	}

	public List<CircleDynamicDataInfo> getNewDynamicData() {
		if (newDynamicData == null) {
			Type type = new NewDynamicDataListType(this).getType();
			newDynamicData = SimpleCache.get(newDynamicDataListKey(), type);
			if (newDynamicData == null) {
				newDynamicData = new ArrayList<CircleDynamicDataInfo>();
			}
		}
		return newDynamicData;
	}
}
