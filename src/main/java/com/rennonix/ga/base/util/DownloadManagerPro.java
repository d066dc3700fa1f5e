package com.rennonix.ga.base.util;

import android.app.DownloadManager;
import android.content.Context;

/**
 * Helpers over the system DownloadManager.
 */
public class DownloadManagerPro {

    /**
     * Same as the other saveCompletedDownload, with the application context.
     */
    public static long saveCompletedDownload(String title, String description, boolean isMediaScannerScannable,
            String mimeType, String path, long length, boolean showNotification) {
        Context context = ResourceHelper.getContextHolder().get();
        if (context == null) {
            return -1;
        }
        return saveCompletedDownload(context, title, description, isMediaScannerScannable, mimeType, path, length,
                showNotification);
    }

    /**
     * Lists a file that was downloaded outside the system DownloadManager in its downloads, and
     * returns the download id.
     */
    public static long saveCompletedDownload(Context context, String title, String description,
            boolean isMediaScannerScannable, String mimeType, String path, long length, boolean showNotification) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return downloadManager.addCompletedDownload(title, description, isMediaScannerScannable, mimeType, path,
                length, showNotification);
    }
}
