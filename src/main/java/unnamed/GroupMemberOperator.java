package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

/**
 * 群成员操作器
 */
public interface GroupMemberOperator {
    /**
     * 获取自己在群里面的角色
     */
    int getMemberRole(String groupAccount);

    /**
     * 显示一个弹框
     *
     * @param anchor 弹框的锚点
     * @param actionList 动作列表
     * @param listener 用户选择回调
     */
    void showPopupMenu(View anchor, List<String> actionList, AdapterView.OnItemClickListener listener);

    /**
     * 添加群管理员
     */
    void addAdmin(String groupAccount, int uid, ResultCallback callback);

    /**
     * 从群移除用户
     */
    void removeMember(String groupAccount, String access, ResultCallback callback);

    /**
     * 从群管理员移除
     */
    void removeAdmin(String groupAccount, int uid, ResultCallback callback);

    /**
     * 对群成员禁言
     */
    void muteMember(String groupAccount, int uid, ResultCallback callback);

    /**
     * 取消对群成员禁言
     */
    void unmuteMember(String groupAccount, int uid, ResultCallback callback);
}
