package com.rennonix.ga.model.guild;

public class GuildPhotoUploadingInfo$SinglePhoto {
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
        // A non-empty serverKey counts as success whatever the status is.
        return (status == STATUS_UPLOAD_SUCCESSFUL) || (serverKey != null && serverKey.length() > 0);
    }
}
