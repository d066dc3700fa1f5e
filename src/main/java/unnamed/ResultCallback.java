/*
 * Base for request result listeners. The owner recorded at construction lets BaseManager index the
 * callback, so removeAllCallbacks(owner) drops all of that owner's pending callbacks. attach and
 * the sub-callback are extra slots carried along; this class does not use them.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.support.v4.app.Fragment;

import com.rennonix.ga.base.util.Log;

/**
 * 结果回调抽象类, 通常在发送数据相关的请求时用到
 *
 */
public abstract class ResultCallback {
	
	// 日志
	private static final String TAG = ResultCallback.class.getSimpleName();
	// 回调的拥有者, 用于按拥有者清除回调
	private Object owner;
	// 附属值
	private Object attach;
	// 子回调
	private ResultCallback subCallback;
	
	public ResultCallback(Object owner) {
		// An owner that is not an Activity, Service, support Fragment or BaseManager, including
		// null, only logs an error; it is still stored.
		if (!(owner instanceof Activity 
				|| owner instanceof Service
				|| owner instanceof Fragment
				|| owner instanceof BaseManager)) {
			Log.e(TAG, "cb is not a valid instance");
		}
		this.owner = owner;
	}
	
	public Object getOwner() {
		return owner;
	}
	
	public ResultCallback attach(Object attach) {
		this.attach = attach;
		return this;
	}
	
	public Object getAttach() {
		return this.attach;
	}
	
	/**
	 * 网络回调接口, 通过result来判断是否成功
	 * 
	 * @param result 网络回调码
	 * @param msg
	 * @param args
	 * 
	 */
	public abstract void onResult(int result, String msg, Object... args);
	
	public ResultCallback setSubCallback(ResultCallback subCallback) {
		this.subCallback = subCallback;
		return this;
	}
	
	public ResultCallback getSubCallback() {
		return subCallback;
	}
	
}
