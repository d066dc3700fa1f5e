/*
 * List adapter for a per-member menu. updateItems rebuilds the entries for one account, and
 * getView renders each entry with an icon, a label and a countdown. For the call entry, the
 * countdown tracks the call cool-down from TeamVoiceService. Each entry's type doubles as its item
 * id, and isEnabled uses that id to keep the call entry disabled while cool-down time remains.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberAdapter extends BaseAdapter {
    private Context context;
    private List<TeamMenuItem> items;
    /**
     * Set by updateItems and true only when the call entry was added; getView then binds
     * countdowns, and while it is false getView stops each row's countdown.
     */
    private boolean callEnabled = false;

    public TeamMemberAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void updateItems(String account) {
        // Rebuilt from scratch on each call, so entries appear in type order 0, 1, 2, with some
        // omitted.
        items.clear();
        items.add(new TeamMenuItem(0, context.getString(R.string.view_profile),
                R.drawable.bg_menu_item_view));
        // Type 1, the call entry, exists only for friends.
        if (AccountUtils.isFriend(account)) {
            items.add(new TeamMenuItem(1, context.getString(R.string.p2p_call),
                    R.drawable.bg_menu_item_call));
            callEnabled = true;
        } else {
            callEnabled = false;
        }
        // && binds tighter than ||, so the add entry appears for any friend or for a stranger who
        // is not blocked; a blocked stranger gets only the view entry.
        if (AccountUtils.isFriend(account) || AccountUtils.isStranger(account)
                && !AccountUtils.isBlockedAccount(account)) {
            items.add(new TeamMenuItem(2, context.getString(R
                    .string.add_this_contact), R.drawable.bg_menu_item_add));
        }
    }

    private int getItemIconRes(TeamMenuItem item) {
        return item.iconRes;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public TeamMenuItem getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the entry type, so ids 0, 1 and 2 are fixed per kind and isEnabled can test for
        // 1.
        return getItemAt(position).type;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    // The call item stays disabled while the call cool-down is running.
    @Override
    public boolean isEnabled(int position) {
        String account = ManagerProxy.getManager(ChatService.class)
                .getCurrentChattingAccount();
        long timeLeft = ManagerProxy.getManager(TeamVoiceService.class)
                .getContactCallInCoolDownRemainingTime(account);
        // Non-call entries are always enabled; the call entry is enabled only once the remaining
        // time is 0 or less, so any positive remainder disables it.
        return getItemId(position) != 1 || timeLeft <= 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder3 holder;
        // A recycled view without a holder tag is re-inflated rather than reused.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_team_menu,
                    parent, false);
            holder = new ViewHolder3(this);
            holder.labelView = (TextView) view.findViewById(R.id.label);
            holder.iconView = (ImageView) view.findViewById(R.id.icon);
            TextView countdownView = (TextView) view.findViewById(R.id.countdown_label);
            holder.countdownView = new CountdownTimer(countdownView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder3) view.getTag();
        }
        TeamMenuItem item = getItemAt(position);
        holder.labelView.setText(item.label);
        holder.iconView.setBackgroundResource(getItemIconRes(item));
        // Only the call entry gets a countdown bound; when calls are not enabled, each row's
        // countdown is stopped.
        if (callEnabled) {
            if (item.type == 1) {
                bindCallCountdown(holder);
            }
        } else {
            holder.countdownView.stop();
        }
        return view;
    }

    /**
     * Starts the countdown with the remaining cool-down for the current chatting account, or stops
     * it when none remains.
     */
    private void bindCallCountdown(ViewHolder3 holder) {
        String account = ManagerProxy.getManager(ChatService.class)
                .getCurrentChattingAccount();
        long timeLeft = ManagerProxy.getManager(TeamVoiceService.class)
                .getContactCallInCoolDownRemainingTime(account);
        if (timeLeft <= 0) {
            holder.countdownView.stop();
        } else {
            holder.countdownView.start(timeLeft);
        }
    }
}
