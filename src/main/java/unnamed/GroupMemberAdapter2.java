/*
 * List adapter for a group's members that also supplies a search filter and two section headings.
 * setMembers replaces the rows and counts the leading non-common members. getPositionForSection
 * uses that count to decide where the admin heading and the member heading fall. getView draws
 * each row with a role badge, a muted icon and an option button, shown according to the viewer's
 * role, which is read once in the constructor. Option clicks go to MemberActionMenu.
 * refreshMembers reloads the list through MemberListRefreshCallback, which also clears the filter
 * snapshot.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.rennonix.ga.model.group.interest.InterestGroupContact;
import com.rennonix.ga.model.group.interest.InterestGroupMemberInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMemberAdapter2 extends BaseAdapter implements Filterable, SectionIndexer {
    /**
     * Group contact looked up once at construction; its account drives role lookup, display names
     * and refresh requests.
     */
    InterestGroupContact groupInfo;
    FragmentActivity activity;
    /**
     * Full-list snapshot for filtering, filled by getFilter and emptied by clearBackup.
     */
    List<InterestGroupMemberInfo> memberBackup;
    /**
     * Rows currently shown; setMembers keeps a reference to the caller's list rather than a copy.
     */
    List<InterestGroupMemberInfo> members;
    GroupMemberOperator roleResolver;
    /**
     * Menu handler that both option click listeners reach through this field.
     */
    MemberActionMenu actionHandler;
    Filter filter;
    /**
     * Count label supplied by the caller; setMembers and getView switch its visibility.
     */
    TextView labelView;
    /**
     * Number of rows before the first COMMON member, which is also the row index that gets the
     * member heading.
     */
    int adminCount;
    /**
     * Viewer's own role in this group, set only in the constructor; getView and buildActions
     * branch on it.
     */
    int myRole;
    /**
     * When true, getView hides both section headings.
     */
    boolean hideRoleLabel;

    public GroupMemberAdapter2(FragmentActivity activity, TextView labelView, String groupAccount) {
        this.hideRoleLabel = false;
        this.members = new ArrayList<>();
        this.memberBackup = new ArrayList<>();
        this.activity = activity;
        this.labelView = labelView;
        this.groupInfo = ManagerProxy.getManager(InterestGroupService.class).getInterestGroupInfo(groupAccount);
        this.roleResolver = new GroupMemberOperatorImpl(activity);
        this.actionHandler = new MemberActionMenu(this);
        // The group must already be cached by the service, because groupInfo is dereferenced on
        // this line and the next.
        this.myRole = this.roleResolver.getMemberRole(this.groupInfo.getAccount());
    }

    @Override
    public boolean areAllItemsEnabled() {
        return super.areAllItemsEnabled();
    }

    /**
     * After this, the next getFilter call copies the current members again.
     */
    public void clearBackup() {
        this.memberBackup.clear();
    }

    public void setMembers(List<InterestGroupMemberInfo> list) {
        // A null list is ignored entirely, so the rows, the count, the label and the change
        // notification all stay as they were.
        if(list != null) {
            this.adminCount = 0;
            this.members = list;
            if(list.size() > 0) {
                Iterator<InterestGroupMemberInfo> iterator = list.iterator();
                // members are ordered with admins first; count until the first ordinary member
                while(iterator.hasNext()) {
                    InterestGroupMemberInfo info = iterator.next();
                    // Example: roles OWNER, ADMIN, COMMON, COMMON give adminCount 2. If no member
                    // is COMMON, the count equals the list size.
                    if(info.getRole() == InterestGroupMemberInfo.COMMON) break;
                    this.adminCount++;
                }
                this.labelView.setVisibility(View.VISIBLE);
                // The label shows the total row count and is hidden for an empty list.
                this.labelView.setText(this.activity.getString(R.string.group_memer_amount, new Object[]{Integer.valueOf(list.size())}));
            } else {
                this.labelView.setVisibility(View.GONE);
            }
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.members.size();
    }

    @Override
    public Object getItem(int position) {
        return getMember(position);
    }

    public InterestGroupMemberInfo getMember(int position) {
        return this.members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setHideRoleLabel(boolean hide) {
        this.hideRoleLabel = hide;
    }

    /**
     * 单个成员组件的填充
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Recycled rows are reused as they are, so every branch below must set each child's
        // visibility explicitly, or a previous member's state would show through.
        if(view == null) {
            view = this.activity.getLayoutInflater().inflate(R.layout.group_item_member_list_cell_new, null);
        }

        InterestGroupMemberInfo memberInfo = this.getMember(position);
        View mutedIcon = view.findViewById(R.id.group_title_icon_member_new);
        ImageView imgicon = (ImageView)view.findViewById(R.id.group_item_member_rank);
        // Owner and admin rows get different badge images; any other role hides the badge.
        if(memberInfo.getRole() == InterestGroupMemberInfo.OWNER) {
            imgicon.setVisibility(View.VISIBLE);
            imgicon.setImageResource(R.drawable.dymichuangjian);

        } else if(memberInfo.getRole() == InterestGroupMemberInfo.ADMIN) {
            imgicon.setVisibility(View.VISIBLE);
            imgicon.setImageResource(R.drawable.dymirenzhengqun);
        }else {
                imgicon.setVisibility(View.GONE);
            }
        if(memberInfo.isMuted()) {
            mutedIcon.setVisibility(View.VISIBLE);
        } else {
            mutedIcon.setVisibility(View.GONE);
        }
        // A uid of 0 switches the row to the add container instead of the normal member layout.
        // Such a row also hides the adapter's count label.
        if(memberInfo.getUid() != 0) {
            view.findViewById(R.id.group_member_normal_container).setVisibility(View.VISIBLE);
            view.findViewById(R.id.group_member_add_container).setVisibility(View.GONE);
            TextView memberLable = (TextView)view.findViewById(R.id.group_item_member_label_new);
            // Example: with adminCount 2, row 0 shows the admin heading, row 2 shows the member
            // heading, and rows 1 and 3 onward show none.
            if(getPositionForSection(position) == 0 && !this.hideRoleLabel) {
                memberLable.setVisibility(View.VISIBLE);
                memberLable.setText("管理员");
            } else if(getPositionForSection(position) == 1 && !this.hideRoleLabel) {
                memberLable.setVisibility(View.VISIBLE);
                memberLable.setText("成员");
            } else {
                memberLable.setVisibility(View.GONE);
            }
            View optionView = view.findViewById(R.id.group_item_member_option_new);
            View.OnClickListener listener;
            // The owner gets the option button on every row except their own; an admin gets it
            // only on COMMON members' rows. INVISIBLE keeps the button's space in the layout.
            if(this.myRole == InterestGroupMemberInfo.OWNER && !memberInfo.getAccount().equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
                optionView.setVisibility(View.VISIBLE);
                // The row position travels as the button's tag, because showMemberMenu receives
                // only the clicked view.
                optionView.setTag(Integer.valueOf(position));
                listener = new MemberOptionClickListener(this);
                optionView.setOnClickListener(listener);
            } else if(this.myRole == InterestGroupMemberInfo.ADMIN && !memberInfo.getAccount().equals(ManagerProxy.getManager(AccountService.class).getMyAccount())) {
                if(memberInfo.getRole() == InterestGroupMemberInfo.COMMON) {
                    optionView.setVisibility(View.VISIBLE);
                    optionView.setTag(Integer.valueOf(position));
                    listener = new SpecialMemberClickListener(this);
                    optionView.setOnClickListener(listener);
                } else {
                    optionView.setVisibility(View.INVISIBLE);
                }
            } else {
                optionView.setVisibility(View.INVISIBLE);
            }

            ImageView icon = (ImageView)view.findViewById(R.id.group_item_member_icon_new);
            ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(this.activity, memberInfo.getAccount(), icon);
            TextView accountTextView = (TextView)view.findViewById(R.id.group_item_member_account_new);
            // The display name is resolved within this group from the member's account and
            // nickname.
            accountTextView.setText(AccountUtils.getDisplayName(this.groupInfo.getAccount(), memberInfo.getAccount(), memberInfo.getUserNick()));
        } else {
            view.findViewById(R.id.group_member_normal_container).setVisibility(View.GONE);
            view.findViewById(R.id.group_member_add_container).setVisibility(View.VISIBLE);
            this.labelView.setVisibility(View.GONE);
        }

        return view;
    }

    final String getStringRes(int res) {
        return this.activity.getString(res);
    }

    /**
     * Builds menu labels from the viewer's role. The owner gets group_set_administer or
     * group_unset_administer (neither for an owner target), then group_recovery_speak or
     * group_can_not_speak, then group_delete_member. An admin gets only the speak entry and the
     * delete entry. Any other role gets an empty list. Example: an owner viewing an unmuted admin
     * gets unset-admin, can-not-speak and delete.
     */
    List<String> buildActions(InterestGroupMemberInfo member) {
        List<String> list = new ArrayList<>();
        if(this.myRole == InterestGroupMemberInfo.OWNER) {
            if(member.getRole() == InterestGroupMemberInfo.COMMON) {
                list.add(this.getStringRes(R.string.group_set_administer));
            } else if(member.getRole() == InterestGroupMemberInfo.ADMIN) {
                list.add(this.getStringRes(R.string.group_unset_administer));
            }

            if(member.isMuted()) {
                list.add(this.getStringRes(R.string.group_recovery_speak));
            } else {
                list.add(this.getStringRes(R.string.group_can_not_speak));
            }

            list.add(this.getStringRes(R.string.group_delete_member));
        } else if(this.myRole == InterestGroupMemberInfo.ADMIN) {
            if(member.isMuted()) {
                list.add(this.getStringRes(R.string.group_recovery_speak));
            } else {
                list.add(this.getStringRes(R.string.group_can_not_speak));
            }

            list.add(this.getStringRes(R.string.group_delete_member));
        }

        return list;
    }

    /**
     * Shows a loading message and requests the member list again; the callback hides it and
     * replaces the rows.
     */
    final void refreshMembers() {
        UiHelper.showLoadingMessage(this.activity, "更新成员列表中");
        ManagerProxy.getManager(InterestGroupService.class).requestGroupMemberList(this.groupInfo.getAccount(), new MemberListRefreshCallback(this, this.activity));
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    /**
     * Takes a row index rather than a section: it returns 0 for row 0, 1 for the row at
     * adminCount, and -1 for every other row; getView uses this to place the headings.
     */
    @Override
    public int getPositionForSection(int position) {
        return position == 0? 0: (position == this.adminCount? 1: -1);
    }

    /**
     * Identity mapping, so each row counts as its own section.
     */
    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    /**
     * Snapshots the full list on first use, or after clearBackup, so MemberSearchFilter has the
     * unfiltered data. An empty list leaves the snapshot empty, so the copy is retried on the next
     * call. The filter object is created once and then reused.
     */
    @Override
    public Filter getFilter() {
        if(this.memberBackup.size() == 0) {
            this.memberBackup = new ArrayList<>(this.members);
        }

        if(this.filter == null) {
            this.filter = new MemberSearchFilter(this);
        }

        return this.filter;
    }
}
