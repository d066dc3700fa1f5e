/*
 * Handles the search box events of MemberSearchActivity. onSelect stores the keyword, hides the
 * keyboard and runs a guild or group member search according to searchType; onShow closes the
 * activity, and onDismiss hides the empty view's content.
 */
package unnamed;

import android.text.TextUtils;

import com.rennonix.ga.client.contact.MemberSearchActivity;

/**
 * Usage : Callback for member search.
 */

public class MemberSearchCallback implements ActionCallback3 {
    final MemberSearchActivity activity;

    public MemberSearchCallback(MemberSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow() {
        activity.finish();
    }

    @Override
    public void onSelect(String key) {
        activity.searchKeyword = key;
        UiHelper.hideKeyboard(activity, activity.searchView);
        if (!TextUtils.isEmpty(activity.searchKeyword)) {
            // searchType 0 searches guild members and 1 searches group members; any other value
            // does nothing.
            switch (activity.searchType) {
                case 0:
                    activity.searchGuildMember(activity.searchKeyword);
                    break;
                case 1:
                    activity.searchGroupMember(activity.searchKeyword);
                    break;
                default:
                    break;
            }
        } else {
            // An empty or null keyword shows a prompt toast instead of starting a search.
            UiHelper.showToastMessage(activity, "请填写搜索关键字");
        }
    }

    @Override
    public void onDismiss() {
        activity.emptyView.hideContent();
    }
}
