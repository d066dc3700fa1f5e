package unnamed;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.Map;

/**
 * Receives the members of one group, keyed by account, in member_role ascending order. The map is
 * empty when the group has no stored members.
 */
public interface MemberListCallback4 {

    void onMembersLoaded(Map<String, InterestGroupMemberInfo> members);
}
