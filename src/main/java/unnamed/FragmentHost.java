/*
 * Declares what a hosting fragment offers to the code that drives it: access to its activity and
 * fragment, and display calls for refresh state, tags, messages, dialogs, panels, timestamps,
 * count badges, toasts and an action listener.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

public interface FragmentHost {
    FragmentActivity getActivity();
    Fragment getFragment();
    void setRefreshing(boolean refresh);
    void showTags(List<String> tags);
    void showMessage(String msg);
    void showDialog(PullMode mode);
    void showPanel(PullModeListener listener);
    void showTimestamp(long time);
    void showCountBadge(int type, int channel, int count, int visibility);
    void showToastRes(int res);

    void setActionListener(View.OnClickListener clickListener);
    void refreshView();
}
