/*
 * Callback the call-in dialog invokes with the group entry on the current page and the clicked
 * view.
 */
package unnamed;

import android.view.View;

interface CallInActionListener {
	void onCallInAction(GroupMemberInfo2 info, View v);
}
