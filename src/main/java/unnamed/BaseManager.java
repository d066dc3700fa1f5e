/*
 * Common base for managers that form a tree, send protobuf requests and receive network events.
 * Children live in an insertion-ordered map keyed by interface simple name; addManager initialises
 * each child on the main thread, and uninit tears the subtree down. Requests go through the
 * INetworkManager from ManagerProxy, and the returned sequence number keys a ResultCallback that
 * onResp later removes and fires. Callbacks are also indexed by owner, so removeAllCallbacks can
 * drop them across the tree. Response, sync, push and notify packets are posted to one main-thread
 * Handler and routed to overridable hooks.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.app.IMemoryEvent;
import com.rennonix.ga.service.network.INetworkEvent;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 所有Manager类(包括DbManager)的基类
 *
 */
public abstract class BaseManager implements IMemoryEvent, Manager {

    // 日志
    private static final String TAG = BaseManager.class.getSimpleName();

    // 持有的Manager对象集合
    Map<String, Manager> managers = new LinkedHashMap<String, Manager>();

    // 主线程Handler, 对外隐藏
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    // 请求结果回调列表, 对外隐藏
    private Map<Integer, ResultCallback> callbacks = new ConcurrentHashMap<Integer, ResultCallback>();

    // 每个拥有者的回调的ID列表, 对外隐藏
    private Map<Object, Set<Integer>> ownerCallbackIds = new ConcurrentHashMap<Object, Set<Integer>>();

    // 用于Debug时获取当前的类名
    protected String className = this.getClass().getSimpleName();

    // 用于监听网络回包事件
    private INetworkEvent.DataChangeEvent dataChangeEvent = new NetworkEventForwarder(this);

    // 所有网络请求共同的参数, 模板对象
    private BaseRequest baseRequest = new BaseRequest();

    // 是否已经初始化
    private boolean inited = false;

    /**
     * Built once in the constructor from the four overridable command methods; null means the
     * manager claims no command of that kind, so the matching isSupport method returns false.
     */
    private Set<Integer> responseCmds, syncCmds, pushCmds, notifyCmds;

    /**
     * The overridable command methods run before any subclass field initialisers, so their
     * overrides must not depend on subclass instance fields. Duplicates collapse in the TreeSet;
     * for example, {3, 1, 3} is stored as {1, 3}.
     */
    public BaseManager() {
		Integer[] respCmds = responseCmd();
		if (respCmds == null) {
			responseCmds = null;
		}
		else {
			ArrayList<Integer> cmds = new ArrayList<Integer>(respCmds.length);
			Collections.addAll(cmds, respCmds);
			responseCmds = new TreeSet<Integer>(cmds);
		}

		Integer[] synCmd = syncCmd();
		if (synCmd == null) {
			syncCmds = null;
		}
		else {
			ArrayList<Integer> cmds = new ArrayList<Integer>(synCmd.length);
			Collections.addAll(cmds, synCmd);
			syncCmds = new TreeSet<Integer>(cmds);
		}

		Integer[] pushCmd = pushCmd();
		if (pushCmd == null) {
			pushCmds = null;
		}
		else {
			ArrayList<Integer> cmds = new ArrayList<Integer>(pushCmd.length);
			Collections.addAll(cmds, pushCmd);
			pushCmds = new TreeSet<Integer>(cmds);
		}

		Integer[] notifyCmd = notifyCmd();
		if (notifyCmd == null) {
			notifyCmds = null;
		}
		else {
			ArrayList<Integer> cmds = new ArrayList<Integer>(notifyCmd.length);
			Collections.addAll(cmds, notifyCmd);
			notifyCmds = new TreeSet<Integer>(cmds);
		}
    }

    protected Integer[] responseCmd() {
    	return null;
    }

    protected Integer[] syncCmd() {
    	return null;
    }

    protected Integer[] pushCmd() {
    	return null;
    }

    protected Integer[] notifyCmd() {
    	return null;
    }

    public final int childSize() {
        return managers.size();
    }

    public final boolean isSupportResponse(int cmd) {
    	return responseCmds != null && responseCmds.contains(cmd);
    }

    public final boolean isSupportSync(int cmd) {
    	return syncCmds != null && syncCmds.contains(cmd);
    }

    public final boolean isSupportPush(int cmd) {
    	return pushCmds != null && pushCmds.contains(cmd);
    }

    public final boolean isSupportNotify(int cmd) {
    	return notifyCmds != null && notifyCmds.contains(cmd);
    }

