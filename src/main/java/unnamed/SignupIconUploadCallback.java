/*
 * Handles the result of uploading the icon chosen at signup. Success marks the current user as
 * having a custom face, caches the returned MD5 and clears the pending upload path. Any other code
 * schedules UploadRetryTask, which repeats the upload check.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

class SignupIconUploadCallback extends ResultCallback {
    final FaceIconManager owner;
    final String account;
    final String sourceId;

    SignupIconUploadCallback(FaceIconManager owner, Object context, String account, String sourceId) {
        super(context);
        this.owner = owner;
        this.account = account;
        this.sourceId = sourceId;
    }

    @Override
    public void onResult(int code, String reason, Object... data) {
        Log.i(this.owner.className, "upload icon for signup ret " + code);
        if(code == 0) {
            ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
            myInfo.customFace = true;
            // On success data[0] must be the face MD5 String, or the cast throws
            // ClassCastException.
            ManagerProxy.getManager(AccountService.class).updateFaceMD5MemCache((String) data[0]);
            // Here the whole current profile is sent, unlike AccountIconSaveDoneTask, which sends
            // a fresh record.
            ManagerProxy.getManager(AccountService.class).updateUserInfo(myInfo);
            this.owner.cleanPreUploadIconPath(this.account);
        } else {
            // retry the upload after 10 seconds
            this.owner.postToMainThreadDelayed(new UploadRetryTask(this), 10000L);
        }

    }
}
