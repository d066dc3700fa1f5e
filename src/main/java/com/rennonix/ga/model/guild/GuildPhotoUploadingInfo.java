/*
 * Tracks one batch of guild album photo uploads. initUploading or addSingleInfo fills a list of
 * SinglePhoto entries, markSuccess and markFailed update their statuses, and getUploadedCount,
 * getCoverUrl and isFailed report progress. The list is a CopyOnWriteArrayList, so loops over it
 * do not fail if entries are added at the same time, and getUploadList hands out a copy.
 */
package com.rennonix.ga.model.guild;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GuildPhotoUploadingInfo {
    public int reqId;
    public long albumId;
    /**
     * initUploading sets this from the input list size, but addSingleInfo sets it from the whole
     * list size, so after mixed calls it can differ from the number of entries.
     */
    public int totalCount;
    private List<GuildPhotoUploadingInfo.SinglePhoto> uploadList = new CopyOnWriteArrayList<GuildPhotoUploadingInfo.SinglePhoto>();
    private boolean _isFailed;

    public List<GuildPhotoUploadingInfo.SinglePhoto> getUploadList() {
        // Returns a copy, so callers adding or removing items do not change this batch; the
        // SinglePhoto objects themselves are shared.
        return new ArrayList<GuildPhotoUploadingInfo.SinglePhoto>(uploadList);
    }

    public String getCoverUrl() {
        // Path of the first entry, or null when nothing has been added.
        return uploadList.size() > 0 ? uploadList.get(0).path : null;
    }

    public boolean isFailed() {
        return _isFailed;
    }

    /**
     * Set albumId and reqId before calling, since each new entry copies them. A null list changes
     * nothing, and an empty one sets totalCount to 0.
     */
    public void initUploading(List<String> list) {
        if (list != null) {
            for (String path : list) {
                GuildPhotoUploadingInfo.SinglePhoto info = new GuildPhotoUploadingInfo.SinglePhoto();
                info.path = path;
                info.albumId = this.albumId;
                info.reqId = this.reqId;
                info.status = GuildPhotoUploadingInfo.SinglePhoto.STATUS_UPLOADING;

                uploadList.add(info);
            }

            totalCount = list.size();
        }
    }

    public void addSingleInfo(GuildPhotoUploadingInfo.SinglePhoto p) {
        if (p != null) {
            // The batch takes the entry's reqId and albumId, so the last entry added wins.
            reqId = p.reqId;
            albumId = p.albumId;
            uploadList.add(p);

            totalCount = uploadList.size();
        }
    }

    public void markFailed() {
        // Only entries still uploading become failed; successful entries keep their status.
        for (GuildPhotoUploadingInfo.SinglePhoto p : uploadList) {
            if (p.status == GuildPhotoUploadingInfo.SinglePhoto.STATUS_UPLOADING) {
                p.status = GuildPhotoUploadingInfo.SinglePhoto.STATUS_UPLOAD_FAILED;
            }
        }

        _isFailed = true;
    }

    public void markSuccess(String path) {
        if (path != null && path.length() != 0) {
            for (GuildPhotoUploadingInfo.SinglePhoto p : uploadList) {
                // Stops at the first entry with a matching path, so with duplicate paths only one
                // is marked. Any success clears the batch's failed flag.
                if (p.path.equals(path)) {
                    _isFailed = false;
                    p.status = GuildPhotoUploadingInfo.SinglePhoto.STATUS_UPLOAD_SUCCESSFUL;

                    break;
                }
            }
        }
    }

    public int getUploadedCount() {
        int count = 0;
        for (GuildPhotoUploadingInfo.SinglePhoto p : uploadList) {
            // isSuccess also counts an entry with a non-empty serverKey, whatever its status.
            if (p.isSuccess()) {
                count++;
            }
        }

        return count;
    }

    public static class SinglePhoto {
        public static final int STATUS_UPLOADING = 0;
        public static final int STATUS_UPLOAD_FAILED = 1;
        public static final int STATUS_UPLOAD_SUCCESSFUL = 2;

        public long albumId;
        public int reqId;
        public String path;
        public int status = STATUS_UPLOADING;
        public String serverKey;

        /**
         * 判断是否上传成功
         *
         * @return 判断是否上传成功
         */
        public boolean isSuccess() {
            // An entry that has a server key counts as uploaded even while its status still says
            // uploading or failed.
            return (status == STATUS_UPLOAD_SUCCESSFUL) || (serverKey != null && serverKey.length() > 0);
        }
    }
}