    /**
     * Posting makes onResp run on the main thread whatever thread the network layer calls from.
     * ResponseRunnable takes cmd, seq and flag in that order and hands them back to onResp as
     * flag, seq, cmd.
     */
    public final void response(int flag, int seq, int cmd, byte[] data, byte[] sKey) {
        postToMainThread(new ResponseRunnable(this, cmd, seq, flag, data, sKey));
    }

    /**
     * isMsgPush chooses the hook later on the main thread: true goes to onSync, false goes to
     * onSyncingBack.
     */
    public final void sync(int cmd, List<SyncItem> data, boolean isMsgPush) {
        postToMainThread(new SyncRunnable(this, cmd, isMsgPush, data));
    }

    public final void push(PushPacket pushPkt) {
        postToMainThread(new PushRunnable(this, pushPkt));
    }

    public final void notifyMsg(NotifyPacket pkt) {
        postToMainThread(new NotifyRunnable(this, pkt));
    }

    /**
     * Live view of the child map, in insertion order.
     */
    public final Collection<Manager> getChildren() {
        return managers.values();
    }

    // 添加总的网络事件的处理, 网络事件不分类别, 均在这一个回调方法中被调用
    protected void addNetworkDataEvent(){
    	// Called from init unless addNetworkDataHandlerOnInit returns false; DbManager instead
    	// calls it when its database opens.
    	EventCenter.addHandlerWithSource(this, dataChangeEvent);
    }

    /**
     * 添加回调到列表
     *
     * @param key  标识
     * @param cb
     */
    protected void addCallback(int key, ResultCallback cb) {
        if (cb == null) {
            return;
        }

        // The same lock covers the callbacks put, so the key map and the owner index change
        // together as seen by removeAllCallbacks.
        synchronized (ownerCallbackIds) {
            callbacks.put(key, cb);
            // A callback with a null owner is stored only by key, so only removeCallback, not
            // removeAllCallbacks, can clear it.
            if (cb.getOwner() != null) {
                Set<Integer> keys = ownerCallbackIds.get(cb.getOwner());
                if (keys == null) {
                    keys = new HashSet<Integer>();
                    this.ownerCallbackIds.put(cb.getOwner(), keys);
                }

                keys.add(key);
            }
        }
    }

    /**
     * 从列表中取出并移除回调, 同时移除该回调在拥有者信息中的映射
     *
     * @param key  标识
     * @return
     */
    protected ResultCallback removeCallback(int key) {
        // A set that becomes empty stays in ownerCallbackIds until removeAllCallbacks runs for
        // that owner.
        ResultCallback cb = callbacks.remove(key);

        if (cb != null && cb.getOwner() != null) {
            synchronized (ownerCallbackIds) {
                Set<Integer> keys = ownerCallbackIds.get(cb.getOwner());
                if (keys != null) {
                    keys.remove(key);
                }
            }
        }

        return cb;
    }

    /**
     * 移除某个拥有者的所有回调, 包括子Manager中的回调
     *
     * @param owner
     */
    public void removeAllCallbacks(Object owner) {
        if (owner == null) {
            Log.e(className, "removeAllCallbacks owner is null");
            return;
        }

        synchronized (ownerCallbackIds) {
            Set<Integer> keys = ownerCallbackIds.remove(owner);
            if (keys != null) {
                for (Integer k : keys) {
                    callbacks.remove(k);
                }
            }
        }

        // Recurses into every child, and each child must be a BaseManager or the cast throws
        // ClassCastException.
        for (Map.Entry<String, Manager> e : managers.entrySet()) {
            BaseManager cm = (BaseManager) e.getValue();
            cm.removeAllCallbacks(owner);
        }
    }

    protected boolean isRequestFail(int ret) {
        return ret < 0;
    }

    @SuppressLint("NewApi")
    protected <M extends com.google.protobuf.nano.MessageNano> M getProtoReq(Class<M> reqCls) {
        M proto = null;
        try {
            proto = reqCls.newInstance();
            Method m = reqCls.getMethod("clear");
            m.invoke(proto);
            Field field = reqCls.getField("baseReq");
            field.set(proto, baseRequest);
        } catch (InstantiationException e) {
            Log.e(className, e);
            proto = null;
        } catch (IllegalAccessException e) {
            Log.e(className, e);
            proto = null;
        } catch (NoSuchFieldException e) {
            Log.e(className, e);
            proto = null;
        } catch (NoSuchMethodException e) {
            Log.e(className, e);
            proto = null;
        } catch (InvocationTargetException e) {
            Log.e(className, e);
            proto = null;
        }

        return proto;
    }

