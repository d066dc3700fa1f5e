/*
 * What ChannelMemberPresenter and its callbacks need from the screen: its activity, a progress
 * view, and hooks that redraw parts of the channel UI.
 */
package unnamed;

import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.widget.summer.SummerProgress;

public interface ChannelViewHost {
    BaseActivity getActivity();
    SummerProgress getSummerProgress();

    void updateIfInChannel();
    void updateAdminViewData();
    void updateOperationData();
    void updateMicManagerView();
}
