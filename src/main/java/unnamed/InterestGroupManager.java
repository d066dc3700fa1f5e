/*
 * Manages interest groups by turning service calls into numbered protocol requests, and turning
 * their replies and server sync pushes into cache updates, events and callbacks. Each public
 * request method fills a proto request from getProtoReq and passes it to sendRequest with a
 * command number and the caller's ResultCallback. The reply returns through onResp, which switches
 * on the same number to a private handler. Handlers parse the body, and mostly only on a zero
 * result code write to the shared InterestGroupCache or notify EventCenter listeners; they then
 * give code, message and payload to the callback when it is not null. Sync kinds reach
 * handleInterestGroupSync through onSync and onSyncingBack, which update group records and admin
 * sets in the same cache. Group portraits follow a fixed order: setGroupPortraitPath stores a
 * temporary path before createGroup, and the create reply moves that path under the new group id
 * and uploads it.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ThreadUtils;
import com.rennonix.ga.model.game.MatchedGame;
import com.rennonix.ga.model.game.SimpleGame;
import com.rennonix.ga.model.group.GroupAdminMemberInfo;
import com.rennonix.ga.model.group.interest.HotGameInfo;
import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;
import com.rennonix.ga.model.group.interest.InterestGroupResult;
import com.rennonix.ga.model.group.interest.Location;
import com.rennonix.ga.service.group.interest.InterestGroupEvent;
import com.rennonix.ga.service.image.IIconEvent;
import com.rennonix.ga.service.util.GenericContactEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Query methods such as getInterestGroupInfo, isGroupAdmin and canApplyJoinGroup answer from the
 * cache alone, without a network call, so they see only what earlier replies and syncs stored
 * there.
 */
