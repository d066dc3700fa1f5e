package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

/**
 * Callbacks for driving the interest group info screen: members, the group, its name, owner and
 * the viewer's role, the top-message and message-mode settings, the join button and the load state.
 */
public interface InterestGroupActionCallback {

  public void showMembers(List<InterestGroupMemberInfo> members, int count);

  /**
   * Shows the join button (1), the send-message button (2) or neither (any other state).
   */
  public void showJoinState(int state);

  public void showGroupName(String name);

  public void showGroup(InterestGroupContact contact);

  public void showRole(int role, InterestGroupContact contact);

  public void showOwner(String ownerAccount, String ownerNickname, String ownerGuildName, GrowInfo ownerGrowInfo);

  public void showMessageMode(int mode);

  public void setTopMessageChecked(boolean checked);

  public void showLoadState(int state);

  public void showMyGroupCard(String card);


}