    /**
     * A build failure is reported to the callback as -100003 with an empty message; the caller
     * must still check for null.
     */
    protected <M extends com.google.protobuf.nano.MessageNano> M getProtoReq(Class<M> reqCls,
                                                                             ResultCallback callback) {
        M proto = getProtoReq(reqCls);

        if (proto == null && callback != null) {
            Log.e(TAG, "err proto parse");
            callback.onResult(-100003, "");
        }

        return proto;
    }

    @SuppressLint("NewApi")
	protected <T extends MessageNano> T parsePbData(Class<T> clazz, byte[] data) {
    	T entry = null;
        try {
            Method parseFromMethod = clazz.getDeclaredMethod("parseFrom", byte[].class);
            entry = (T) parseFromMethod.invoke(null, data);
        } catch (NoSuchMethodException e) {
            Log.e("BaseManager", "parsePbData error for " + clazz.getSimpleName(), e);
        } catch (InvocationTargetException e) {
            Log.e("BaseManager", "parsePbData error for " + clazz.getSimpleName(), e);
        } catch (IllegalAccessException e) {
            Log.e("BaseManager", "parsePbData error for " + clazz.getSimpleName(), e);
        }
        return entry;
	}

    /**
     * After merging, only the first declared StatusReport field is checked, and a nonzero code is
     * merely logged. The message is still returned, so callers must read the status themselves;
     * only a parse or instantiation failure gives null.
     */
    protected <T extends MessageNano> T parseRespData(Class<T> clazz, byte[] data) {
        T entry = null;
        try {
            entry = clazz.newInstance();
            MessageNano.mergeFrom(entry, data);
            // 处理StatusReport类
            Field[] fields = entry.getClass().getDeclaredFields();
            for (Field f : fields) {
                if (f.getType() == StatusReport.class) {
                    StatusReport report = (StatusReport) f.get(entry);
                    // 错误记录
                    if (report != null && report.code != 0) {
                        Log.w(className, "request not success! cls %s ret %d err [%s]",
                                entry.getClass().getSimpleName(), report.code, report.message);
                    }

                    break;
                }
            }
        } catch (InvalidProtocolBufferNanoException e) {
            Log.e(className, e);
            entry = null;
        } catch (InstantiationException e) {
            Log.e(className, e);
            entry = null;
        } catch (IllegalAccessException e) {
            Log.e(className, e);
            entry = null;
        }
        return entry;
    }

    /**
     * When parsing fails, cb also hears -100003 with a null message.
     */
    protected <T extends MessageNano> T parseRespData(Class<T> clazz, byte[] data, ResultCallback cb) {
        T entry = parseRespData(clazz, data);
        if (entry == null && cb != null) {
            Log.e(TAG, "err parse proto");
            cb.onResult(-100003, null);
        }
        return entry;
    }

    @Override
    public void init() {
        // Handlers are registered before inited is set, so a response arriving in between is
        // dropped by onResp.
        EventCenter.addHandlerWithSource(this, this);
        if (addNetworkDataHandlerOnInit()) {
            addNetworkDataEvent();
        }
        Log.d(TAG, className + " init");
        inited = true;
    }

    @Override
    public void uninit() {
        // inited is cleared first so that late responses are ignored. Pending posts, event
        // registrations and callbacks owned by this manager are then dropped, and every child is
        // uninitialised and removed last.
        inited = false;
        mainHandler.removeCallbacksAndMessages(null);
        EventCenter.removeSource(this);
        ManagerProxy.removeAllCallbacks(this);
        removeAllManagers();
        Log.d(TAG, className + " uninit");
    }

    protected boolean isEnabled() {
        return inited;
    }
    
    protected boolean addNetworkDataHandlerOnInit() {
    	return true;
    }

