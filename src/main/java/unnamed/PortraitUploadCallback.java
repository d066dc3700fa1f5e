package unnamed;

import com.rennonix.ga.base.util.Log;

/**
 * Result of uploading a new group's portrait. Once it is uploaded the saved path is cleared, so
 * later syncs of the group do not upload it again.
 */
class PortraitUploadCallback extends ResultCallback {
    final InterestGroupManager manager;
    final String groupId;

    PortraitUploadCallback(InterestGroupManager manager, Object owner, String groupId) {
        super(owner);
        this.manager = manager;
        this.groupId = groupId;
    }

    @Override
    public void onResult(int code, String message, Object... data) {
        Log.i(manager.className, "upload portrait " + groupId + " result " + code);
        if (code == 0) {
            manager.clearPortraitByGroup(groupId);
        }
    }
}
