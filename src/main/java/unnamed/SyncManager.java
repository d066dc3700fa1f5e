/*
 * Runs one request pipeline and a key-based data sync over a single connection. Outgoing requests
 * wait in requestQueue, and trySendRequest sends them one at a time. Each sent request sits in
 * requestMap until an answer with the same seq arrives, and the blocking flag holds back the next
 * send until then. Incoming packets go through onReceive and dispatchPacket, which split them into
 * pushes, sync answers (cmd 32), sync-check answers (cmd 74) and plain responses. Sync keys are
 * stored in preferences per uid and per group, and statusTracker locks keep the same sync from
 * being requested twice. Group notifies are buffered until canNotify is set, then flushed as one
 * dispatch.
 */
package unnamed;

import android.os.SystemClock;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class SyncManager {

	/**
	 * resyncAll and unlockAllSyncTypes walk this array in this order, and the LinkedHashSet below
	 * keeps the same order for membership checks. A pushed sync type 1 is mapped to 11 before it
	 * is checked against the set.
	 */
	private static final Integer[] SYNC_TYPES = {11, 2, 3, 10, 5, 6, 7, 8, 9, 12};
	private static final Set<Integer> syncTypeSet = new LinkedHashSet<Integer>();

	static {
		syncTypeSet.addAll(Arrays.asList(SYNC_TYPES));
	}

	final static String logTag = SyncManager.class.getSimpleName();
	private final int protocolVersion = 1;
	/**
	 * A zero-length array used only as a monitor, so requestQueue, requestMap and the blocking
	 * flag change together.
	 */
	private final byte[] lock = new byte[0];
	/**
	 * Scratch list reused by processTimeouts so that no list is allocated on each call. It is
	 * cleared after each use and trimmed every trimThreshold calls.
	 */
	ArrayList<RequestPacket> timeoutList = new ArrayList<RequestPacket>();
	int trimCounter = 0;
	final int trimThreshold = 600;
	private SyncListener listener;
	// sync variables
	private boolean canNotify = false;
	/**
	 * The key for sync type 9 is kept in memory, not in preferences, and resetSyncKeys sets it
	 * back to 0.
	 */
	private int localSyncKey;
	/**
	 * Every buffered notify packet is kept here, in arrival order.
	 */
	private List<NotifyPacket> pendingSyncList = new ArrayList<NotifyPacket>();
	/**
	 * Keyed by group id, so a newer notify for the same group replaces the older entry while the
	 * list above keeps both.
	 */
	private Map<Integer, SyncKeyEntry> pendingSyncMap = new HashMap<Integer, SyncKeyEntry>();
	/**
	 * Filled and emptied inside one flushSyncKeys call.
	 */
	private List<NotifyPacket> sentSyncList = new ArrayList<NotifyPacket>();
	private Map<Integer, SyncKeyEntry> sentSyncMap = new HashMap<Integer, SyncKeyEntry>();
	/**
	 * Set from elapsedRealtime when a sync check or server-time request is sent, not when its
	 * answer comes back.
	 */
	private long lastSyncTime;
	/**
	 * Either 0 or between -29999 and 0 ms, re-drawn in each startSync. For example, an offset of
	 * -12000 makes checkSyncTimeout fire after 273000 ms instead of 285000.
	 */
	private long syncOffset = 0;
	/**
	 * Raised before each sync check and sent as its step. resetSeq and resetSyncKeys set it back
	 * to 0.
	 */
	private int syncSeq = 0;
	// end sync variables
	private AtomicInteger blockingCount = new AtomicInteger(0);
	private RequestMap requestMap = new RequestMap();
	private CommandQueue requestQueue = new CommandQueue();
	/**
	 * True while a request waits for its answer or a send has been asked for. Senders test it with
	 * compareAndSet, so only one of several quick enqueues asks for a send.
	 */
	private AtomicBoolean blocking = new AtomicBoolean(false);
	/**
	 * Holds locks keyed by cmd alone, or by (32, syncType, imType) for sync requests.
	 */
	private CommandLocks statusTracker = new CommandLocks();

	/**
	 * Static, so it is shared by all instances. While it is true, a push carrying extra bytes is
	 * read as a new-version notify and type 11 syncs use imType 1 or 2.
	 */
	private static boolean newVersionSync = true;

	protected SyncManager() {
	}

	protected void setListener(SyncListener listener) {
		this.listener = listener;
	}

	/**
	 * Asks ConnectionCore for a send only when blocking goes from false to true. Calls made while
	 * it is already true do nothing.
	 */
	public void blockSending() {
		if(blocking.compareAndSet(false, true)){
			ConnectionCore.getInstance().requestSend();
		}
	}

	/**
	 * Holding the same lock as trySendRequest means a request added just as trySendRequest finds
	 * the queue empty still causes a new send request. While disconnected, the request only waits
	 * in the queue.
	 */
	public void enqueueRequest(RequestPacket request) {
		synchronized(lock){
			requestQueue.enqueue(request);
			if (ConnectionCore.getInstance().isConnected()) blockSending();
		}
	}

	/**
	 * Runs when an answer arrives. It lowers blocking and asks for another send so the next queued
	 * request goes out, then removes the in-flight entry by seq.
	 */
	public RequestPacket takeRequest(int seq) {
		synchronized (lock) {
			blocking.set(false);
			ConnectionCore.getInstance().requestSend();
			return requestMap.remove(seq);
		}
	}

	/**
	 * Reads the map without taking the lock.
	 */
	public RequestPacket getRequest(int seq) {
		return requestMap.get(seq);
	}

	public int send(int cmd, byte[] body, long timeout) {
		return sendRequest(cmd, body, timeout, 0);
	}
    
	/**
	 * Cmds 1, 10, 12 and 74 go through tryBeginSync. If one of them is already locked, no packet
	 * is built: the seq of an in-flight request with the same cmd is returned, or -100010 if none
	 * is in the map. The extra value is stored as the result code. requestSyncInternal passes the
	 * sync type in it, and retryRequests reads it back.
	 */
	public int sendRequest(int cmd, byte[] body, long timeout, int extra) {
		if (!tryBeginSync(cmd)) {
			int seq = -1;
			// A snapshot under the map's lock: the send and receive threads change it meanwhile.
			ArrayList<RequestPacket> requests = new ArrayList<>();
			requestMap.copyValuesTo(requests);
			for (RequestPacket request : requests) {
				if (request.getCmd() == cmd) {
					seq = request.getSeq();
					break;
				}
			}
			return seq > 0 ? seq : -100010;
		}

		// The constructor assigns the seq that the answer will carry.
		RequestPacket request = new RequestPacket(cmd, timeout);

		request.setData(body);
		request.setResultCode(extra);

		int seq = request.getSeq();
		Log.i(logTag, "send : cmd %d body %d timeout %d seq %d", cmd, (body != null ? body.length : 0), timeout, seq);

		enqueueRequest(request);
		return seq;
	}

	/**
	 * Sends at most one request per call. It dequeues under the lock, checks login, sends, and
	 * records the request in requestMap for matching the answer.
	 */
	public void trySendRequest() {
		RequestPacket request;
		synchronized(lock){
			request = requestQueue.dequeue();
			// Nothing to send and no answer outstanding: the flag goes down, so the next enqueue
			// asks for a send again (a heartbeat's enqueue may come just after onConnected's ask).
			if (request == null && requestMap.size() == 0) {
				blocking.set(false);
			}
		}
        Log.d(logTag, "trySendRequest isblocking %b requestsMap %d, queue %s", blocking.get(), requestMap.size(), requestQueue.toString());
		if (request == null) return;
		// Apart from cmd 1 and the login-exempt cmds, every request needs a login. Without one,
		// the request fails with -100008, its lock is released, and another send is asked for so
		// the queue keeps moving.
		if (needsLogin(request.getCmd())) {
			if (!LoginManager.getInstance().isLoggedIn()) {
				Log.w(logTag, "cmd %d seq %d need login but not now, return fail", request.getCmd(), request.getSeq());
				unlockRequest(request);
				NetCore.getInstance().notifyFailure(-100008, request);
				blocking.set(false);
				ConnectionCore.getInstance().requestSend();
				return;
			}
		}
		int header;
		// The answer can arrive before sendPacket returns; containsRequest waits for the lock, so the
		// request is in the map by then.
		synchronized (lock) {
			header = ConnectionCore.getInstance().sendPacket(request, isLoginExempt(request.getCmd()));
			// Cmd 7 gets no answer, so it is never stored. If it were stored, it would sit in the
			// map until its timeout.
			if (header > 0 && !isCmd7(request.getCmd())) {
				putRequest(request.getSeq(), request);
				blocking.set(true);
			}
		}
		if (header > 0) {
			// Nothing will arrive for cmd 7 to lower the flag, so it is lowered here and the next
			// send is asked for at once.
			if (isCmd7(request.getCmd())) {
				Log.d(logTag, "cmd %d has no resp, will not put into request map", request.getCmd());
				blocking.set(false);
				ConnectionCore.getInstance().requestSend();
			}
			Log.v(logTag, "%d bytes sent, seq %d", header, request.getSeq());
			request.markStartTime();
		} else {
			blocking.set(false);
			Log.e(logTag, "send data failed");
			unlockRequest(request);
			NetCore.getInstance().notifyFailure(-100005, request);
		}
	}

	/**
	 * Sync requests are locked by (32, syncType, imType), so the body is parsed to find that key.
	 * If the body cannot be parsed, every type in SYNC_TYPES is unlocked with imType -1.
	 */
	private void unlockRequest(RequestPacket request) {
		if (request.getCmd() == 32) {
			try {
				SyncRequestMessage req = SyncRequestMessage.parseFrom(request.getData());
				statusTracker.unlock(32, req.syncType, req.imType);
			} catch (InvalidProtocolBufferNanoException e) {
				Log.e(logTag, e);
				unlockAllSyncTypes();
			}
		} else {
			statusTracker.unlock(request.getCmd());
		}
	}

	/**
	 * Fails each queued, not-yet-sent request with -100001 and drops all locks. Requests already
	 * in requestMap are not notified here.
	 */
	public void notifyRequestingTimeout() {
		Log.i(logTag, "notifyRequestingTimeout");
		synchronized(lock){
			List<RequestPacket> requests = new ArrayList<>();
			requestQueue.drainAllTo(requests);
			for(RequestPacket request : requests) {
				NetCore.getInstance().notifyFailure(-100001, request);
			}
			statusTracker.clear();
		}
	}

	/**
	 * Calls notifyRequestingTimeout first, while the queue still holds its requests, and only then
	 * clears. The nested synchronized on the same lock is allowed because Java monitors are
	 * reentrant. In-flight requests are dropped without a failure notice.
	 */
	public void clearAllRequest() {
		Log.i(logTag, "clearAllRequest");
		synchronized(lock){
			notifyRequestingTimeout();
			blocking.set(false);
			blockingCount.set(0);
			requestMap.clear();
			requestQueue.clear();
		}
		Log.i(logTag, "clearAllRequest end");
	}

	/**
	 * Puts each in-flight request back at the front of the queue. A request already retried 3
	 * times fails with -100001 instead. For example, a request at retryCount 2 goes to 3 and is
	 * queued again, and at the next retry it fails. Locks are set again here because statusTracker
	 * was just cleared.
	 */
	public void retryRequests() {
		synchronized(lock) {
			blocking.set(false);
			List<RequestPacket> requests = new ArrayList<RequestPacket>(requestMap.values());
			requestMap.clear();
			statusTracker.clear();

			for (RequestPacket request : requests) {
				if (request.getRetryCount() >= 3) {
					NetCore.getInstance().notifyFailure(-100001, request);
				} else {
					request.incrementRetryCount();
					int cmd = request.getCmd();
					if (request.getCmd() == 32) {
						try {
							SyncRequestMessage req = SyncRequestMessage.parseFrom(request.getData());
							// The sync-type part of the lock key comes from the result code, which
							// requestSyncInternal set to the sync type.
							statusTracker.lock(cmd, request.getResultCode(), req.imType);
						} catch (InvalidProtocolBufferNanoException e) {
							Log.e(logTag, e);
						}
					} else {
						statusTracker.lock(cmd);
					}
					requestQueue.enqueueFront(request);
				}
			}
		}
	}

	public void checkTimeouts() {
		processTimeouts();
	}

	/**
	 * Each received packet is wrapped in a fresh decoder before routing.
	 */
	public void onReceive(PacketHeader header, ByteBuffer data) {
		blockingCount.set(0);
		PacketDecoder decoder = new PacketDecoder(data);
		dispatchPacket(header, decoder);
	}

	/**
	 * A null header is only logged. Push cmds 4, 5, 6 and 9 go to dispatchPush. Any other packet
	 * must match an in-flight seq or it is dropped.
	 */
	private void dispatchPacket(PacketHeader header, PacketDecoder decoder) {
		if (decoder != null && header != null) {
			Log.i(logTag, "receive seq %d, cmd %d totalLen = %d", header.seq, header.cmd, header.totalLength);
		}

		if (header == null) {
			Log.w(logTag, "receive nothing, connection might be closed");
		} else if (isPushCmd(header.cmd)) {
			dispatchPush(header, decoder);
		} else {
			Log.v(logTag, "recv len : " + header.totalLength);

			if (!containsRequest(header)) {
				Log.w(logTag, "receive strange data");
			} else if (isServerCmd(header.cmd)) {
				Log.v(logTag, "recv server cmd");
				statusTracker.unlock(header.cmd);
				takeRequestFor(header);
				onSyncComplete();
			} else {
	            // The request is read before handling and removed only afterwards, so handlers
	            // still see it in the map.
	            RequestPacket request = getRequest(header.seq);
	            handleSyncResponse(header, decoder, request);
	            takeRequestFor(header);
            }
		}
	}

	/**
	 * For cmd 23 the body is cleared once sent, so its map entry holds no payload.
	 */
	private void putRequest(int seq, RequestPacket request) {
		if (request.getCmd() == 23) {
			request.clearData();
		}
		requestMap.put(seq, request);
	}


	/**
	 * Push bodies are a 4-byte length followed by the bytes, read from offset 4 of the backing
	 * array. Cmd 5 turns its bytes into a reason string and posts it to NetCore's handler as
	 * message 601. Cmds 6 and 9 are copied and dispatched as responses with seq 0 and no request.
	 */
	private void dispatchPush(PacketHeader header, PacketDecoder decoder) {
		switch (header.cmd) {
			case CMD_SERVER_PUSH:
				handleServerPush(header, decoder);
				break;
			case 0x00000005: {
				String reason = "";

				// An empty buffer gives an empty reason. A length larger than the capacity is
				// logged and the reason stays empty.
				if (decoder.rewindBuffer().capacity() > 0) {
					int msgLength = decoder.rewindBuffer().getInt();
					if (msgLength > decoder.rewindBuffer().capacity()) {
						Log.w(logTag, "kickout msgLength is larger than the capacity !!!! ");
					} else {
						reason = new String(decoder.rewindBuffer().array(), 4, msgLength);
					}
				}

				Log.w(logTag, "receive CMD_KICKOUT, reason = %s, ", reason);

				NetCore.getInstance().handler.sendMessage(NetCore.getInstance().handler.obtainMessage(601, reason));
				break;
			}
			default:
				if (decoder.rewindBuffer().capacity() > 0) {
					int msgLength = decoder.rewindBuffer().getInt();
					if (msgLength > decoder.rewindBuffer().capacity()) {
						Log.e(logTag, "push cmd %d msgLength is larger than the capacity !!!!", header.cmd);
					} else {
						byte[] data = new byte[msgLength];

						System.arraycopy(decoder.rewindBuffer().array(), 4, data, 0, msgLength);

						ProtoPacket packedData = new ProtoPacket(data);

						NetCore.getInstance().dispatchResponse(0, header.cmd, packedData, null);
					}
				}
				break;
		}
	}

	/**
	 * Queued requests past their timeout are collected first, then the in-flight map is scanned in
	 * the order copyValuesTo yields and the scan stops at the first entry that has not timed out, so
	 * later entries wait for a later call. Any timeout closes the connection; timeoutList is
	 * reused between calls and shrunk every 600 calls.
	 */
	private boolean processTimeouts() {
		boolean closeConn = false;
		trimCounter++;

		requestQueue.drainReadyTo(timeoutList);
		if (!timeoutList.isEmpty()) {
			closeConn = true;
		}
		// Queued requests are unlocked by cmd alone.
		for (RequestPacket request : timeoutList) {
			Log.i(logTag, "seq %d cmd %d is timeout", request.getSeq(), request.getCmd());
			NetCore.getInstance().notifyFailure(-100001, request);
			statusTracker.unlock(request.getCmd());
		}
		timeoutList.clear();

		requestMap.copyValuesTo(timeoutList);
		Iterator<RequestPacket> iter = timeoutList.iterator();
		while (iter.hasNext()) {
			RequestPacket request = iter.next();
			if (request.isTimedOut()) {
				Log.i(logTag, "seq %d cmd %d is timeout", request.getSeq(), request.getCmd());
				NetCore.getInstance().notifyFailure(-100001, request);
				statusTracker.unlock(request.getCmd());
				requestMap.remove(request.getSeq());
				iter.remove();
				closeConn = true;
			} else {
				break;
			}
		}

		if (closeConn) {
			blocking.set(false);
			Log.w(logTag, "Timeout now, will close socket later");
			ConnectionCore.getInstance().closeConnection();
		}

		timeoutList.clear();
		if (trimCounter >= trimThreshold) {
			trimCounter = 0;
			timeoutList.trimToSize();
		}
		return closeConn;
	}

	/**
	 * Packets with these cmds come without a request of ours and are never matched by seq.
	 */
	private boolean isPushCmd(int cmd) {
		return (4 == cmd
				|| 5 == cmd
				|| 6 == cmd
				|| cmd == 9);
	}

	private boolean isServerCmd(int cmd) {
		return (1 == cmd || 2 == cmd);
	}

	private boolean isSyncCmd(int cmd) {
		return cmd == 32;
	}

	private boolean isGroupSyncCmd(int cmd) {
		return cmd == 10;
	}

	private boolean isGroupConfigCmd(int cmd) {
		return cmd == 12;
	}

	private boolean isCmd19(int cmd) {
		return cmd == 19;
	}

	private boolean isCmd37(int cmd) {
		return cmd == 37;
	}

	private boolean isCmd210(int cmd) {
		return cmd == 210;
	}

	private boolean isCmd211(int cmd) {
		return cmd == 211;
	}

	private boolean isSyncCheckCmd(int cmd) {
		return cmd == 74;
	}

	/**
	 * Taking the lock makes this check wait for trySendRequest to finish putting a just-sent
	 * request into the map.
	 */
	private boolean containsRequest(PacketHeader header) {
		synchronized (lock) {
			return requestMap.contains(header.seq);
		}
	}

	private void setCanNotify(boolean value) {
		Log.d(logTag, "setCanNotify %b", value);
		canNotify = value;
	}

	private boolean canNotify() {
		return canNotify;
	}

	private RequestPacket takeRequestFor(PacketHeader header) {
		return takeRequest(header.seq);
	}

	// process when new message comes
	private void handleServerPush(PacketHeader header, PacketDecoder decoder) {
		Log.v(logTag, "server push a msg");
		ByteBuffer packedData = decoder.rewindBuffer();
		int syncType = packedData.getInt();
		Log.v(logTag, "syncType=%d", syncType);
		if (newVersionSync && packedData.hasRemaining()) {
			Log.v(logTag, "new version notify, abort sync");
			byte[] data = new byte[packedData.remaining()];
			packedData.get(data);
			handleNewVersionNotify(data);
		} else {
			syncType = syncType == 1 ? 11 : syncType;
			if (!syncTypeSet.contains(syncType)) {
				Log.d(logTag, "receive odd sync type");
				return;
			} else {
				requestSyncInternal(syncType, syncType == 10 ? currentTimestamp() : 0, newVersionSync ? 1 : 0);
			}
		}
	}
	
	/**
	 * Handles only notifies with cmd 1. Each one is compared with the known key for its target,
	 * checking the pending map first and then stored keys. Example: with a known key of 5, a
	 * message key of 6 is buffered and 6 becomes the pending key. A key of 8 fails the check 5 < 7
	 * and forces a full type-11 sync. A key of 4 is ignored. Any exception is logged and reported,
	 * and the loop stops.
	 */
	private void handleNewVersionNotify(byte[] data) {
		try {
			PushDataMessage pushDataMsg = PushDataMessage.parseFrom(data);
			boolean needSyncAll = false;
			// 解析notify数据，记录需要更新的key；
			Map<Integer, Integer> syncKeyMap = getGroupSyncKeys(LoginManager.getInstance().getUid());
			for (NotifyPacket notify : pushDataMsg.notifyPackets) {
				if (notify.cmd != 1) continue;
				ImMessagePb imMsg = ImMessagePb.parseFrom(notify.data);
				int destId = imMsg.targetId;
				SyncKeyEntry syncKey = pendingSyncMap.get(destId);
				Integer key = syncKey != null ? Integer.valueOf(syncKey.syncKey) : syncKeyMap.get(destId);
				if (key == null) {
					// An unknown group or a gap means buffered notifies cannot be trusted, so one
					// full sync replaces them. Entries buffered before the break stay pending.
					needSyncAll = true;
					break;
				}
				if (key < imMsg.syncKey - 1) {
					needSyncAll = true;
					break;
				}
				if (imMsg.syncKey >= key) {
					syncKey = new SyncKeyEntry();
					syncKey.groupId = destId;
					syncKey.syncKey = imMsg.syncKey;
					syncKey.newestSyncKey = imMsg.syncKey;
					pendingSyncMap.put(syncKey.groupId, syncKey);
					pendingSyncList.add(notify);
				}
			}
			if (needSyncAll) {
				requestSyncType(11, currentTimestamp());
			} else {
				if (canNotify()) { // 已经拉取至最新，通知监听者
					flushSyncKeys();
				}
			}
		} catch (Exception e) {
			Log.e(logTag, e);
			CrashReporter.reportException(e);
		}
	}

	/**
	 * Synchronizes on this object, not on lock. It moves everything pending into the sent buffers
	 * and dispatches them all as one cmd 4 sync response. The SyncInfo carries type 11 with
	 * current and max both equal to the stored key, and imSyncType 2. The sent buffers are emptied
	 * afterwards, and nothing happens when the pending list is empty.
	 */
	private synchronized void flushSyncKeys() {
		if (newVersionSync && !pendingSyncList.isEmpty()) {
			sentSyncList.addAll(pendingSyncList);
			sentSyncMap.putAll(pendingSyncMap);
			pendingSyncList.clear();
			pendingSyncMap.clear();
			PushDataMessage pushDataMessage = new PushDataMessage();
			int imSyncKey = getSyncKey(LoginManager.getInstance().getUid(), 11,  0);
			SyncInfo syncInfo = new SyncInfo(LoginManager.getInstance().getUid(), 11, imSyncKey, imSyncKey);
			syncInfo.imSyncType = 2;
			syncInfo.groupImSyncResults = sentSyncMap.values().toArray(new SyncKeyEntry[sentSyncMap.size()]);
			pushDataMessage.notifyPackets = sentSyncList.toArray(new NotifyPacket[sentSyncList.size()]);
			NetCore.getInstance().dispatchSyncResponse(0, CMD_SERVER_PUSH, new ProtoPacket(MessageNano.toByteArray(pushDataMessage)), syncInfo);
			sentSyncList.clear();
			sentSyncMap.clear();

		}
	}

	/**
	 * Drops buffered notifies and turns notifying off until some path finds type 11 up to date
	 * again.
	 */
	private void resetSyncState() {
		setCanNotify(false);
		pendingSyncList.clear();
		pendingSyncMap.clear();
	}


	private void handleSyncResponse(PacketHeader header, PacketDecoder decoder, RequestPacket request) {
		if (isSyncCmd(header.cmd)) {
			handleSyncMsgResponse(header, decoder, request);
		} else {
			handleResponse(header, decoder, request);
		}
	}

	/**
	 * Decides which sync lock to release. A decode failure or session-key timeout unlocks every
	 * type and dispatches nothing. A nonzero ret unlocks the type named in the request body. On
	 * success with code 0, the lock stays held here; saveSyncKey and onSyncFailed later release it
	 * using the SyncInfo's type and imSyncType. An error code unlocks the type from the response,
	 * or from the request if the response names none.
	 */
	private void handleSyncMsgResponse(PacketHeader header, PacketDecoder decoder, RequestPacket request) {
		Log.v(logTag, "received CMD_MSG_SYNC, len : %d", header.totalLength);

		ProtoPacket packedData = decoder.parse();

		if (packedData == null) {
			Log.e(logTag, "packedData == null, cpp unpack/decrypt/decompress failed");
			unlockAllSyncTypes();
		} else {
			if (!checkSessionKey(packedData)) {
				unlockAllSyncTypes();
			} else {
				if (!checkPackedData(packedData)) {
					Log.w(logTag, "cmd %d seq %d packedData is invalid. pInt = %d", header.cmd, header.seq, packedData.getRet());
					try {
						if (request != null) {
							SyncRequestMessage req = SyncRequestMessage.parseFrom(request.getData());
							int syncType = req.syncType;
							statusTracker.unlock(32, syncType, req.imType);
						} else {
							unlockAllSyncTypes();
						}
					} catch (InvalidProtocolBufferNanoException e) {
						unlockAllSyncTypes();
					}
				} else {
					// The seq is 0 when the request is missing.
					int seq = request != null ? request.getSeq() : 0;
					ResponseBatch resp = null;
					SyncInfo info = null;
					try {
						resp = ResponseBatch.parseFrom(packedData.getBody());
						Log.d(logTag, "TYPE_SYNC_SESSION currentKey %d newestSyncKey %d", resp.currentKey, resp.newestSyncKey);
						int syncType = -1;
						int imType = -1;
						if (resp.baseResp.code == 0) {
							Log.v(logTag, "received sync response type " + resp.syncType);
							syncType = resp.syncType;
							imType = resp.imType;
							info = new SyncInfo(LoginManager.getInstance().getUid(), resp.syncType, resp.currentKey, resp.newestSyncKey);
							info.guildId = resp.guildId;
							info.groupImSyncResults = resp.groupKeys;
							info.imSyncType = imType;
						} else {
							if(resp.syncType > 0) {
								Log.w(logTag, "received sync error %d, type %d", resp.baseResp.code, resp.syncType);
								syncType = resp.syncType;
								imType = resp.imType;
							} else {
								Log.w(logTag, "received sync error %d", resp.baseResp.code);
								if (request != null) {
									SyncRequestMessage req = SyncRequestMessage.parseFrom(request.getData());
									syncType = req.syncType;
									imType = req.imType;
								}
							}
						}
						if (syncType == -1) {
							unlockAllSyncTypes();
						} else {
							if (info == null) {
								statusTracker.unlock(32, syncType, imType);
							}
						}
					} catch (InvalidProtocolBufferNanoException e) {
						Log.e(logTag, e);
						unlockAllSyncTypes();
					}
					// This is reached even when parsing failed, in which case info is null.
					NetCore.getInstance().dispatchSyncResponse(seq, header.cmd, packedData, info);
				}
			}
		}
	}

	/**
	 * The cmd lock is released before anything else, whatever the outcome. A decode failure is
	 * only logged, with no failure notice. Login and register cmds trigger a sync check or a full
	 * resync on success and still fall through to dispatchResponse. Cmd 74 is handled here
	 * completely and returns early.
	 */
	private void handleResponse(PacketHeader header, PacketDecoder decoder, RequestPacket request) {
		statusTracker.unlock(header.cmd);
		ProtoPacket packedData = decoder.parse();

		if (packedData == null) {
			Log.e(logTag, "unpack data error, cmd %d seq %d", header.cmd, header.seq);
		} else {
			if (!checkSessionKey(packedData)) {
				Log.w(logTag, "cmd %d seq %d received session key timeout", header.cmd, header.seq);
				NetCore.getInstance().notifyFailure(-11, request);
			} else {
				if (!checkPackedData(packedData)) {
					Log.w(logTag, "cmd %d seq %d packedData is invalid. pInt = %d", header.cmd, header.seq, packedData.getRet());
					NetCore.getInstance().notifyFailure(packedData.getRet(), request);
				} else {
					if (isGroupSyncCmd(header.cmd)) {
						if (LoginManager.getInstance().onLoginResponse(packedData.getBody())) { // 登录成功后检查同步
							syncCheckNow(false);
						}
					} else if (isGroupConfigCmd(header.cmd)) {
						if (LoginManager.getInstance().onRegisterResponse(packedData.getBody())) {
							resyncAll();
						}
					} else if (isCmd19(header.cmd)) {
						if (LoginManager.getInstance().onRegisterExistPhoneResponse(packedData.getBody())) {
							resyncAll();
						}
					} else if (isCmd37(header.cmd)) {
						if (LoginManager.getInstance().onResetAccountResponse(packedData.getBody())) {
							resyncAll();
						}
					} else if (isCmd210(header.cmd)) {
						if (LoginManager.getInstance().onThirdLoginResponse(packedData.getBody())) {
							resyncAll();
						}
					} else if (isCmd211(header.cmd)) {
						if (LoginManager.getInstance().onThirdRegisterResponse(packedData.getBody())) {
							resyncAll();
						}
					} else if (isSyncCheckCmd(header.cmd)) {
						try {
							SyncCheckResponse syncCheckResponse = SyncCheckResponse.parseFrom(packedData.getBody());
							if (syncCheckResponse.baseResp.code != 0) {
								Log.e(logTag, "check sync resp not success !!");
							} else {
								// The steps run in this order: local notifies and notify handling
								// first, then the group key and group config diffs, and last the
								// sync requests for each type.
								onSyncComplete();
								// If the server's guildId differs from the current one, the type
								// 10 key stored under the current id is set back to 0.
								if (!isCurrentTimestamp(syncCheckResponse.guildId)) {
									boolean result = cleanSyncKey(LoginManager.getInstance().getUid(), 10);
									if (!result) {
										Log.e(logTag, "cleanSyncKey uid %d type %d fail !!!", LoginManager.getInstance().getUid(), 10);
									}
								}
								notifyStringUpdate(syncCheckResponse.stringUpdate);
								sendTextMessage(syncCheckResponse.pluginConfigUrl);
								handleNewVersionNotify(syncCheckResponse.notifyData);
								notifyGameCircleUpdate(syncCheckResponse.gameCircleVersion);
								if (syncCheckResponse.rootAlertVersion > 0) {
									notifyRootAlertUpdate(syncCheckResponse.rootAlertVersion);
								}
								notifyConfigUpdate(syncCheckResponse.configVersion);
								notifyTimeSync(syncCheckResponse.serverTime);
								notifyStringList(syncCheckResponse.strings);
								LoginManager.getInstance().onResetAccountResponse(syncCheckResponse.accountData);
								boolean groupChanged = false;
								// Each server group is removed from the local copy, and a local
								// key that is missing or behind marks groupChanged. Once
								// groupChanged is set, later comparisons are skipped but the
								// removal goes on, so the leftovers are exactly the local groups
								// the server no longer lists. Example: local {1:5, 2:3} with
								// server {1:7} marks a change and deletes group 2.
								if (syncCheckResponse.groupKeys != null && syncCheckResponse.groupKeys.length > 0) {
									Map<Integer, Integer> keyMap = getGroupSyncKeys(LoginManager.getInstance().getUid());
									for (GroupKeyEntry key : syncCheckResponse.groupKeys) {
										Integer localKey = keyMap.remove(key.groupId);
										if (localKey != null) {
											if (!groupChanged) {
												if (localKey < key.syncKey) {
													groupChanged = true;
													setCanNotify(false);
												}
											}
										} else {
											groupChanged = true;
											setCanNotify(false);
										}
									}
									if (keyMap.size() > 0) {
										removeGroupSyncKeys(keyMap.keySet());
									}
								}
								// The same diff is done for group config keys. A change triggers a
								// sync of type 12.
								boolean groupConfigChanged = false;
								if (syncCheckResponse.groupConfigKeys != null && syncCheckResponse.groupConfigKeys.length > 0) {
									Map<Integer, Integer> keyMap = getGroupConfigKeys(LoginManager.getInstance().getUid());
									for (GroupKeyEntry key : syncCheckResponse.groupConfigKeys) {
										Integer localKey = keyMap.remove(key.groupId);
										if(localKey != null) {
											if (!groupConfigChanged) {
												if (localKey < key.syncKey) {
													groupConfigChanged = true;
												}
											}
										} else {
											groupConfigChanged = true;
										}
									}
									if(!keyMap.isEmpty()) {
										removeGroupConfigKeys(keyMap.keySet());
									}
								}

								if (groupConfigChanged) {
									requestSync(12);
								}
								List<SyncTypeKey> syncTypeKeys = Arrays.asList(syncCheckResponse.syncTypeKeys);
								for (SyncTypeKey syncTypeKey : syncTypeKeys) {
									int syncType = syncTypeKey.syncType;
									if (!syncTypeSet.contains(syncType)) {
										Log.d(logTag, "check resp, odd sync type, drop");
										continue;
									}
									int guildId = syncType == 10 ? currentTimestamp() : 0;
									int localKey = getSyncKey(LoginManager.getInstance().getUid(), syncType, guildId);
									Log.v(logTag, "sync check type %d key %d localKey %d", syncTypeKey.syncType, syncTypeKey.syncKey, localKey);
									// Example: a stored key of 10 for type 3 against a server key
									// of 12 gives requestSyncInternal(3, 0, 0).
									if (localKey < syncTypeKey.syncKey) {
										int imType = 0;
										// For type 11, unchanged groups allow an incremental sync
										// (imType 1) after flushing buffered notifies. Changed
										// groups force imType 0, which sends every stored group
										// key.
										if (syncType == 11) {
											imType = newVersionSync ? 1 : 0;
											if (!groupChanged) {
												setCanNotify(true);
												flushSyncKeys();
											} else {
												imType = 0;
											}
										}
										requestSyncInternal(syncTypeKey.syncType, guildId, imType);
									} else if (syncType == 11) {
										if (!groupChanged) {
											setCanNotify(true);
											flushSyncKeys();
										} else {
											requestSync(syncType);
										}
									}
								}
							}
						} catch (InvalidProtocolBufferNanoException e) {
							Log.e(logTag, "parse SyncResp error, %s", e.getMessage());
						}
						return;
					}
					NetCore.getInstance().dispatchResponse(header.seq, header.cmd, packedData, request);
				}
			}
		}
	}

	/**
	 * Clears in-memory sync state and requests every type in SYNC_TYPES order with imType 0. Each
	 * type passes LoginManager's guildId, but only type 10 uses it.
	 */
	private void resyncAll() {
		resetSyncKeys();
		int guildId = LoginManager.getInstance().getGuildId();
		for (int syncType : SYNC_TYPES) {
			requestSyncType(syncType, guildId);
		}
	}

	/**
	 * Type 10 takes its guildId from currentTimestamp, and other types take 0.
	 */
	public void requestSync(int syncType) {
		requestSyncType(syncType, syncType == 10 ? currentTimestamp() : 0);
	}

	private void requestSyncType(int syncType, int guildId) {
		requestSyncInternal(syncType, guildId, 0);
	}

	/**
	 * Returns early if (32, syncType, imType) is already locked. Otherwise it builds the request
	 * from stored keys. Type 10 carries its guildId, and types 11 and 12 carry every stored key
	 * for each group. The lock is taken before sending. Cmd 32 is not one of tryBeginSync's cmds,
	 * so sendRequest always builds a packet here.
	 */
	private void requestSyncInternal(int syncType, int guildId, int imType) {
		if (statusTracker.isLocked(32, syncType, imType)) {
			Log.w(logTag, "type %d imType %d is syncing, will not call at this moment", syncType, imType);
			return;
		}
		int uid = LoginManager.getInstance().getUid();
		BaseRequest baseRequest = new BaseRequest();
		SyncRequestMessage reqMsg = new SyncRequestMessage();
		reqMsg.baseReq = baseRequest;
		reqMsg.syncType = syncType;
		reqMsg.syncKey = getSyncKey(uid, syncType, guildId);
		reqMsg.imType = imType;
		if (syncType == 10) {
			reqMsg.guildId = guildId;
		} else if (syncType == 11 || syncType == 12) {
			Map<Integer, Integer> map = null;
			switch (syncType) {
				case 11:
					map = getGroupSyncKeys(uid);
					break;
				case 12:
					map = getGroupConfigKeys(uid);
					break;
			}
			if (map != null) {
				GroupKeyEntry[] groupKeyEntries = new GroupKeyEntry[map.size()];
				int i = 0;
				for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
					GroupKeyEntry key = new GroupKeyEntry();
					key.groupId = entry.getKey();
					key.syncKey = entry.getValue();
					groupKeyEntries[i++] = key;
				}
				reqMsg.groupKeys = groupKeyEntries;
			}
		}
		if (syncType == 11) {
			Log.i(logTag, "requestSync, type:%d, key:%d imType:%d, guildId:%d, uid:%d", syncType, reqMsg.syncKey, imType, guildId, uid);
		} else {
			Log.i(logTag, "requestSync, type:%d, key:%d guildId:%d, uid:%d", syncType, reqMsg.syncKey, guildId, uid);
		}
		statusTracker.lock(32, syncType, imType);
		// The 30-second timeout and the sync type in extra go with the request. retryRequests
		// reads the sync type back from that field.
		sendRequest(32, MessageNano.toByteArray(reqMsg), 30000L, syncType);
	}

	protected void syncCheckNow(boolean overWrite) {
		sendSyncCheck(currentTimestamp(), overWrite);
	}

	/**
	 * Sends cmd 74 with start as the guildId, end as the overWrite flag, and step as the next
	 * sequence number. Because 74 goes through tryBeginSync, a second check while one is in flight
	 * returns the existing seq.
	 */
	protected void sendSyncCheck(int guildId, boolean overWrite) {
		lastSyncTime = SystemClock.elapsedRealtime();
		BaseRequest baseRequest = new BaseRequest();
		RangeRequest4 req = new RangeRequest4();
		req.baseReq = baseRequest;
		req.start = guildId;
		req.end = overWrite ? 1 : 0;
		req.step = ++syncSeq;
		Log.i(logTag, "syncCheck guildId %d", guildId);
		send(74, MessageNano.toByteArray(req), 60000L);
	}

	/**
	 * Storage depends on the type. Type 10 goes to "sync_<uid>_<guildId>", type 9 stays in memory,
	 * and every other type goes to "sync_<uid>", keyed by the type number as a string. After
	 * unlocking, a successful save may continue. Example: current 40 and max 100 requests the next
	 * page. For type 11, any group behind its newest key requests imType 2; otherwise notifying is
	 * turned on and the buffers are flushed.
	 */
	protected boolean saveSyncKey(SyncInfo sync) {
		Log.d(logTag, "saveSyncKey %s", sync.toString());
		boolean result = false;
		int uid = sync.uid;
		int syncType = sync.type;
		int currentKey = sync.currentKey;
		int hasSyncedKey = sync.maxKey;
		if (syncType == 10) {
			result = ResourceHelper.getPreferencesProxy(String.format("sync_%d_%d", uid, sync.guildId)).putInt("" + syncType, currentKey);
		} else if (syncType == 9) {
			localSyncKey = currentKey; // save to local memory
			result = true;
		} else {
			if (syncType == 11) {
				saveGroupSyncKeys(sync.uid, sync.groupImSyncResults);
			} else if (syncType == 12) {
				saveGroupConfigKeys(sync.uid, sync.groupImSyncResults);
			}
			result = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid)).putInt("" + syncType, currentKey);
		}
		statusTracker.unlock(32, syncType, sync.imSyncType);
		if (result) {
			if (currentKey < hasSyncedKey) {
				requestSyncInternal(syncType, currentTimestamp(), newVersionSync ? 1 : 0);
			} else if (syncType == 11) {
				boolean groupSyncKeyUptodate = true;
				if (sync.groupImSyncResults != null && sync.groupImSyncResults.length > 0) {
					for (SyncKeyEntry key : sync.groupImSyncResults) {
						if (key.syncKey < key.newestSyncKey) {
							groupSyncKeyUptodate = false;
							break;
						}
					}
					if (!groupSyncKeyUptodate) {
						requestSyncInternal(syncType, currentTimestamp(), newVersionSync ? 2 : 0);
					}
				}
				if (groupSyncKeyUptodate) { // 当前会话以及所有群的im数据同步完毕
					setCanNotify(true);
					flushSyncKeys();
				}
			}
		}
		return result;
	}

	/**
	 * Keys are written with autocommit off and committed once. Groups not in the array keep their
	 * stored keys, and a null or empty array writes nothing.
	 */
	private void saveGroupSyncKeys(int uid, SyncKeyEntry[] syncKeys) {
		if (syncKeys == null || syncKeys.length == 0) return;
		ResourceHelper.PreferencesProxy groupPrefs = ResourceHelper.getPreferencesProxy(String.format("sync_group_%d", uid));
		groupPrefs.setAutocommit(false);
		for (SyncKeyEntry entry : syncKeys) {
			groupPrefs.putInt("" + entry.groupId, entry.syncKey);
		}
		groupPrefs.commit();
	}

	private void saveGroupConfigKeys(int uid, SyncKeyEntry[] configKeys) {
		if (configKeys == null || configKeys.length == 0) return;
		ResourceHelper.PreferencesProxy groupPrefs = ResourceHelper.getPreferencesProxy(String.format("sync_group_config_%d", uid));
		groupPrefs.setAutocommit(false);
		for (SyncKeyEntry entry : configKeys) {
			groupPrefs.putInt("" + entry.groupId, entry.syncKey);
		}
		groupPrefs.commit();
	}

	/**
	 * The preference file is chosen by the current login uid, not by a passed uid.
	 */
	private void removeGroupSyncKeys(Collection<Integer> keySet) {
		ResourceHelper.PreferencesProxy groupPrefs = ResourceHelper.getPreferencesProxy(String.format("sync_group_%d", LoginManager.getInstance().getUid()));
		groupPrefs.setAutocommit(false);
		for (Integer key : keySet) {
			groupPrefs.remove("" + key);
		}
		groupPrefs.commit();
	}

	private void removeGroupConfigKeys(Collection<Integer> keySet) {
		ResourceHelper.PreferencesProxy groupPrefs = ResourceHelper.getPreferencesProxy(String.format("sync_group_config_%d", LoginManager.getInstance().getUid()));
		groupPrefs.setAutocommit(false);
		for (Integer key : keySet) {
			groupPrefs.remove("" + key);
		}
		groupPrefs.commit();
	}

	/**
	 * Releases the same lock key that saveSyncKey would release, and drops buffered notifies.
	 */
	protected void onSyncFailed(SyncInfo sync) {
		statusTracker.unlock(32, sync.type, sync.imSyncType);
		resetSyncState();
	}

	/**
	 * Clears only in-memory state. Keys in preferences stay.
	 */
	protected void reset() {
		resetSyncKeys();
	}

	/**
	 * Cmd 1 needs no login and is limited to one at a time by tryBeginSync.
	 */
	private void requestServerTime() {
		this.lastSyncTime = SystemClock.elapsedRealtime();
		send(1, null, 60000L);
	}

	/**
	 * Example: with lastSyncTime 1000000 and syncOffset -20000, a sync starts once elapsedRealtime
	 * passes 1265000.
	 */
	public void checkSyncTimeout() {
		if (SystemClock.elapsedRealtime() - this.lastSyncTime > SyncManager.SYNC_INTERVAL + syncOffset) {
			startSync(false);
		}
	}

	public void resetSeq() {
		syncSeq = 0;
	}

	/**
	 * When logged in it sends a sync check; otherwise it asks for server time. The offset is drawn
	 * again after every call.
	 */
	public void startSync(boolean overWrite) {
		if (LoginManager.getInstance().isLoggedIn()) {
			syncCheckNow(overWrite);
		} else {
			requestServerTime();
		}
		Random random = new Random();
		syncOffset = random.nextInt(30000) * (-1);
	}

	/**
	 * A missing preference reads as 0, so an unknown type starts from key 0.
	 */
	private int getSyncKey(int uid, int syncType, int groupId) {
		int syncKey = 0;
		if (syncType == 10) {
			syncKey = ResourceHelper.getPreferencesProxy(String.format("sync_%d_%d", uid, groupId)).getInt("" + syncType, 0);
		} else if (syncType == 9) {
			Log.d(logTag, "TYPE_SYNC_SESSION local sync key %d", localSyncKey);
			syncKey = localSyncKey; // load from local memory
		} else {
			syncKey = ResourceHelper.getPreferencesProxy(String.format("sync_%d", uid)).getInt("" + syncType, 0);
		}
		return syncKey;
	}

	/**
	 * Preference keys are group ids written as decimal strings and parsed back here. The values
	 * are read through an unchecked cast to Integer.
	 */
	private Map<Integer, Integer> getGroupSyncKeys(int uid) {
		Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		Map<String, Integer> groupSyncKeys = (Map<String, Integer>) ResourceHelper.getPreferencesProxy(String.format("sync_group_%d", uid)).getAll();
		if (groupSyncKeys != null) {
			for (Map.Entry<String, Integer> entry : groupSyncKeys.entrySet()) {
				result.put(Integer.parseInt(entry.getKey()), entry.getValue());
			}
		}
		return result;
	}

	private Map<Integer, Integer> getGroupConfigKeys(int uid) {
		Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		Map<String, Integer> groupConfigKeys = (Map<String, Integer>) ResourceHelper.getPreferencesProxy(String.format("sync_group_config_%d", uid)).getAll();
		if (groupConfigKeys != null) {
			for (Map.Entry<String, Integer> entry : groupConfigKeys.entrySet()) {
				result.put(Integer.parseInt(entry.getKey()), entry.getValue());
			}
		}
		return result;
	}

	private void onSyncComplete() {
		if (listener != null) listener.saveCurrentServer();
	}

	private void sendTextMessage(String text) {
		// Local notify 10 carries the text's bytes.
		NetCore.getInstance().dispatchLocalNotify(10, text.getBytes());
	}

	private void notifyTimeSync(int time) {
		Log.v(logTag, "notify srv time sync : " + time);
		TimeSyncNotify timeSync = new TimeSyncNotify();
		timeSync.serverTime = time;
		// Local notify ids used here: 7 for time, 6 for config, 2 for strings (only when
		// non-empty), 1 for the string list, 3 for game circle and 5 for root alert.
		NetCore.getInstance().dispatchLocalNotify(7, MessageNano.toByteArray(timeSync));
	}

	private void notifyConfigUpdate(int version) {
		Log.v(logTag, "notify g-cfg update :" + version);
		ConfigUpdateNotify configUpdate = new ConfigUpdateNotify();
		configUpdate.updateTime = version;
		NetCore.getInstance().dispatchLocalNotify(6, MessageNano.toByteArray(configUpdate));
	}

	private void notifyStringUpdate(String strings) {
		if (strings != null && strings.length() != 0) {
			NetCore.getInstance().dispatchLocalNotify(2, strings.getBytes());
		}
	}

	private void notifyStringList(String[] strings) {
		StringListNotify stringUpdateList = new StringListNotify();
		stringUpdateList.strings = strings;
		NetCore.getInstance().dispatchLocalNotify(1, MessageNano.toByteArray(stringUpdateList));
	}

	private void notifyGameCircleUpdate(int version) {
		Log.v(logTag, "notify game circle cfg update :" + version);
		GameCircleNotify gameCircleNotify = new GameCircleNotify();
		gameCircleNotify.state = version;
		NetCore.getInstance().dispatchLocalNotify(3, MessageNano.toByteArray(gameCircleNotify));
	}

	private void notifyRootAlertUpdate(int version) {
		Log.v(logTag, "notify root alert cfg update :" + version);
		RootAlertNotify rootAlertNotify = new RootAlertNotify();
		rootAlertNotify.state = version;
		NetCore.getInstance().dispatchLocalNotify(5, MessageNano.toByteArray(rootAlertNotify));
	}

	/**
	 * Ret -11 posts message 602 to NetCore's handler and reports the key as invalid. Any other ret
	 * passes.
	 */
	private boolean checkSessionKey(ProtoPacket packedData) {
		boolean sessionKeyValid = true;

		if (packedData.getRet() == -11) {
			Log.w(logTag, "session key timeout");
			NetCore.getInstance().handler.sendEmptyMessage(602);
			sessionKeyValid = false;
		}

		return sessionKeyValid;
	}

	/**
	 * Any nonzero ret is invalid. Callers test -11 first with checkSessionKey.
	 */
	private boolean checkPackedData(ProtoPacket packedData) {
		boolean valid = false;

		if (packedData.getRet() != 0) {
			Log.w(logTag, "packed data invalid !!! ret = %d", packedData.getRet());
		} else {
			valid = true;
		}

		return valid;
	}

	private boolean isCmd7(int cmd) {
		return cmd == 7;
	}

	/**
	 * These cmds are limited to one in flight by tryBeginSync.
	 */
	private boolean isGuildSyncCmd(int cmd) {
		boolean result = cmd == 10
				|| cmd == 12
				|| cmd == 74
				|| cmd == 1;
		return result;
	}

	/**
	 * The result also decides the flag passed to sendPacket through isLoginExempt.
	 */
	private boolean needsLogin(int cmd) {
		if (cmd == 1) return false;
		return !isLoginExempt(cmd);
	}

	private boolean isLoginExempt(int cmd) {
		return cmd == 10
				|| cmd == 12
				|| cmd == 14
				|| cmd == 19
				|| cmd == 37
				|| cmd == 73
				|| cmd == 15
				|| cmd == 18
				|| cmd == 210
				|| cmd == 211
				|| cmd == 460
				|| cmd == 461;
	}

	/**
	 * Other cmds always pass. The lock is released when the answer is handled, by unlockRequest on
	 * a send failure, or when the request times out.
	 */
	private boolean tryBeginSync(int cmd) {
		boolean shouldProcess = true;
		if (isGuildSyncCmd(cmd)) {
			if (statusTracker.isLocked(cmd)) {
				shouldProcess = false;
			} else {
				statusTracker.lock(cmd);
			}
		}
		return shouldProcess;
	}

	/**
	 * Uses imType -1 for every type in SYNC_TYPES.
	 */
	private void unlockAllSyncTypes() {
		for (int syncType : SYNC_TYPES) {
			statusTracker.unlock(32, syncType, -1);
		}
	}

	/**
	 * Returns GuildIdStore's guild id narrowed to int. Type 10 syncs and sync checks use it as
	 * their guildId.
	 */
	private int currentTimestamp() {
		return (int) GuildIdStore.getGuildId();
	}

	private boolean isCurrentTimestamp(int timestamp) {
		return timestamp == currentTimestamp();
	}

	/**
	 * Writes 0 rather than removing the key, so the next type 10 sync under the current id starts
	 * from key 0.
	 */
	private boolean cleanSyncKey(int uid, int syncType) {
		Log.w(logTag, "clean Sync key, uid %d, type %d", uid, syncType);
		String prefsName = syncType == 10 ? String.format("sync_%d_%d", uid, currentTimestamp()) : String.format("sync_%d", uid);
		return ResourceHelper.getPreferencesProxy(prefsName).putInt("" + syncType, 0);
	}

	private void resetSyncKeys() {
		localSyncKey = 0;
		syncSeq = 0;
		setCanNotify(false);
		pendingSyncList.clear();
		pendingSyncMap.clear();
	}

	/**
	 * 285000 ms is 4 minutes 45 seconds, before syncOffset moves it up to 30 s earlier.
	 */
	public static final long SYNC_INTERVAL = 285000L;
	public final static int CMD_SERVER_PUSH = 4;
}