public class InterestGroupManager extends DbManager implements
		InterestGroupService {

	/**
	 * Single cache shared by every handler and getter, built with a reference to this manager;
	 * uninit and onMemoryLow empty it.
	 */
	private InterestGroupCache	cache	= new InterestGroupCache(this);

	@Override
	protected Integer[] responseCmd() {
		// Command numbers whose replies this manager handles; each one has a matching case in
		// onResp, so a number added here also needs a case there and a request method that sends
		// it.
		return new Integer[] { 370,
				371, 385,
				372, 373,
				374, 375,
				376, 377,
				378, 379,
				380, 382,
				384,
				386,
				388, 387,
				389, 390,
				381, 393,
				391, 392 };
	}

	@Override
	protected Integer[] syncCmd() {
		// Sync kinds taken by this manager; handleInterestGroupSync acts on exactly these two,
		// reading kind 23 as group records and kind 401 as admin changes.
		return new Integer[] { 23, 401 };
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void uninit() {
		super.uninit();
		// Clearing runs after the base teardown, so after uninit the getters return only what
		// later replies and syncs put back.
		cache.clear();
	}

	@Override
	public void onMemoryLow() {
		Log.i(className, "clear interest group cache for low memory");
		// Dropping the cache loses contacts, member lists, admin sets and search results until
		// replies or syncs fill them again.
		cache.clear();
	}

	@Override
	public void requestCreateGroupCapacity(ResultCallback cb) {
		Log.i(className, "requestCreateGroupCapacity");
		BaseRequestWrapper3 req = getProtoReq(BaseRequestWrapper3.class);
		// The request carries only what getProtoReq fills in; onRequestCreateGroupCapacity handles
		// the reply.
		sendRequest(370, req, cb);
	}

	private void onRequestCreateGroupCapacity(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRequestCreateGroupCapacity");
		PagingInfo interGroupCap = parseRespData(PagingInfo.class, rsp, cb);
		// The callback fires only when both the parsed reply and cb exist; offset carries the
		// create capacity and limit the member maximum, as the log line labels them.
		if (interGroupCap != null && cb != null) {
			Log.i(className, "create capacity: " + interGroupCap.offset + " maxMember: "
					+ interGroupCap.limit);
			cb.onResult(interGroupCap.header.code, interGroupCap.header.message,
					interGroupCap.offset, interGroupCap.limit);
		}
	}

	/**
	 * Maps matched games to their server ids in list order; for example, games with ids 12 and 40
	 * give [12, 40], and no matched games give an empty array.
	 */
	private int[] getLocalGameIds() {
		List<MatchedGame> games = ManagerProxy.getManager(GameService.class)
				.getMatchedGames();
		int[] gameids = new int[games.size()];
		for (int i = 0; i < games.size(); i++) {
			gameids[i] = games.get(i).serverGameId;
		}
		return gameids;
	}

	@Override
	public void searchGroup(String key, Location option, ResultCallback cb) {
		Log.i(className, "searchGroup: " + key);
		// An empty or null key sends no request, so cb is never called in that case.
		if (!TextUtils.isEmpty(key)) {
			QueryRequest2 req = getProtoReq(QueryRequest2.class);
			req.name = key;
			req.filter = option.toPbData();
			sendRequest(371, req, cb);
		}
	}

	private void onSearchGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onSearchGroup");
		DetailedResponse2 resp = parseRespData(DetailedResponse2.class, rsp, cb);
		if (resp != null) {
			// The reply's count field chooses which result kind below gets filled; the callback
			// always receives all three holders, and the unused ones stay null.
			int searchResultType = resp.count;

			InterestGroupContact contact = null;
			List<SimpleGame> simpleGameList = null;
			List<InterestGroupResult> groupResultList = null;

			// A non-zero code skips all parsing, so every holder stays null, but the code and
			// message still reach cb.
			if (resp.info.code == 0) {
				switch (searchResultType) {
				case 0: {// 没有搜索到结果
					break;
				}
				case 1: {// 返回游戏集合
					if (resp.entries != null && resp.entries.length > 0) {
						simpleGameList = new ArrayList<SimpleGame>();
						for (int i = 0; i < resp.entries.length; i++) {
							simpleGameList.add(new SimpleGame(resp.entries[i]));
						}
					}
					break;
				}
				case 2: {// 返回公会集合
					if (resp.details != null && resp.details.length > 0) {
						groupResultList = new ArrayList<InterestGroupResult>();
						for (int i = 0; i < resp.details.length; i++) {
							groupResultList.add(new InterestGroupResult(resp.details[i]));
						}
					}
					// Replaces the cached results read by getGroupSearchResultCacheList; null is
					// stored when the reply had no details.
					cache.setFilteredResults(groupResultList);
					break;
				}
				case 3: {// 搜索结果只有一个
					contact = new InterestGroupContact(resp.status);
					break;
				}
				}
			}
			Log.i(className, "onSearchGroup " + searchResultType);
			if (cb != null) {
				cb.onResult(resp.info.code, resp.info.message, searchResultType, contact,
						simpleGameList, groupResultList, resp.message);
			}
		}
	}

	@Override
	public void searchGroupByGameId(int gameId, Location option, ResultCallback cb) {
		Log.i(className, "searchGroupByGameId " + gameId);
		// A null option falls back to a default Location, so a search by game id still sends an
		// address field.
		Location tempOption = (option == null) ? new Location() : option;
		OrderRequest req = getProtoReq(OrderRequest.class);
		req.quantity = gameId;
		req.address = tempOption.toPbData();
		sendRequest(385, req, cb);
	}

	private void onSearchGroupByGameId(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onSearchGroupByGameId ");
		ItemBatch2 resp = parseRespData(ItemBatch2.class, rsp, cb);
		if (resp != null) {
			List<InterestGroupResult> groupResultList = new ArrayList<InterestGroupResult>();
			// On a non-zero code the callback still gets an empty, non-null list.
			if (resp.header.code == 0) {
				for (int i = 0; i < resp.items.length; i++) {
					groupResultList.add(new InterestGroupResult(resp.items[i]));
				}
			}
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, groupResultList);
			}
		}
	}

	@Override
	public void requestHotGameList(ResultCallback cb) {
		Log.i(className, "requestHotGameList");
		BaseRequestEnvelope req = getProtoReq(BaseRequestEnvelope.class);
		sendRequest(372, req, cb);
	}

	private void onRequestHotGameList(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRequestHotGameList");
		ItemListResponse5 resp = parseRespData(ItemListResponse5.class, rsp, cb);
		if (resp != null) {
			List<HotGameInfo> hotGameList = new ArrayList<HotGameInfo>();
			// Items are converted only on success and when present; otherwise cb receives an empty
			// list.
			if (resp.profile.code == 0 && resp.items != null) {
				for (int i = 0; i < resp.items.length; i++) {
					hotGameList.add(new HotGameInfo(resp.items[i]));
				}
			}
			Log.i(className, "onRequestHotGameList: " + hotGameList.size());
			if (cb != null) {
				cb.onResult(resp.profile.code, resp.profile.message, hotGameList);
			}
		}
	}

	@Override
	public void createGroup(String name, int gameId, String desc, Location option,
			int type, ResultCallback cb) {
		Log.i(className, "createGroup " + name);
		// Fields are packed by position: token holds the name, limit the type, sourceId the game
		// id, nextKey the description and options the location.
		PageRequest7 req = getProtoReq(PageRequest7.class);
		req.token = name;
		req.limit = type;
		req.sourceId = gameId;
		req.nextKey = desc;
		req.options = option.toPbData();
		sendRequest(373, req, cb);
	}

	private void onCreateGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onCreateGroup ");
		SectionInfo resp = parseRespData(SectionInfo.class, rsp, cb);
		if (resp != null) {
			InterestGroupContact contact = null;
			// The cache write, portrait upload and new-contact event happen only on success with a
			// body. The upload has to read the temporary path before clearTempPortrait below
			// blanks it.
			if (resp.header.code == 0 && resp.body != null) {
				contact = new InterestGroupContact(resp.body);
				cache.putContact(contact, true);
				uploadPortraitOnCreateIfNeed(contact.getAccount());
				dispatchNewGroupContactEvent(contact.getAccount(), resp.label);
			}
			Log.i(className, "onCreateGroup " + contact);
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, contact);
			}
			// Reported for every parsed reply, success or not, with the result code as text.
			StatisticReporter.reportEvent(null, "create_i_group",
					String.valueOf(resp.header.code));
		}
		// Runs even when parsing returns null, so a failed create never leaves a temporary path
		// for the next createGroup.
		clearTempPortrait();
	}

	private void dispatchNewGroupContactEvent(String groupId, String createUid) {
		EventCenter.notifyClients(GenericContactEvent.InterestGroupContactChange.class,
				"onNewInterestGroupContact",
				groupId, createUid);
	}

	private void uploadPortraitOnCreateIfNeed(String groupId) {
		// The temporary path comes from setGroupPortraitPath. Saving it under the group id lets
		// uploadGroupPortraitIfNeed upload it again when a later sync reports an empty portrait
		// md5.
		String tmpPath = cache.getTmpPath();
		if (!TextUtils.isEmpty(tmpPath)) {
			cache.setSavedPath(groupId, tmpPath);
			uploadPortrait(groupId, tmpPath);
		}
	}

	private void uploadPortrait(String groupId, String path) {
		Log.i(className, "uploadPortrait " + groupId + ", " + path);
		ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
		// PortraitUploadCallback receives this manager twice, plus the group id the upload belongs
		// to.
		imageLoader.uploadIcon(groupId, path, new PortraitUploadCallback(this, this, groupId));
	}

	private void clearTempPortrait() {
		Log.i(className, "clearTempPortrait");
		cache.setTmpPath("");
	}

	/**
	 * Blanking the saved path stops uploadGroupPortraitIfNeed from uploading this group's portrait
	 * on later syncs.
	 */
	final void clearPortraitByGroup(String groupId) {
		Log.i(className, "clearPortraitByGroup");
		cache.setSavedPath(groupId, "");
	}

	@Override
	public void setGroupPortraitPath(String path) {
		Log.i(className, "set portrait path " + path);
		// Must be called before createGroup; onCreateGroup reads this path and then clears it,
		// whatever the result.
		cache.setTmpPath(path);
	}

	@Override
	public void requestRecommendedGroup(Location option, ResultCallback cb) {
		// A null option falls back to a default Location; the request also carries the locally
		// matched game ids from getLocalGameIds.
		Location tempOption = (option == null) ? new Location() : option;
		Log.i(className, "requestRecommendedGroup " + tempOption.getCode());
		TargetRequest req = getProtoReq(TargetRequest.class);
		req.target = tempOption.toPbData();
		req.ids = getLocalGameIds();
		sendRequest(374, req, cb);
	}

	private void onRequestRecommendedGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRequestRecommendedGroup");
		EntryListResponse resp = parseRespData(EntryListResponse.class, rsp, cb);
		if (resp != null) {
			List<InterestGroupResult> recommendedGroupList = new ArrayList<InterestGroupResult>();
			if (resp.header.code == 0 && resp.entries != null) {
				for (int i = 0; i < resp.entries.length; i++) {
					recommendedGroupList.add(new InterestGroupResult(resp.entries[i]));
				}
				// Cached only on success, so a failed request leaves the previous list for
				// getLatestRecommendedGroupList.
				cache.setSearchResults(recommendedGroupList);
			}
			Log.i(className, "onRequestRecommendedGroup " + recommendedGroupList.size());
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, recommendedGroupList);
			}
		}
	}

	@Override
	public List<InterestGroupResult> getLatestRecommendedGroupList() {
		List<InterestGroupResult> results = cache.getSearchResults();
		// Returns a new ArrayList, so callers can add or remove entries without changing the
		// cached list.
		return new ArrayList<InterestGroupResult>(results);
	}

	@Override
	public void joinGroup(String groupId, String greeting, int originType,
			ResultCallback cb) {
		Log.i(className, "joinGroup " + groupId + " " + originType);
		RequestDetail req = getProtoReq(RequestDetail.class);
		req.name = groupId;
		req.label = greeting;
		// originType travels in the count field; the reply carries only a code and message, so the
		// handler caches nothing.
		req.count = originType;
		sendRequest(375, req, cb);
	}

	private void onJoinGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onJoinGroup");
		ProfileWrapper resp = parseRespData(ProfileWrapper.class, rsp, cb);
		if (resp != null) {
			if (cb != null) {
				cb.onResult(resp.profile.code, resp.profile.message);
			}
			StatisticReporter.reportEvent(null, "apply_join_i_group",
					String.valueOf(resp.profile.code));
		}
	}

	@Override
	public void quitGroup(String groupId, ResultCallback cb) {
		Log.i(className, "quitGroup " + groupId);
		TextRequest4 req = getProtoReq(TextRequest4.class);
		req.text = groupId;
		sendRequest(376, req, cb);
	}

	private void onQuitGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onQuitGroup");
		ProfileMessage resp = parseRespData(ProfileMessage.class, rsp, cb);
		if (resp != null) {
			// On success, the group id echoed back in nickname is removed from the cache and
			// listeners get a contact-removal event; cb receives that id either way.
			if (resp.profile.code == 0) {
				String groupId = resp.nickname;
				cache.removeContact(groupId);
				dispatchGroupContactRemoveEvent(groupId);
			}
			Log.i(className, "onQuitGroup " + resp.nickname);
			if (cb != null) {
				cb.onResult(resp.profile.code, resp.profile.message, resp.nickname);
			}
		}
	}

	private void onDismissGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onDismissGroup");
		DismissGroupResponse resp = parseRespData(DismissGroupResponse.class, rsp, cb);
		if (resp != null) {
			// Takes the same removal path as onQuitGroup, keyed by the reply's groupId.
			if (resp.header.code == 0) {
				String groupId = resp.groupId;
				cache.removeContact(groupId);
				dispatchGroupContactRemoveEvent(groupId);
			}
			Log.i(className, "onDismissGroup " + resp.groupId);
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, resp.groupId);
			}
		}
	}

	private void dispatchGroupContactRemoveEvent(String groupId) {
		// Listeners of onContactRemove take a list, so the single id is wrapped in a one-element
		// list.
		List<String> groupList = new ArrayList<String>();
		groupList.add(groupId);
		EventCenter.notifyClients(
				GenericContactEvent.ContactChange.class,
				"onContactRemove",
				groupList);
	}

	@Override
	public void addMemberToGroup(String groupId, List<String> accountList,
			ResultCallback cb) {
		Log.i(className, "addMemberToGroup " + groupId + " " + accountList.size());
		ResourceQuery req = getProtoReq(ResourceQuery.class);
		req.name = groupId;
		// Copies the accounts in order into the tags array; for example, [a, b] becomes {a, b}.
		String[] members = new String[accountList.size()];
		for (int i = 0; i < accountList.size(); i++) {
			members[i] = accountList.get(i);
		}
		req.tags = members;
		sendRequest(377, req, cb);
	}

	private void onAddMemberToGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onAddMemberToGroup");
		AddMemberResponse resp = parseRespData(AddMemberResponse.class, rsp, cb);
		if (resp != null) {
			List<String> addedAccountList = new ArrayList<String>();
			List<String> missedAccountList = new ArrayList<String>();
			// tags holds the accounts the server added and labels those it missed. Only the added
			// ones go into the cached member list, and both lists stay empty on a non-zero code.
			if (resp.header.code == 0) {
				if (resp.tags != null) {
					addedAccountList.addAll(Arrays.asList(resp.tags));
					cache.addMissingMembers(resp.name, addedAccountList);
				}
				if (resp.labels != null) {
					missedAccountList.addAll(Arrays.asList(resp.labels));
				}
			}
			Log.i(className, "onAddMemberToGroup " + addedAccountList.size() + " "
					+ missedAccountList.size());
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, addedAccountList,
						missedAccountList);
			}
		}
	}

	@Override
	public void removeMemberFromGroup(String groupId, String account, ResultCallback cb) {
		Log.i(className, "removeMemberFromGroup " + groupId + " " + account);
		KeyValueRequest req = getProtoReq(KeyValueRequest.class);
		req.key = groupId;
		req.value = account;
		sendRequest(378, req, cb);
	}

	private void onRemoveMemberFromGroup(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRemoveMemberFromGroup");
		RemoveMemberResponse resp = parseRespData(RemoveMemberResponse.class, rsp, cb);
		if (resp != null) {
			if (resp.header.code == 0) {
				// The cache drops the member only on success, using the ids echoed in the reply
				// rather than the request arguments.
				cache.removeMember(resp.groupId, resp.account);
			}
			Log.i(className, "onRemoveMemberFromGroup " + resp.groupId + " " + resp.account);
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, resp.groupId,
						resp.account);
			}
		}
	}

	@Override
	public void modifyGroupName(String groupId, String groupName, ResultCallback cb) {
		Log.i(className, "modifyGroupName " + groupId + " " + groupName);
		PagedRequest5 req = getProtoReq(PagedRequest5.class);
		req.cursor = groupId;
		req.query = groupName;
		sendRequest(379, req, cb);
	}

	private void onModifyGroupName(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onModifyGroupName");
		ObjectWithStringsBeta resp = parseRespData(ObjectWithStringsBeta.class, rsp, cb);
		if (resp != null) {
			if (resp.detail.code == 0) {
				// keyName carries the group id and valueText the new name, both as echoed by the
				// server.
				cache.updateGroupName(resp.keyName, resp.valueText);
			}
			Log.i(className, "onModifyGroupName " + resp.keyName + " " + resp.valueText);
			if (cb != null) {
				cb.onResult(resp.detail.code, resp.detail.message, resp.keyName, resp.valueText);
			}
		}
	}

	private void onModifyGroupDesc(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onModifyGroupDesc");
		ObjectWithStrings resp = parseRespData(ObjectWithStrings.class, rsp, cb);
		if (resp != null) {
			if (resp.payload.code == 0) {
				// firstString is the group id and secondString the new description, mirroring the
				// fields modifyGroupDesc sends.
				cache.updateGroupDesc(resp.firstString, resp.secondString);
			}
			Log.i(className, "onModifyGroupDesc " + resp.firstString);
			if (cb != null) {
				cb.onResult(resp.payload.code, resp.payload.message, resp.firstString,
						resp.secondString);
			}
		}
	}

	@Override
	public void requestGroupMemberList(String groupId, ResultCallback cb) {
		Log.i(className, "requestGroupMemberList " + groupId);
		MemberListRequest req = getProtoReq(MemberListRequest.class);
		req.groupId = groupId;
		sendRequest(380, req, cb);
	}

	private void onRequestGroupMemberList(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRequestGroupMemberList");
		MemberListResponse resp = parseRespData(MemberListResponse.class, rsp, cb);
		if (resp != null) {
			List<InterestGroupMemberInfo> memInfList = new ArrayList<InterestGroupMemberInfo>();
			// The member list is cached only on success when members are present; otherwise cb
			// receives an empty list and the cache is left as it was.
			if (resp.header.code == 0 && resp.members != null) {
				for (int i = 0; i < resp.members.length; i++) {
					memInfList.add(new InterestGroupMemberInfo(resp.members[i]));
				}
				cache.putMemberInfoList(resp.groupId, memInfList);
			}
			Log.i(className, "onRequestGroupMemberList " + resp.groupId + " " + memInfList.size());
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, resp.groupId, memInfList);
			}
		}
	}

	@Override
	public void approveGroupJoinApply(String account, int num, boolean isAgree,
			ResultCallback cb) {
		Log.i(className, "approveGroupJoinApply " + account + " " + num + " " + isAgree);
		ConfigRequest req = getProtoReq(ConfigRequest.class);
		// Fields by position: value holds the applicant account, retryCount holds num and enabled
		// holds the decision.
		req.value = account;
		req.retryCount = num;
		req.enabled = isAgree;
		sendRequest(382, req, cb);
	}

	private void onApproveGroupJoinApply(byte[] rsp, ResultCallback cb) {
		SettingsRequest resp = parseRespData(SettingsRequest.class, rsp, cb);
		// The reply goes straight to cb; approving or rejecting changes no cached state here.
		if (resp != null && cb != null) {
			cb.onResult(resp.header.code, resp.header.message, resp.query, resp.pageSize,
					resp.refresh);
		}
	}

	@Override
	public void requestInterestGroupDetail(String groupId, ResultCallback cb) {
		Log.i(className, "requestInterestGroupDetail " + groupId);
		// An empty id sends nothing; a non-empty one is normalized by AccountUtils before sending.
		if (!TextUtils.isEmpty(groupId)) {
			GroupDetailRequest req = getProtoReq(GroupDetailRequest.class);
			req.account = AccountUtils.normalizeAccount(groupId);
			sendRequest(384, req, cb);
		}
	}

	private void onRequestInterestGroupDetail(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onRequestInterestGroupDetail");
		GroupDetailResponse resp = parseRespData(GroupDetailResponse.class, rsp, cb);
		if (resp != null) {
			// cb receives a contact object even on failure; it is filled only when the code is
			// zero.
			InterestGroupContact contact = new InterestGroupContact();
			if (resp.header.code == 0) {
				contact.update(resp.info);
				Log.i(className, "onRequestInterestGroupDetail " + contact.getAccount());
				// The portrait check runs before addContact so it compares against the md5 cached
				// before this reply. In the reverse order it would compare the new md5 with itself
				// and never notify.
				updateGroupPortraitIfNeed(contact.getAccount(), contact.getPortraitMd5());
				cache.addContact(contact);
			}
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, contact);
			}
		}
	}

	@Override
	public InterestGroupContact getInterestGroupInfo(String groupId) {
		return cache.getContact2(groupId);
	}

	@Override
	public List<InterestGroupContact> getMyInterestGroupContactList() {
		return cache.getContactList();
	}

	public void getInterestGroupMemberInfo(String account, String memberid, ResultCallback cb) {
		// The cache answers through cb; no request is sent.
		cache.lookupMember(account, memberid, cb);
	}

	@Override
	public void getInterestGroupMemberInfoList(String account, ResultCallback cb) {
		cache.getMembers(account, cb);
	}

	@Override
	public List<InterestGroupMemberInfo> getInterestGroupMemberInfoList(String account) {
		return cache.getMemberList(account);
	}

	@Override
	public List<InterestGroupResult> getGroupSearchResultCacheList() {
		return cache.getFilteredResults();
	}

	public List<String> getGroupAdminAccountList(String groupId) {
		return new ArrayList<String>();
	}

	@Override
	public boolean isMyGroupMember(String groupId) {

		// Scans the cached contacts in a loop and returns true at the first account equal to
		// groupId; an empty cache gives false.
		List<InterestGroupContact> list = getMyInterestGroupContactList();
		boolean isMyGroup = false;
		for (InterestGroupContact contact : list) {
			if (contact.getAccount().equals(groupId)) {
				isMyGroup = true;
				break;
			}
		}
		return isMyGroup;
	}

	@Override
	public List<InterestGroupMemberInfo> searchInterestGroupMember(String groupId, CharSequence chars) {
		return cache.filterMembers(groupId, chars);
	}

	public void searchInterestGroupMember(String groupId, CharSequence chars,
			ResultCallback cb) {
		cache.searchMemberInfo(groupId, chars, cb);
	}

	public void modifyMyGroupCard(String groupId, String nameCard, ResultCallback cb) {
		Log.i(className, "modifyMyGroupCard " + groupId + " nameCard " + nameCard);
		TaggedRequest req = getProtoReq(TaggedRequest.class);
		req.label = groupId;
		req.token = nameCard;
		sendRequest(387, req, cb);
	}

	private void onModifyMyGroupCard(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onModifyMyGroupCard");
		ObjectWithStringsAlt resp = parseRespData(ObjectWithStringsAlt.class, rsp, cb);
		if (resp != null) {
			if (resp.body.code == 0) {
				// title is the group id and summary the new card text; cb receives only the card
				// text.
				cache.updateMyGroupCard(resp.title, resp.summary);
			}
			Log.i(className, "onModifyMyGroupCard " + resp.title);
			if (cb != null) {
				cb.onResult(resp.body.code, resp.body.message, resp.summary);
			}
		}
	}

	@Override
	public void dismissGroup(String groupId, ResultCallback cb) {
		Log.i(className, "dismissGroup " + groupId);
		DismissGroupRequest req = getProtoReq(DismissGroupRequest.class);
		req.groupId = groupId;
		sendRequest(386, req, cb);
	}

	@Override
	public void modifyGroupDesc(String groupId, String desc, ResultCallback cb) {
		Log.i(className, "modifyGroupDesc " + groupId + " " + desc);
		SearchRequest6 req = getProtoReq(SearchRequest6.class);
		req.firstString = groupId;
		req.secondString = desc;
		sendRequest(388, req, cb);
	}

	@Override
	protected void onSync(int kind, List<SyncItem> list) {
		// Live sync and syncing-back both reach the same handler after the base class has
		// processed the items.
		super.onSync(kind, list);
		handleInterestGroupSync(kind, list);
	}

	@Override
	protected void onSyncingBack(int kind, List<SyncItem> items) {
		super.onSyncingBack(kind, items);
		handleInterestGroupSync(kind, items);
	}

	private void handleInterestGroupSync(int kind, List<SyncItem> list) {
		if (kind == 23) {
			if (list.size() > 0) {
				List<ContentRecord2> records = new ArrayList<ContentRecord2>();
				// Each item is parsed into a record. Records whose enabled flag is false get
				// portrait handling before the cache is updated.
				for (final SyncItem x : list) {
					final ContentRecord2 rec = parsePbData(ContentRecord2.class,
							x.data);
					records.add(rec);
					if(!rec.enabled) {
						// Runs before applyGroupChanges so updateGroupPortraitIfNeed compares the
						// pushed md5 (extra) with the one cached before this sync.
						handleGroupPortrait(rec.extra, AccountUtils.groupIdToAccount(rec.id));
					}
				}
				Log.d(className, "handleInterestGroupSync TGROUP_INFO " + records.size());
				// The whole batch is applied at once and then a single sync event is sent; an
				// empty list does neither.
				cache.applyGroupChanges(records);
				dispatchInterestGroupSyncEvent();
			}

		} else if (kind == 401) {
			if (list != null && list.size() > 0) {
				// Works on the map the cache returns and stores it back after each item.
				Map<String, Set<GroupAdminMemberInfo>> groupAdminMap = cache
						.getGroupAdminMap();

				for (final SyncItem x : list) {
					AdminChangeEvent grpManger = parsePbData(AdminChangeEvent.class,
							x.data);
					Log.d(className,
							"handleInterestGroupSync GROUP_ADMIN_CHANGE start " + grpManger.groupId);
					// Type 1 replaces the group's admin set: the existing set is cleared, or a new
					// one created, and then filled from the pushed members.
					if (grpManger.changeType == 1) {
						Log.d(className, "handleInterestGroupSync GROUP_ADMIN_CHANGE 0");
						Set<GroupAdminMemberInfo> adminMemberList = groupAdminMap
								.get(grpManger.groupId);
						if (adminMemberList != null) {
							adminMemberList.clear();
						} else {
							adminMemberList = new HashSet<GroupAdminMemberInfo>();
						}
						for (int i = 0; i < grpManger.members.length; i++) {
							adminMemberList.add(new GroupAdminMemberInfo(
									grpManger.members[i]));
						}
						groupAdminMap.put(grpManger.groupId, adminMemberList);
					}
					else if (grpManger.changeType == 2) {
						Log.d(className,
								"handleInterestGroupSync GROUP_ADMIN_CHANGE DELTA_ADMIN");
						Set<GroupAdminMemberInfo> adminMemberList = groupAdminMap
								.get(grpManger.groupId);
						if (adminMemberList == null) {
							adminMemberList = new HashSet<GroupAdminMemberInfo>();
						}
						for (int i = 0; i < grpManger.members.length; i++) {
							GroupAdminMemberInfo memberInfo = new GroupAdminMemberInfo(
									grpManger.members[i]);
							// HashSet.add keeps an existing equal element, so the old entry is
							// removed first to let the newly parsed one, with its current fields,
							// take its place.
							if (adminMemberList.contains(memberInfo)) {
								adminMemberList.remove(memberInfo);
							}
							adminMemberList.add(memberInfo);
						}
						groupAdminMap.put(grpManger.groupId, adminMemberList);
					}

					// Called for every item, including change types other than 1 and 2, which
					// leave the map as it was.
					cache.setGroupAdminMap(groupAdminMap);
				}
			}
		}
	}

	private void dispatchInterestGroupSyncEvent() {
		EventCenter.notifyClients(InterestGroupEvent.class, "onInterestGroupSync");
	}

	private void handleGroupPortrait(String md5, String groupId) {
		// An empty md5 leads to uploading a locally saved path; a non-empty one tells listeners to
		// refresh when it differs from the cached md5.
		if(TextUtils.isEmpty(md5)) {
			uploadGroupPortraitIfNeed(groupId);
		} else {
			updateGroupPortraitIfNeed(groupId, md5);
		}
	}

	private void updateGroupPortraitIfNeed(String groupId, String portraitMd5) {
		InterestGroupContact contact = cache.getContact2(groupId);
		// A group missing from the cache compares against an empty string, so any non-empty md5
		// triggers shouldUpdateIcon for it.
		String oldMd5 = contact != null ? contact.getPortraitMd5() : "";
		if (!portraitMd5.equals(oldMd5)) {
			Log.d(className, "dispatch %s face changed", groupId);
			EventCenter.notifyClients(IIconEvent.class,
					"shouldUpdateIcon",
					groupId, portraitMd5);
		}
	}

	private void uploadGroupPortraitIfNeed(String groupId) {
		if (!TextUtils.isEmpty(groupId)) {
			// Uploads only a path saved at creation that clearPortraitByGroup has not blanked.
			String path = cache.getSavedPath(groupId);
			if (!TextUtils.isEmpty(path)) {
				uploadPortrait(groupId, path);
			}
		}
	}

	@Override
	public boolean isGroupOwner(String groupId, String account) {
		String owner = cache.getGroupOwner(groupId);
		return owner.equals(account);
	}

	@Override
	public boolean isGroupAdmin(String groupId, String account) {
		// Looks up the account in the cached admin set; a matching entry counts only when its
		// isAdmin is 1. With no set or no match the result is false.
		Set<GroupAdminMemberInfo> adminSet = cache.getGroupAdmins(groupId);
		if (adminSet != null) {
			for (GroupAdminMemberInfo admin : adminSet) {
				if (admin.account.equals(account)) {
					return admin.isAdmin == 1;
				}
			}
		}
		return false;
	}

	@Override
	public boolean canApplyJoinGroup(String groupId) {
		InterestGroupContact g = cache.getContact2(groupId);
		// Allowed while fewer than 6 groups are joined, or for any group whose cached type is 2,
		// the type isOfficialGroup treats as official; for example, 6 joined and type 0 gives
		// false.
		return cache.countJoinedGroups() < 6 || (g != null && g.getGroupType() == 2);
	}

	@Override
	public int getApplyJoinGroupRemainCount(String groupId) {
		// For example, 4 joined groups give 2; 7 joined give -1, which is logged and raised to 0.
		int result = 6 - cache.countJoinedGroups();
		if (result < 0) {
			Log.w(className, "remain apply count = " + result + "; " + cache.countJoinedGroups());
			result = 0;
		}
		return result;
	}

	private void test() {
		// Seeds the cache with 100 made-up groups with ids 10000 to 10099; group i gets i+1
		// members, and the current account is set as owner.
		List<InterestGroupContact> contactList = new ArrayList<InterestGroupContact>();
		for (int i = 0; i < 100; i++) {
			InterestGroupContact contact = new InterestGroupContact();
			contact.setGroupId(10000 + i);
			contact.setGroupName("测试公会" + i);
			contact.setCreateTime((int) (System.currentTimeMillis() / 1000));
			contact.setGroupCity("广州");
			contact.setGroupDesc("这是第" + i + "家公会");
			contact.setGroupGameId(i);
			contact.setGroupMemCount(i + 1);
			contact.setGroupMemCountLimit(200);
			contact.setGroupOwnerAccount(ManagerProxy
					.getManager(AccountService.class).getMyAccount());
			contactList.add(contact);

			List<InterestGroupMemberInfo> memberInfoList = new ArrayList<InterestGroupMemberInfo>();
			for (int j = 0; j < i + 1; j++) {
				InterestGroupMemberInfo memberInfo = new InterestGroupMemberInfo();
				String nick = "testuser" + (j > 0 ? j + "" : "");
				memberInfo.setAccount(nick);
				memberInfo.setUid(500001 + j);
				memberInfo.setUserNick("user_" + j);
				memberInfo.setSex(j % 2);
				// The role comes from j modulo 4, with 0 mapped to 3: j=0 gives 3, j=1 gives 1,
				// j=2 gives 2 and j=3 gives 3. Roles 1 and 2 also set the group's admin account.
				int result = j % 4;
				if (result == 0) {
					result = 3;
				}
				if (result == 2 || result == 1) {
					contact.setGroupAdminAccount(memberInfo.getAccount());
				}
				memberInfo.setRole(result);
				memberInfoList.add(memberInfo);
			}
			cache.putMemberInfoList(contact.getAccount(), memberInfoList);
		}
		cache.saveContactList(contactList);
	}

	public void testUpdateGroupContact() {
		// Gives each cached contact a random owner and four admin ids drawn from nextInt(10)
		// through nextInt(13), then writes it back with addContact.
		for (InterestGroupContact contact : cache.getContactList()) {
			String nick = "testuser" + (Math.random() > 0.5 ? "" : Math.random() + "");
			contact.setGroupOwnerAccount(nick);
			List<String> adams = new ArrayList<String>();
			Random r = new Random();
			for (int i = 10; i < 14; i++) {
				String id = "testadmin" + r.nextInt(i);
				adams.add(id);
			}
			contact.setGroupAdminAccounts(adams);
			cache.addContact(contact);
		}
	}

	public void testSyncGroupContact() {
		// Feeds ten random records straight to applyGroupChanges, skipping the portrait handling
		// and sync event that handleInterestGroupSync adds.
		List<ContentRecord2> contentRecordList = new ArrayList<ContentRecord2>();
		for (int i = 0; i < 10; i++) {
			ContentRecord2 contentRecord = new ContentRecord2();
			contentRecord.enabled = Math.random() > 0.5;
			contentRecord.id = i + 10000;
			contentRecord.extra = "sdlfdslksdlk" + i;
			contentRecord.status = i + 1;
			contentRecord.name = "hjinw" + i;
			contentRecord.type = 50000 + i;
			String nick = "testuser"
					+ (Math.random() > 0.5 ? "" : Math.random() + "");
			contentRecord.content = nick;
			contentRecordList.add(contentRecord);
		}
		cache.applyGroupChanges(contentRecordList);
	}

	@Override
	protected void onResp(int cmd, byte[] head, byte[] body, ResultCallback cb) {
		// Base handling runs first. The switch then sends the body to the handler for that
		// command, and unknown commands are ignored.
		super.onResp(cmd, head, body, cb);
		switch (cmd) {
		case 370: {
			onRequestCreateGroupCapacity(body, cb);
			break;
		}
		case 371: {
			onSearchGroup(body, cb);
			break;
		}
		case 385: {
			onSearchGroupByGameId(body, cb);
			break;
		}
		case 372: {
			onRequestHotGameList(body, cb);
			break;
		}
		case 373: {
			onCreateGroup(body, cb);
			break;
		}
		case 374: {
			onRequestRecommendedGroup(body, cb);
			break;
		}
		case 375: {
			onJoinGroup(body, cb);
			break;
		}
		case 376: {
			onQuitGroup(body, cb);
			break;
		}
		case 377: {
			onAddMemberToGroup(body, cb);
			break;
		}
		case 378: {
			onRemoveMemberFromGroup(body, cb);
			break;
		}
		case 379: {
			onModifyGroupName(body, cb);
			break;
		}
		case 380: {
			onRequestGroupMemberList(body, cb);
			break;
		}
		case 382: {
			onApproveGroupJoinApply(body, cb);
			break;
		}
		case 384: {
			onRequestInterestGroupDetail(body, cb);
			break;
		}
		case 386: {
			onDismissGroup(body, cb);
			break;
		}
		case 387: {
			onModifyMyGroupCard(body, cb);
			break;
		}
		case 388: {
			onModifyGroupDesc(body, cb);
			break;
		}
		case 389: {
			onGroupSearchCirlceGame(body, cb);
			break;
		}
		case 390: {
			onModifyGroupSetNeedVerify(body, cb);
			break;
		}
		case 391:
			onGroupAddAdmin(body, cb);
			break;
		case 392:
			onGroupRemoveAdmin(body, cb);
			break;
		case 393:
			onUnMuteMember(body, cb);
			break;
		case 381:
			onMuteMember(body, cb);
			break;
		default:
			break;
		}
	}

	private void onGroupAddAdmin(byte[] rsp, ResultCallback cb) {
		IndexedRecord resp = parseRespData(IndexedRecord.class, rsp, cb);
		// Admin additions are only passed to cb; no cache state changes.
		if (resp != null && cb != null) {
			cb.onResult(resp.info.code, resp.info.message, resp.offset, resp.values);
		}
	}

	private void onGroupRemoveAdmin(byte[] rsp, ResultCallback cb) {
		HeaderedCodes resp = parseRespData(HeaderedCodes.class, rsp, cb);
		if (resp != null && cb != null) {
			cb.onResult(resp.header.code, resp.header.message, resp.code, resp.ids);
		}
	}

	private void onUnMuteMember(byte[] rsp, ResultCallback cb) {
		IdListResponse resp = parseRespData(IdListResponse.class, rsp, cb);
		if (resp != null) {
			if (resp.info.code == 0) {
				// On success the returned ids are removed from the guild group service's mute list
				// for the group given in state.
				ManagerProxy.getManager(GuildGroupService.class).removeFromGroupMuteList(resp.state,
						resp.ids);
			}
			if (cb != null) {
				cb.onResult(resp.info.code, resp.info.message, resp.state, resp.ids);
			}
		}
	}

	private void onMuteMember(byte[] rsp, ResultCallback cb) {
		IntListWithObject state = parseRespData(IntListWithObject.class, rsp, cb);
		if (state != null) {
			if (state.owner.code == 0) {
				// Widens each int in counts to Long for addToGroupMuteList; for example, [30, 60]
				// becomes {30L, 60L}. cb still gets the original int array.
				Long[] unstatedTimes = new Long[state.counts.length];
				for (int i = 0; i < state.counts.length; i++) {
					unstatedTimes[i] = (long) state.counts[i];
				}
				ManagerProxy.getManager(GuildGroupService.class).addToGroupMuteList(state.count,
						unstatedTimes);
			}
			if (cb != null) {
				cb.onResult(state.owner.code, state.owner.message, state.count, state.counts);
			}
		}
	}

	private void onModifyGroupSetNeedVerify(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onGroupSetNeedVerify");
		NeedVerifyResponse resp = parseRespData(NeedVerifyResponse.class, rsp, cb);
		if (resp != null) {
			if (resp.header.code == 0) {
				// needVerify is cached only on success, under the group id echoed in the reply.
				cache.updateNeedVerify(resp.groupId, resp.needVerify);
			}
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, resp.groupId, resp.needVerify);
			}
		}
	}

	private void onGroupSearchCirlceGame(byte[] rsp, ResultCallback cb) {
		Log.i(className, "onGroupSearchCirlceGame");
		CircleGameResponse resp = parseRespData(CircleGameResponse.class, rsp, cb);
		if (resp != null) {
			// Same conversion as onRequestHotGameList, applied to game search replies; cb gets an
			// empty list on failure.
			List<HotGameInfo> hotGameList = new ArrayList<HotGameInfo>();
			if (resp.header.code == 0 && resp.games != null) {
				for (int i = 0; i < resp.games.length; i++) {
					hotGameList.add(new HotGameInfo(resp.games[i]));
				}
			}
			Log.i(className, "onRequestHotGameList: " + hotGameList.size());
			if (cb != null) {
				cb.onResult(resp.header.code, resp.header.message, hotGameList);
			}
		}
	}

	@Override
	public void searchInterestGroupGame(String keyword, ResultCallback cb) {
		Log.i(className, "searchInterestGroupGame");
		SearchGameRequest req = getProtoReq(SearchGameRequest.class);
		req.keyword = keyword;
		sendRequest(389, req, cb);
	}
	
	@Override
	/* 判断是否超过群人数 */
	public boolean isOverGroupJoinMemberLimit(String groupId, int needJoinNum) {
		// Compares the cached member count plus the newcomers with the limit. For example, 195
		// members with 6 joining and a limit of 200 gives 201 > 200, so true; exactly reaching the
		// limit is allowed.
		InterestGroupContact contact = getInterestGroupInfo(groupId);
		int limitCount = contact.getGroupMemCountLimit();
		return contact.getGroupMemCount() + needJoinNum > limitCount;
	}

	@Override
	public void modifyGroupVerify(String groupId, int needVerify, ResultCallback cb) {
		Log.i(className, "modifyGroupVerify");
		VerifyRequest req = getProtoReq(VerifyRequest.class);
		req.groupId = groupId;
		req.needVerify = needVerify;
		sendRequest(390, req, cb);
	}

	@Override
	public void searchGroupCache(String k, ResultCallback cb) {
		// The search over cached groups is handed to ThreadUtils.execute as a GroupSearchTask
		// holding this manager, k and cb.
		ThreadUtils.execute(new GroupSearchTask(this, k, cb));
	}

	@Override
	public boolean isOfficialGroup(String groupId) {
		InterestGroupContact contact = getInterestGroupInfo(groupId);
		// Type 2 marks an official group; a group missing from the cache counts as not official.
		if (contact != null && contact.getGroupType() == 2) {
			return true;
		}
		return false;
	}

	@Override
	public void muteGroupMember(int groupId, int uid, ResultCallback cb) {
		IntListRequest req = getProtoReq(IntListRequest.class);
		req.number = groupId;
		// The mute, unmute and admin requests each wrap the one uid in a single-element array,
		// with the group id in the count-like field of each request type.
		req.numbers = new int[] { uid };
		sendRequest(381, req, cb);
	}

	@Override
	public void unMuteGroupMember(int groupId, int uid, ResultCallback cb) {
		IdListRequest req = getProtoReq(IdListRequest.class);
		req.count = groupId;
		req.ids = new int[] { uid };
		sendRequest(393, req, cb);
	}

	@Override
	public void addGroupAdminMember(int groupId, int uid, ResultCallback cb) {
		CountRequest7 req = getProtoReq(CountRequest7.class);
		req.limit = groupId;
		req.ids = new int[] { uid };
		sendRequest(391, req, cb);
	}

	@Override
	public void removeGroupAdminMember(int groupId, int uid, ResultCallback cb) {
		CountedValues req = getProtoReq(CountedValues.class);
		req.count = groupId;
		req.values = new int[] { uid };
		sendRequest(392, req, cb);
	}
}
