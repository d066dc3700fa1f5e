package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

/**
 * Callbacks for driving the interest group screen: members, contacts, applications, errors,
 * loading state, selection and toasts.
 */
public interface InterestGroupActionCallback {

  public void showMembers(List<InterestGroupMemberInfo> members, int count);

  /**
   * Removes a member by list position. removeAccount removes one by account instead.
   */
  public void removeMember(int index);

  public void removeAccount(String account);

  public void addContact(InterestGroupContact contact);

  public void updateContact(int index, InterestGroupContact contact);

  public void submitApplication(String reqMsg, String checkMsg, String answerMsg, GrowInfo extra);

  public void showError(int errorCode);

  public void setLoading(boolean loading);

  public void setSelectedIndex(int index);

  public void showToast(String msg);


}
