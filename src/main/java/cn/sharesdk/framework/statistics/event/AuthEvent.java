/*
 * Describes one authorization event for statistics reporting. The count and last timestamp are
 * static, so all AuthEvent instances share one counter and one clock, and the base class reads
 * them through the overridden hooks along with a 5000 ms interval and a batch size of 5. toString
 * extends the base line with pipe-separated code, label, encrypted payload, extra and content.
 */
package cn.sharesdk.framework.statistics.event;

import android.text.TextUtils;
import android.util.Base64;

import unnamed.CryptoUtils;

public class AuthEvent extends BaseEvent {
	private static int count;		// 总数量
	private static long timestamp;	// 最后操作时间

	public int code;				// 授权状态码
	public String label;			// 授权接口
	public String content;			// 授权响应内容
	public String payload;			// 授权提交参数

	@Override
	protected String getPrefix() {
		return "[AUT]";
	}

	@Override
	protected void setTimestamp(long timestamp) {
		// Writes the static field through an instance, so setting it on any AuthEvent changes it
		// for all.
		this.timestamp = timestamp;
	}

	@Override
	protected int getIntervalMillis() {
		return 5000;
	}

	@Override
	protected int getBatchSize() {
		return 5;
	}

	@Override
	protected long getCount() {
		return count;
	}

	@Override
	protected long getTimestamp() {
		return timestamp;
	}

	@Override
	protected void increaseCount() {
		count++;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder(super.toString());
		builder.append('|').append(code);
		builder.append('|').append(label);
		// Each separator is appended even when its field is empty, keeping field positions fixed;
		// e.g. code 200, label "x" and no payload, extra or content gives "<base>|200|x|||".
		builder.append('|');
		if (!TextUtils.isEmpty(payload)) {
			try {
				// 使用密钥的前16位加密，再做Base64编码并去掉换行
				String payloadStr = Base64.encodeToString(CryptoUtils.encrypt(key.substring(0, 16), payload), 0);
				builder.append(!TextUtils.isEmpty(payloadStr) && payloadStr.contains("\n")
						? payloadStr.replace("\n", "") : payloadStr);
			} catch (Throwable t) {
				// On any failure the payload field is left empty and the line is still built.
				cn.sharesdk.framework.utils.d.a().w(t);
			}
		}
		builder.append('|');
		if (!TextUtils.isEmpty(extra)) {
			builder.append(extra);
		}
		builder.append('|');
		if (!TextUtils.isEmpty(content)) {
			builder.append(content);
		}
		return builder.toString();
	}
}