    @Override
    public boolean addManager(Class<? extends ServiceBase> clazz, Manager mgr) {
        boolean success = false;

        if (mgr != null) {
            String mgrName = ManagerNameCache.getManagerName(clazz);
            if (!managers.containsKey(mgrName)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    managers.put(mgrName, mgr);
                    DebugTimer.begin(mgrName);
                    mgr.init();
                    DebugTimer.end(mgrName);

                } else {
                    postToMainThread(new AddManagerRunnable(this, mgrName, mgr));
                }
                success = true;
            }
        }
        return success;
    }

    /**
     * 移除指定的Manager
     *
     * @param clazz 移除的对象类型, 是Manager的某个interface
     */
    public boolean removeManager(Class<? extends ServiceBase> clazz) {
        // Keyed by simple name, so two interfaces with the same simple name in different packages
        // share one slot.
        return removeManager(ManagerNameCache.getManagerName(clazz));
    }

    protected void removeCallbacksFromMainHandler(Runnable r) {
        mainHandler.removeCallbacks(r);
    }

    /**
     * All posts share one Handler, so cancelAllPost and uninit discard response, sync, push,
     * notify and add-manager runnables alike.
     */
    protected void postToMainThread(Runnable r) {
        mainHandler.post(r);
    }

    protected void postToMainThreadDelayed(Runnable r, long delay) {
        mainHandler.postDelayed(r, delay);
    }

    protected void cancelAllPost() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 删除持有的所有Manager, 并通知相应的mgr: uninit
     */
    protected void removeAllManagers() {
        // Iterates over a copy because removeManager changes managers. Children are uninitialised
        // in insertion order.
        List<Map.Entry<String, Manager>> list = new ArrayList<Map.Entry<String, Manager>>(managers.entrySet());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String mgrName = list.get(i).getKey();
            removeManager(mgrName);
        }
    }

    /**
     * Returns null when no child is stored under cls's simple name.
     */
    public <T extends ServiceBase> T getManager(Class<T> cls) {
        String mgrName = ManagerNameCache.getManagerName(cls);
        Manager mgr = managers.get(mgrName);
        T ret = null;
        try {
            ret = (T) mgr;
        } catch (ClassCastException e) {
            Log.e(className, e);
        }
        return ret;
    }

    private boolean removeManager(String mgrName) {
        Manager manager = managers.remove(mgrName);
        boolean success = false;
        if (manager == null) {
            success = false;
        } else {
            // A BaseManager child's uninit in turn removes and uninitialises its own children.
            manager.uninit();
            Log.d(className, "remove mangaer %s and uninit.", mgrName);
            success = true;
        }
        return success;
    }

    // 发送请求快捷方法, 无回调
    protected int sendRequest(int cmdId, MessageNano req) {
        return ManagerProxy.getManager(INetworkManager.class).send(cmdId, req);
    }

    // 发送请求快捷方法, 使用默认超时时间, 有回调
    protected int sendRequest(int cmdId, MessageNano req, ResultCallback callback) {
        return sendRequest(cmdId, req, 0, callback);
    }

    // 发送请求快捷方法, 指定超时时间, 有回调
    protected int sendRequest(int cmdId, MessageNano req, long timeout,
                              ResultCallback callback) {
        int ret = 0;
        // A timeout of zero or less sends with the network manager's default timeout.
        if (timeout<=0){
        	ret = ManagerProxy.getManager(INetworkManager.class).send(cmdId, req);
        } else {
        	ret = ManagerProxy.getManager(INetworkManager.class).send(cmdId, req, timeout);
		}

        // A negative ret reaches the callback at once with a null message: called directly on the
        // main thread, otherwise posted there. A non-negative ret is the sequence number the
        // callback waits under; for example, ret -3 on a worker thread posts
        // CallbackResultRunnable with -3.
        if (callback != null) {
            if (ret < 0) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    callback.onResult(ret, null);
                } else {
                    postToMainThread(new CallbackResultRunnable(this, callback, ret));
                }
            } else {
                addCallback(ret, callback);
            }
        }

        return ret;
    }

    // 网络回包, 取出对应的回调并分发
    public void onResp(int flag, int seq, int cmdId, byte[] body, byte[] sKey) {
        // if manager has been uninit.
        if (!inited) {
            return;
        }
        // Removed before the flag check, so each sequence number fires its callback at most once,
        // even on error.
        ResultCallback cb = removeCallback(seq);

        // flag 0 with a body goes to the subclass hook, which may get a null cb. flag 0 with no
        // body becomes -100003, and any other flag goes to cb unchanged.
        if (flag == 0 && body != null){
        	onResp(cmdId, sKey, body, cb);
        } else {
        	if (flag == 0 && body == null) {
        		flag = -100003;
        	}

        	if (cb != null) {
        		cb.onResult(flag, null);
        	}
        }
    }

    // 请求回包
    protected void onResp(int cmdId, byte[] sKey, byte[] body, ResultCallback cb) {
    }

    // 同步信息, true: isMsgPush
    protected void onSync(int cmd, List<SyncItem> list) {
    }

    // 同步信息
    protected void onSyncingBack(int cmd, List<SyncItem> list) {
    }

    // 内部通知
    protected void onInternalNotify(int cmd, byte[] data) {
    }

    // push
    protected void onPush(PushPacket packet) {
    }

    // notify消息
    protected void onNotify(int cmdId, NotifyPacket packet) {
    }

}
