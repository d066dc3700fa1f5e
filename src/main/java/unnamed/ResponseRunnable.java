/*
 * BaseManager.response posts this to the main thread. It logs, then replays the response into the
 * owner's onResp, which drops it if the owner is no longer inited.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * 请求回包Runnable
 *
 */
class ResponseRunnable implements Runnable {
	
	final BaseManager owner;
	// 回包cmd
	final int cmd;
	// 回包seq
	final int seq;
	// 回包结果码
	final int result;
	// 回包body
	final byte[] data;
	// 回包skey
	final byte[] extraData;
	
	/**
	 * Takes cmd, seq, result in that order but hands them to onResp as result, seq, cmd.
	 */
	ResponseRunnable(BaseManager owner, int cmd, int seq, int result,
			byte[] data, byte[] sKey) {
		super();
		this.owner = owner;
		this.cmd = cmd;
		this.seq = seq;
		this.result = result;
		this.data = data;
		this.extraData = sKey;
	}

	@Override
	public void run() {
		Log.i(owner.className, "resp cmd %d seq %d result %d", cmd, seq, result);
		owner.onResp(result, seq, cmd, data, extraData);
	}

}
