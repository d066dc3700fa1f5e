/*
 * Plain data holder for an upgrade check result. It holds flags for forcing the upgrade, prompting
 * and showing a red point, the update log text, a url, a version, and two MD5 strings.
 */
package com.rennonix.ga.service.util;

public class UpgradeInfo {
	public boolean forceUpgrade;
	public boolean shouldPrompt;
	public boolean redPoint;
	/**
	 * update log title
	 */
	public String title;
	/**
	 * update log content
	 */
	public String content;
	public String url;
	public String version;
	public String fileMd5;
	public String headMd5;

	public boolean shouldUpgrade;
	/**
	 * Leaves out fileMd5 and headMd5, so logged output never shows the two checksums.
	 */
	@Override
	public String toString() {
		return "UpgradeInfo{" +
				"forceUpgrade=" + forceUpgrade +
				", shouldPrompt=" + shouldPrompt +
				", redPoint=" + redPoint +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", url='" + url + '\'' +
				", version='" + version + '\'' +
				", shouldUpgrade=" + shouldUpgrade +
				'}';
	}
}
