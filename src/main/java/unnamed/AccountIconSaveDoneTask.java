/*
 * Main-thread follow-up to AccountIconSaveTask: if the saved icon belongs to the signed-in user,
 * it updates that user's face data, and in every case it reports the response code and text to the
 * callback when one is set.
 */
package unnamed;

class AccountIconSaveDoneTask implements Runnable {
    final AccountIconSaveTask task;

    AccountIconSaveDoneTask(AccountIconSaveTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ContactInfo2 myInfo = ManagerProxy.getManager(AccountService.class).getMyInfo();
        if(this.task.account.equals(myInfo.getAccount())) {
            // The update sends a fresh record with only customFace set, not the full profile read
            // above.
            ContactInfo2 face = new ContactInfo2();
            face.customFace = true;
            ManagerProxy.getManager(AccountService.class).updateFaceMD5MemCache(this.task.response.text);
            ManagerProxy.getManager(AccountService.class).updateUserInfo(face);
            // The remark of the current profile is what gets passed as the pre-upload path to
            // clean.
            this.task.owner.cleanPreUploadIconPath(myInfo.remark);
        }

        if(this.task.callback != null) {
            this.task.callback.onResult(this.task.response.info.code, "", new Object[]{this.task.response.text});
        }

    }
}
