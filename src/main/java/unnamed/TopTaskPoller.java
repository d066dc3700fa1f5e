package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.os.Build;
import android.text.TextUtils;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ActivityManagerUtils;
import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.net.protocol.YProtocol;
import com.rennonix.ga.service.game.IApplicationEvent;
import com.rennonix.ga.service.game.IProcessImportanceEvent;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

class TopTaskPoller
implements Runnable {
    private int cycleCount = 0;
    private boolean lastUsageHit = false;
    final TopTaskScanner ttScanner;
    private int sameTopCount;
    private int notifyCounter;

    TopTaskPoller(TopTaskScanner owner) {
        this.ttScanner = owner;
        this.sameTopCount = 0;
        this.notifyCounter = 0;
    }

    @Override
    public void run() {
        if (!ttScanner.started || ttScanner.serviceMissing) {
            return;
        }

        try {
            scanTopApps();
            checkProcessImportance();
        } catch (Exception exception) {
            Log.e("TopTaskScan", exception);
        }

        ttScanner.scanHandler.postDelayed(this, 2000);
    }

    @TargetApi(value=21)
    private void scanTopApps() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            scanForegroundApps();
        } else {
            scanWithRunningTasks();
        }
    }

    @TargetApi(value=21)
	private void scanForegroundApps() {
		boolean keepUsage = false;
		boolean usageAvailable = false;
		String nativeTopPkg;
		ttScanner.scannedPackages.clear();
		if (!ttScanner.gameManager.hasLocalGames) {
			List<ActivityManager.RunningAppProcessInfo> list = ActivityManagerUtils.getRunningAppProcesses(ttScanner.activityManager);
			ttScanner.gameManager.hasLocalGames = true;
			if (list != null && list.size() > 3) {
				Log.i(ttScanner.gameManager.className, "set useSystemScanAPI as true");
				ttScanner.gameManager.isInUse = true;
			} else {
				ttScanner.gameManager.isInUse = false;
			}
		}
		if (ttScanner.gameManager.isInUse) {
			List<ActivityManager.RunningAppProcessInfo> processes = ActivityManagerUtils.getRunningAppProcesses(ttScanner.activityManager);
			for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
				if (runningAppProcessInfo.importance != 100) continue;
				ttScanner.scannedPackages.addAll(Arrays.asList(runningAppProcessInfo.pkgList));
			}
		} else {
			if (this.ttScanner.usageStatsManager != null) {
				// keep using usage stats, re-checking availability every 1800 cycles
				if (this.lastUsageHit) {
					this.cycleCount = (1 + this.cycleCount) % 1800;
					if (this.cycleCount != 0) {
						keepUsage = true;
					}
				}
				this.lastUsageHit = keepUsage;
				if (this.lastUsageHit) {
					this.ttScanner.scannedPackages.add(this.findLastUsedPackage(this.ttScanner.usageStatsManager));
					this.reportTopApps(this.ttScanner.scannedPackages);
					return;
				}
				List<UsageStats> list = this.ttScanner.usageStatsManager.queryUsageStats(4, 0, System.currentTimeMillis());
				if (!ListUtils.isEmpty(list)) {
					usageAvailable = true;
				}
				this.lastUsageHit = usageAvailable;
				if (this.lastUsageHit) {
					this.ttScanner.scannedPackages.add(this.findLastUsedPackage(this.ttScanner.usageStatsManager));
					this.reportTopApps(this.ttScanner.scannedPackages);
					return;
				}
			}
			nativeTopPkg = YProtocol.native_TT_a();
			if (!TextUtils.isEmpty(nativeTopPkg)) {
				nativeTopPkg = nativeTopPkg.replaceAll("\u0000", "");
			}
			if (!TextUtils.isEmpty(nativeTopPkg)) {
				this.ttScanner.scannedPackages.add(nativeTopPkg);
			} else {
				List<ActivityManager.RunningTaskInfo> list = this.ttScanner.activityManager.getRunningTasks(1);
				if (list != null && list.size() > 0) {
					for (ActivityManager.RunningTaskInfo runningTaskInfo : list) {
						String pkgName = runningTaskInfo.topActivity.getPackageName();
						if (StringUtils.isBlank(pkgName)) continue;
						this.ttScanner.scannedPackages.add(pkgName);
					}
				}
			}
		}
        this.reportTopApps(this.ttScanner.scannedPackages);
    }

    // Most recently used package within the last day whose last event was a foreground move
    @TargetApi(value=22)
	private String findLastUsedPackage(UsageStatsManager manager) {
		int lastEvent = 0;
		long now = System.currentTimeMillis();
		List<UsageStats> list = manager.queryUsageStats(0, now - 86400000L, now);
		if (list == null || list.size() <= 0) return "";
		long lastUsed = 0L;
		UsageStats latest = null;
		for (UsageStats usageStats : list) {
			if (usageStats.getLastTimeUsed() <= lastUsed) continue;
			try {
				lastEvent = UsageStats.class.getField("mLastEvent").getInt(usageStats);
			}
			catch (Exception exception) {
				Log.e("TopTaskScan", exception);
			}
			if (lastEvent == 1) {
				lastUsed = usageStats.getLastTimeUsed();
				latest = usageStats;
			}
		}
		if (latest == null) return "";
		return latest.getPackageName();
	}

    private void scanWithRunningTasks() {
        ttScanner.scannedPackages.clear();
        List<ActivityManager.RunningTaskInfo> list = ttScanner.activityManager.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            for (ActivityManager.RunningTaskInfo info : list) {
                String pkgName = info.topActivity.getPackageName();
                if (!StringUtils.isBlank(pkgName)) {
                    ttScanner.scannedPackages.add(pkgName);
                }
            }
        }
        reportTopApps(ttScanner.scannedPackages);

    }

    @TargetApi(value=21)
    private void reportTopApps(Collection<String> collection) {
        try {
            if (collection.size() > 0) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    this.notifyTopAppChange(collection);
                } else {
                    this.notifyTopAppChangeLegacy(collection);
                }
            }
        }
        catch (Exception exception) {
            Log.e("TopTaskScan", exception.getMessage());
        }
    }

    private void checkProcessImportance() {
        try {
            boolean needSave = false;
            List<ActivityManager.RunningAppProcessInfo> processInfoList = ActivityManagerUtils.getRunningAppProcesses(ttScanner.activityManager);
            if (processInfoList != null && processInfoList.size() > 0) {
                // 根据进程的状态处理其他组件
                for (ActivityManager.RunningAppProcessInfo info : processInfoList) {
                    if (info.pid == android.os.Process.myPid()) {
                        EventCenter.notifyClients(IProcessImportanceEvent.class, "onProcessImportanceChangeUpdate",
                                info.processName, info.importance);
                    }

                    if (!StringUtils.isBlank(ttScanner.topPkg)
                            && ttScanner.topPkg.equals(info.processName)) {
                        ttScanner.topPid = info.pid;
                    }

                    // 忽略的进程重启了
                    Integer lastPid = ttScanner.ignoredProcesses.get(info.processName);
                    if (lastPid != null && !(lastPid == -1)) {
                        if (lastPid != info.pid) {
                            ttScanner.ignoredProcesses.put(info.processName, -1);
                            Log.d("TopTaskScan", info.processName + " start new session, remove from ignore list.");
                            needSave = true;
                        }
                    }
                }

                if (needSave) {
                    ttScanner.saveIgnoredProcesses();
                }
            }
        } catch (Exception excption) {
            Log.e("TopTaskScan", excption.getMessage());
        }
    }

    @TargetApi(value=21)
    private void notifyTopAppChange(Collection<String> collection) {
        boolean gameFound;
        String newTopAppPkg = collection.size() == 1 ? collection.iterator().next() : "";
        Iterator<String> iterator = collection.iterator();
        do {
            if (!iterator.hasNext()) {
                gameFound = false;
                break;
            }
            String pkg = iterator.next();
            if (ttScanner.gameManager.localGameCache.getLocalGame(pkg) == null || !ttScanner.gameManager.getGameOpenFloatVoice(pkg)) continue;
            Log.d("TopTaskScan", "newTopAppPkg " + pkg + " may be a game, should show float window ");
            newTopAppPkg = pkg;
            gameFound = true;
            break;
        } while (true);

        // a change is reported only after it was seen on consecutive scans
        if (ttScanner.gameOnTop == gameFound) {
            if (sameTopCount < 2) {
                sameTopCount = gameFound ? 2 : 1 + this.sameTopCount;
            } else {
                sameTopCount = 1;
            }
        } else {
            sameTopCount = 1;
        }
        ttScanner.gameOnTop = gameFound;
        boolean topChanged = (ttScanner.topPkg == null) || !ttScanner.topPkg.equals(newTopAppPkg);
        boolean periodic = false;
        if (!topChanged || sameTopCount != 2) {
            int interval = 15;
            this.notifyCounter = (1 + this.notifyCounter) % interval;
            periodic = this.notifyCounter == 0;
            if (!periodic) {
                return;
            }
        }
        sameTopCount = 0;
        ttScanner.gameManager.topApp = newTopAppPkg;
        EventCenter.notifyClients(IApplicationEvent.RunningApplicationEvent.class, "onTopApplicationChange", newTopAppPkg, ttScanner.topPkg, ttScanner.gameOnTop, periodic);
        ttScanner.topPkg = newTopAppPkg;
    }

    private void notifyTopAppChangeLegacy(Collection<String> collection) {
        Iterator<String> iterator = collection.iterator();
        String newTopAppPkg = "";
        do {
            if (!iterator.hasNext()) {
                break;
            }
            String pkg = iterator.next();
            if (ttScanner.gameManager.localGameCache.getLocalGame(pkg) != null && ttScanner.gameManager.getGameOpenFloatVoice(pkg)) {
                newTopAppPkg = pkg;
                Log.d("TopTaskScan", "newTopAppPkg " + newTopAppPkg + " may be a game, should show float window ");
                break;
            }
        } while (true);

        ttScanner.gameOnTop = !StringUtils.isBlank(newTopAppPkg);
        boolean topChanged = (ttScanner.topPkg == null) || !ttScanner.topPkg.equals(newTopAppPkg);
        boolean periodic = false;
        if (!topChanged) {
            int interval = 15;
            this.notifyCounter = (1 + this.notifyCounter) % interval;
            periodic = this.notifyCounter == 0;
            if (!periodic) {
                return;
            }
        }

        ttScanner.gameManager.topApp = newTopAppPkg;
        EventCenter.notifyClients(IApplicationEvent.RunningApplicationEvent.class, "onTopApplicationChange", newTopAppPkg, ttScanner.topPkg,
                ttScanner.gameOnTop, periodic);
        ttScanner.topPkg = newTopAppPkg;
    }
}
