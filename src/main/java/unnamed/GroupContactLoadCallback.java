/*
 * Stores a successful result under secondTabName; on failure it shows an error toast with the
 * code. setData runs in both cases, so the first tab is still shown when loading fails.
 */
package unnamed;

import com.rennonix.ga.client.contact.GroupContactActivity;

import java.util.List;

public class GroupContactLoadCallback extends ResultCallback {

    final GroupContactActivity activity;

    public GroupContactLoadCallback(GroupContactActivity activity, Object target) {
        super(target);
        this.activity = activity;
    }

    @Override
    public void onResult(int retCode, String errMsg, Object... datas) {
        if (retCode == 0) {
            List<Contact> contacts = (List<Contact>) datas[0];
            activity.groupContactMap.put(activity.secondTabName, contacts);
        } else {
            UiHelper.showErrorToastWithCode(activity, retCode, errMsg);
        }
        activity.adapter.setData(activity.groupContactMap);
    }

}
