/*
 * Filters the group's members by asking InterestGroupService to search with the query. Android
 * runs performFiltering on the Filter's worker thread, and publishResults hands the list to the
 * adapter on the UI thread.
 */
package unnamed;

import android.widget.Filter;

import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.List;

/**
 * 成员搜索过滤条件
 *
 */
class MemberSearchFilter extends Filter {
    final GroupMemberAdapter2 owner;
    
    MemberSearchFilter(GroupMemberAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    protected void publishResults(CharSequence query, FilterResults results) {
        owner.setMembers((List<InterestGroupMemberInfo>) results.values);
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        List<InterestGroupMemberInfo> members = ManagerProxy.getManager(InterestGroupService.class)
                .searchInterestGroupMember(owner.groupInfo.getAccount(), query);
        // 无结果时放入一个空成员占位
        if (members.size() == 0) {
            // The result count is then 1 rather than 0.
            members.add(new InterestGroupMemberInfo());
        }
        FilterResults result = new FilterResults();
        result.count = members.size();
        result.values = members;
        return result;
    }
}
