/*
 * Shows guild recruits in a RecyclerView: a header row with the total, one row per recruit, and a
 * footer that fetches more pages. With no recruits it shows the header and an empty-state row
 * instead. Paging runs through loadedCount: binding or tapping the footer adds 10 and requests
 * that offset, and the host returns results through setDataWithPage or replaceData. Row buttons
 * pass the recruit to listener objects that read this adapter's listener fields.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.gamecircle.GuildRecruitDetailInfo;

import java.util.List;

public class GuildRecruitAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list, cleared and refilled in place rather than replaced.
     */
    private List<GuildRecruitDetailInfo> recruits;
    /**
     * Total reported with the data; the footer prompt shows while recruits.size() is below it.
     */
    private int totalCount;
    OnPageRequestListener loadMoreListener;
    OnDeleteListener opListener;
    OnEditListener editListener;
    OnContactListener reportListener;
    private LayoutInflater inflater;
    /**
     * Offset of the last requested page. bindFooter and FootClickListener step it by 10, and
     * clearData resets it to 0.
     */
    int loadedCount = 0;
    BaseFragment fragment;

    public GuildRecruitAdapter(BaseFragment fragment, List<GuildRecruitDetailInfo> recruits) {
        this.fragment = fragment;
        this.recruits = recruits;
        inflater = LayoutInflater.from(fragment.getActivity());
    }

    public void clearData() {
        totalCount = 0;
        loadedCount = 0;
        recruits.clear();
    }

    /**
     * Also resets loadedCount to 0, unlike replaceData, which keeps it.
     */
    public void setDataWithPage(int total, List<GuildRecruitDetailInfo> addedRecruits) {
        clearData();
        totalCount = total;
        recruits.addAll(addedRecruits);
        notifyDataSetChanged();
    }

    public void replaceData(int total, List<GuildRecruitDetailInfo> newRecruits) {
        recruits.clear();
        totalCount = total;
        if (newRecruits != null) {
            recruits.addAll(newRecruits);
            notifyDataSetChanged();
        }
    }

    public void setLoadMoreListener(OnPageRequestListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setOpListener(OnDeleteListener opListener) {
        this.opListener = opListener;
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    public void setReportListener(OnContactListener reportListener) {
        this.reportListener = reportListener;
    }

    /**
     * Type 1 is the header, 2 the footer and 4 the empty row. Any other type, meaning 3 for
     * recruits or 0 beyond the empty row, gets a recruit row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new HeaderViewHolder(inflater.inflate(R.layout.guild_recruit_header_view, parent, false));
        }
        if (viewType == 2) {
            return new FootViewHolder(inflater.inflate(R.layout.item_foot_view, parent, false));
        }
        if (viewType == 4) {
            return new EmptyViewHolder(inflater.inflate(R.layout.no_guild_container, parent, false));
        }
        return new RecruitViewHolder(inflater.inflate(R.layout.gc_guild_recruit_item, parent, false));
    }

    /**
     * Recruit rows sit one below the header, so position 1 binds recruits.get(0). When the list is
     * empty, only the header is bound, after totalCount is set to zero.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!ListUtils.isEmpty(recruits)) {
            if (holder instanceof HeaderViewHolder) {
                bindHeader((HeaderViewHolder) holder);
            } else if (holder instanceof FootViewHolder) {
                if (!ListUtils.isEmpty(recruits)) {
                    String text = "";
                    // For example, 10 rows with a total of 25 give the prompt and a page request,
                    // while 25 of 25 give empty text.
                    if (recruits.size() >= totalCount) {
                        text = "";
                        bindFooter(text, (FootViewHolder) holder);
                    } else {
                        text = "点击加载更多";
                        bindFooter(text, (FootViewHolder) holder);
                    }
                }
            } else {
                GuildRecruitDetailInfo recruit = recruits.get(position - 1);
                if (recruit != null) {
                    bindRecruit(recruit, (RecruitViewHolder) holder);
                }
            }
        } else {
            if (holder instanceof HeaderViewHolder) {
                totalCount = 0;
                bindHeader((HeaderViewHolder) holder);
            } else if (holder instanceof EmptyViewHolder) {

            }
        }
    }

    /**
     * With N recruits, position 0 is the header, 1 to N are recruits and N+1 is the footer. With
     * none, 0 is the header and 1 is the empty row.
     */
    @Override
    public int getItemViewType(int position) {
        if (!ListUtils.isEmpty(recruits)) {
            if (position == 0) {
                return 1;
            }
            if (position == recruits.size() + 1) {//footer
                return 2;
            }
            return 3;
        }
        if (position == 0) {
            return 1;
        }
        if (position == 1) {
            return 4;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // Adds 2 for the header and footer, so 3 recruits make 5 rows; an empty list still has the
        // header and empty row.
        return !ListUtils.isEmpty(recruits)?recruits.size() + 2:2;
    }

    /**
     * Platform types 2 and 3 wrap the server name in a platform string; other types show it
     * unchanged. Rows of the viewer's own guild hide Join, show the tag and use a highlighted
     * background. Within those rows, the creator gets edit and delete buttons and everyone else
     * gets the report icon. Rows of other guilds show Join and a contact icon.
     */
    void bindRecruit(final GuildRecruitDetailInfo info, RecruitViewHolder holder) {
        holder.guildId.setText(String.valueOf(info.getDisplayGuildId()));
        holder.guildName.setText(info.mGuildName);
        if (info.mPlatformType == 2) {
            holder.serverName.setText(fragment.getString(R.string.plat_desc_pc_server, info.mGuildGameServer));
        } else if (info.mPlatformType == 3) {
            holder.serverName.setText(fragment.getString(R.string.plat_desc_switch_server, info.mGuildGameServer));
        } else {
            holder.serverName.setText(info.mGuildGameServer);
        }
        holder.contentText.setText(info.mRecruitContent);
        // Shown as finished/target, for example "3/10".
        String number = info.mFinishedCount + "/" + info.mTargetCount;
        holder.countText.setText(fragment.getString(R.string.circle_recruit_number, number));
        holder.detailButton.setOnClickListener(new SupportClickListener(this, info));
        holder.joinButton.setOnClickListener(new JoinClickListener(this, info));
        // Each branch sets the join, tag, delete-icon and owner-action visibility, so a recycled
        // holder does not keep the previous row's state.
        if(ManagerProxy.getManager(GuildService.class).getMyGuildAccount().equals(info.getAccount())){
            holder.joinButton.setVisibility(View.GONE);
            holder.myTag.setVisibility(View.VISIBLE);
            holder.itemContainer.setBackgroundColor(fragment.getResources().getColor(R.color.color_FFEEEEEE));
            if(ManagerProxy.getManager(AccountService.class).getMyUid() == info.mCreatorUid) {//is owner
                holder.deleteIcon.setVisibility(View.GONE);
                holder.ownerActions.setVisibility(View.VISIBLE);
                holder.editButton.setOnClickListener(new EditClickListener(this, info));
                holder.deleteButton.setOnClickListener(new DeleteClickListener(this, info));
            }else{// not owner
                holder.deleteIcon.setVisibility(View.VISIBLE);
                holder.ownerActions.setVisibility(View.GONE);
                holder.deleteIcon.setOnClickListener(new ReportClickListener(this, info));
            }
        }else {
            holder.myTag.setVisibility(View.GONE);
            holder.joinButton.setVisibility(View.VISIBLE);
            holder.itemContainer.setBackgroundColor(fragment.getResources().getColor(R.color.background_color_normal));
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.ownerActions.setVisibility(View.GONE);
            holder.deleteIcon.setOnClickListener(new ContactClickListener(this, info));
        }
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(fragment.getActivity(), info.getAccount(), holder.avatar);
    }

    /**
     * Puts the total in the title only when recruits exist.
     */
    void bindHeader(HeaderViewHolder holder) {
        if(!ListUtils.isEmpty(recruits)){
            holder.label.setText(fragment.getString(R.string.circle_recruit_title_with_number, totalCount));
        }else{
            holder.label.setText(R.string.circle_recruit_title);
        }
    }

    /**
     * Empty text adds no click listener and requests nothing. As an example, with 10 rows and
     * loadedCount 0, binding raises loadedCount to 10 and requests offset 10; rebinding before
     * more rows arrive finds 10 not below 10 and skips the request.
     */
    void bindFooter(String text, FootViewHolder holder) {
        if(!text.equals("")) {
            holder.itemView.setOnClickListener(new FootClickListener(this));
            // request the next page as soon as the footer is bound
            if (loadMoreListener != null && loadedCount < recruits.size()) {
                // Adds 10 only after the previous page has arrived, so rebinding the footer does
                // not request the next offset again.
                loadedCount += 10;
                loadMoreListener.onPageRequest(loadedCount, false);
            }
        }
        holder.label.setText(text);
    }
}
