/*
 * Handles crash reports and server-requested log uploads for a manager driven by command codes.
 * saveCrashReport writes a report file; uploadCrashReportIfNeeded later collects, zips and uploads
 * those files off the calling thread. Each uploaded file is then announced with command 158
 * through sendReportRequest. A push with command 1 starts onPullLog, which zips matching log files
 * and reports the outcome with command 163 via sendUploadLogRequest. Retries after failures are
 * posted to mainHandler with a 30 second delay, and uninit cancels the pending ones.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.base.util.ThreadUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class CrashReporter2 extends BaseManager implements UpgradeEventListener {

	/**
	 * Used by the callbacks and tasks in this package to post delayed retries on the main looper.
	 */
	Handler mainHandler = new Handler(Looper.getMainLooper());

	private Context context;

	public CrashReporter2(Context context) {
		this.context = context;
	}

	/**
	 * Response commands handled in onResp: 163 answers the log upload request and 158 the crash
	 * report request.
	 */
	@Override
	protected Integer[] responseCmd() {
		return new Integer[] {
				163,
				158 };

	}

	/**
	 * Only push command 1 is routed here; onPush sends it to onPullLog.
	 */
	@Override
	protected Integer[] pushCmd() {
		return new Integer[] {
				1 };

	}

	@Override
	public void init() {

		super.init();

	}

	@Override
	public void uninit() {

		super.uninit();
		// A null token removes every pending Runnable and message, which drops the 30 second
		// retries queued by CrashUploadListener and ReportSendCallback.
		mainHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public void onMemoryLow() {
	}

	/**
	 * Static and needs only a Context; any exception while writing is printed and swallowed, so
	 * the caller never sees a failure.
	 */
	public static void saveCrashReport(Context context, Throwable cause) {

		String dir = Log.getLogDir() + "/CrashReport";
		File dirFile = new File(dir);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}
		// The name is CrashReport_ plus a millisecond timestamp; CrashFileCollector and
		// sendReportRequest later take everything after CrashReport_ as the crash time.
		String fileName = "CrashReport" + "_"
				+ new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss-SSS")
						.format(new Date());
		String filePath = dir + "/" + fileName;
		BufferedWriter bw = null;
		try {
			FileWriter fw = new FileWriter(filePath, false);

			bw = new BufferedWriter(fw);

			// This must stay the first line, because CrashFileCollector reads only that line to
			// find the log to zip with the report.
			bw.write(Log.getLogFilePath());
			bw.newLine();
			bw.write("manufacturer: " + android.os.Build.MANUFACTURER);
			bw.newLine();
			bw.write("product: " + android.os.Build.PRODUCT);
			bw.newLine();
			bw.write("model: " + android.os.Build.MODEL);
			bw.newLine();
			bw.write("sdk: " + android.os.Build.VERSION.SDK);
			bw.newLine();
			bw.write("release: " + android.os.Build.VERSION.RELEASE);
			bw.newLine();
			PackageManager pm = context.getPackageManager();
			if (pm != null) {
				try {
					PackageInfo pi = pm.getPackageInfo(
							context.getPackageName(), 0);
					bw.write("version: " + pi.versionName + ", code: "
							+ pi.versionCode);
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
			bw.newLine();
			cause.printStackTrace(new PrintWriter(bw));
			bw.flush();
			bw.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (bw != null) {
					bw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * filePath is the local report or archive, and filename becomes reportId.
	 */
	final void sendReportRequest(String filePath, String filename) {

		CrashReportRequest crashReport = getProtoReq(CrashReportRequest.class);
		crashReport.uid = ManagerProxy.getManager(AccountService.class)
				.getMyUid();
		crashReport.reportId = filename;
		// For an archive the crash time is the text between CrashZip_ and .zip, e.g.
		// .../CrashZip_ABC.zip gives ABC; a raw report gives everything after CrashReport_.
		if (filePath.endsWith(".zip")) {
			crashReport.crashTime = filePath.substring(filePath
					.lastIndexOf("CrashZip_") + "CrashZip".length() + 1,
					filePath.lastIndexOf(".zip"));
		} else {
			crashReport.crashTime = filePath.substring(filePath
					.lastIndexOf("CrashReport_") + "CrashReport".length() + 1);
		}

		Log.v("CrashReporter", "crash time =" + crashReport.crashTime);

		// ReportSendCallback deletes filePath when the server answers 0 and otherwise repeats this
		// call after 30 seconds.
		sendRequest(158, crashReport, new ReportSendCallback(this, this,
				filePath, filename));
	}

	final void uploadCrashReportIfNeeded() {

		List<String> filePaths = new ArrayList<String>();

		// The list is filled by CrashFileCollector on a ThreadUtils thread and read afterwards by
		// UploadCrashReportsTask.
		ThreadUtils.execute(new CrashFileCollector(this, filePaths));
	}

	private void onPullLog(byte[] respData) {

		boolean forceUpload = false;
		String startDate = "";
		String endDate = "";
		// With no payload or an unparsable one, forceUpload stays false and both dates stay empty,
		// so getLogFilePath takes its no-range branch.
		if (respData != null && respData.length > 0) {

			PullLogRequest request = parsePbData(
					PullLogRequest.class, respData);
			if (request != null) {

				forceUpload = request.forceUpload;
				startDate = request.startDate;
				endDate = request.endDate;
			}
		}

		Log.i(className, "receive server pull log false=" + forceUpload
				+ " start=" + startDate + " end=" + endDate);

		// A missing log directory is answered at once with kind 3; otherwise collection and
		// zipping run on a ThreadUtils thread.
		File logDir = new File(Log.getLogDir());
		if (!logDir.exists()) {
			sendUploadLogRequest(3, null);
		} else {
			ThreadUtils.execute(new LogUploadTask(this, logDir, startDate,
					endDate, forceUpload));
		}
	}

	/**
	 * Both cases forward the parsed code and message to cb; a null parse result or a null cb
	 * produces no callback.
	 */
	@Override
	protected void onResp(int cmd, byte[] req, byte[] respData,
			ResultCallback cb) {

		switch (cmd) {
		case 158: {
			CrashReportResponse response = parseRespData(
					CrashReportResponse.class, respData, cb);
			if (response != null && cb != null) {
				cb.onResult(response.result.code, response.result.message);
			}

			break;
		}
		case 163: {
			HeaderRequest response = parseRespData(HeaderRequest.class,
					respData, cb);
			if (response != null && cb != null) {
				cb.onResult(response.header.code, response.header.message);
			}

			break;

		}

		default:
			break;
		}
	}

	@Override
	protected void onPush(PushPacket packet) {
		switch (packet.cmd) {
		case 1:

			onPullLog(packet.data);
			break;

		default:
			break;
		}
	}

	/**
	 * Kind 0 comes with uploaded file values, 1 follows an upload failure, 2 means a large archive
	 * was held back off WIFI, and 3 means there was nothing to send.
	 */
	final void sendUploadLogRequest(int kind, List<String> filePaths) {

		ContentRecord content = getProtoReq(ContentRecord.class);
		// The uid goes in the version field, and each file entry becomes one element of tags.
		content.version = ManagerProxy.getManager(AccountService.class)
				.getMyUid();
		content.kind = kind;
		if (filePaths != null) {
			content.tags = new String[filePaths.size()];
			filePaths.toArray(content.tags);
		} else {
			content.tags = new String[0];
		}

		content.name = android.os.Build.MANUFACTURER;
		content.label = android.os.Build.PRODUCT;
		content.link = android.os.Build.MODEL;
		content.content = android.os.Build.VERSION.SDK + ", "
				+ android.os.Build.VERSION.RELEASE;

		TelephonyManager manager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (manager != null) {
			// Prefers the SIM operator code and falls back to its name; a null result becomes an
			// empty string below.
			content.extra = manager.getSimOperator() != null ? manager.getSimOperator() : manager.getSimOperatorName();
		}
		if (content.extra == null)
			content.extra = "";
		
		// Stays none unless an active network is connected; mobile networks report 3g or 2g from
		// isFastMobileNetwork, so LTE is also labelled 3g.
		content.summary = "none";

		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connManager != null) {
			NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
			if (activeNetwork != null && activeNetwork.isConnected()) {
				switch (activeNetwork.getType()) {
				case ConnectivityManager.TYPE_WIFI:
					content.summary = "wifi";
					break;
				case ConnectivityManager.TYPE_MOBILE:
					if (isFastMobileNetwork()) {
						content.summary = "3g";
					} else {
						content.summary = "2g";
					}
					break;
				default:
					content.summary = "other";
					break;
				}
			}
		}

		Log.i(className, "manufacturer=" + content.name + ",product=" + content.label
				+ ",model=" + content.link + ",os=" + content.content
				+ ",operator=" + content.extra + ",network=" + content.summary);
		sendRequest(163, content, new UploadLogCallback(this, this));

	}

	/**
	 * Returns true for UMTS, HSDPA, HSPA, HSUPA, EVDO_0, EVDO_A, EVDO_B, EHRPD, HSPAP and LTE; it
	 * returns false for CDMA, 1xRTT, EDGE, IDEN, any other type, or a missing TelephonyManager.
	 */
	private boolean isFastMobileNetwork() {

		boolean isFast = false;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (tm == null) {
			return false;
		}
		switch (tm.getNetworkType()) {
		case TelephonyManager.NETWORK_TYPE_UMTS:// 移动3G 联通3G
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:// 联通3G
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:// 联通3G
			isFast = true;
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:// 联通3G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:// 电信2G
			isFast = false;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:// 电信3G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:// 电信3G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_1xRTT:// 电信2G
			isFast = false;

			break;
		case TelephonyManager.NETWORK_TYPE_EHRPD:// 电信3G 联通3G 移动2G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_EDGE:// 移动2G 电信2G
			isFast = false;

			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_B:// 电信3G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_HSPAP:// 联通3G 移动3G
			isFast = true;

			break;
		case TelephonyManager.NETWORK_TYPE_IDEN:// 移动2G 联通2G 电信2G
			isFast = false;

			break;
		case TelephonyManager.NETWORK_TYPE_LTE:// 移动3G 联通3G 电信4G
			isFast = true;

			break;
		default:
			// 未知网络，如无卡的情况等
			isFast = false;

			break;
		}

		return isFast;

	}

	final void getLogSubDirPath(File logDir, List<String> filePaths) {

		File[] subDirs = logDir.listFiles(new DirectoryFilter2(this));

		if (subDirs != null && subDirs.length > 0) {

			for (File dir : subDirs) {
				String name = dir.getName();
				// CrashReport holds crash reports and lup holds LogUploadTask's archives, so
				// neither goes into a log upload.
				if (name.equals("CrashReport") || name.equals("lup")) {
					continue;
				}

				getAllFiles(dir, filePaths);
			}
		}
	}

	/**
	 * Recurses depth first and adds only non-directory paths; a null result from listFiles adds
	 * nothing.
	 */
	private void getAllFiles(File file, List<String> filePaths) {

		File[] files = file.listFiles();

		if (files != null && files.length > 0) {

			for (File file2 : files) {

				if (file2.isDirectory()) {
					getAllFiles(file2, filePaths);
				} else {

					filePaths.add(file2.getAbsolutePath());
				}
			}
		}
	}

	final void getLogFilePath(File logDir, String prefix,
			List<String> filePaths, String startDate, String endDate) {

		File[] files = logDir.listFiles(new LogFileFilter(this, prefix,
				startDate, endDate));

		if (files != null && files.length > 0) {

			// With no date range, only the last file after sorting with FileTimeComparator is
			// taken, plus the last of its siblings named base name and an opening parenthesis,
			// e.g. main_A.log and main_A(2).log.
			if (StringUtils.isBlank(startDate) && StringUtils.isBlank(endDate)) {
				Arrays.sort(files, new FileTimeComparator(this));

				File ele = files[files.length - 1];

				filePaths.add(ele.getAbsolutePath());

				String baseName = ele.getName()
						.substring(0, ele.getName().lastIndexOf(".log"));

				File[] siblings = logDir.listFiles(new LogSiblingFilter(this,
						baseName));

				if (siblings != null && siblings.length > 0) {

					Arrays.sort(siblings, new FileTimeComparator(this));

					File pick = siblings[siblings.length - 1];

					filePaths.add(pick.getAbsolutePath());

				}
			} else {
				// With either date given, every filtered file is added in listFiles order.
				for (int i = 0; i < files.length; i++) {
					filePaths.add(files[i].getAbsolutePath());
				}
			}
		}
	}
}
