/*
 * Supplies the cells of one grid page, one cell per room member. getView inflates a cell once and
 * caches its child views in a ViewHolder stored as the view's tag. bindViewHolder then fills the
 * cell: the avatar through ImageLoader2, then the name, the badge, a kick control and a mic-state
 * label. Self and on-mic status come from AccountUtils, and mute and mic state from
 * TeamVoiceService. ItemClickListener2 and ConfirmDialogClickListener are created with a reference
 * to this adapter and the member.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.MicStatusView;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;

import java.util.List;

public class MicUserListAdapter extends BaseAdapter {

    Context context;
    private BaseFragment fragment;
    private String title;
    /**
     * Members for this page only; getCount treats null as zero cells.
     */
    List<RoomMemberInfo> users;

    public Object getItem(int position) {
        return getUser(position);
    }

    public MicUserListAdapter(BaseFragment fragment, String title, List<RoomMemberInfo> users) {
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.title = title;
        this.users = users;
    }

    @Override
    public int getCount() {
        return this.users == null ? 0 : this.users.size();
    }

    public RoomMemberInfo getUser(int position) {
        // List.get throws IndexOutOfBoundsException for a position outside the list.
        return this.users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the member, when the list
        // changes.
        return position;
    }

    @SuppressLint({"NewApi"})
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        View view;
        // A recycled cell already carries its ViewHolder as the tag, so the findViewById lookups
        // run once per inflated view.
        if (convertView == null) {
            holder = new ViewHolder(this);
            view = View.inflate(viewGroup.getContext(), R.layout.mic_user_list_model2, null);
            holder.avatar = (RoundedImageView) view.findViewById(R.id.avatarIcon);
            holder.avatar.setBorderWidth(1.0f);
            holder.avatar.setBorderColor(this.context.getResources().getColor(R.color.mic_user_avtar_boder_color));
            holder.nameText = (TextView) view.findViewById(R.id.mic_user_name_text);
            holder.statusIcon = (ImageView) view.findViewById(R.id.mic_user_more_icon);
            holder.contentView = view.findViewById(R.id.mic_user_info_content_view);
            holder.titleText = (TextView) view.findViewById(R.id.mic_user_title_text);
            holder.micStatus = (MicStatusView) view.findViewById(R.id.mic_status);
            holder.badgeIcon = (ImageView) view.findViewById(R.id.mic_user_badge);
            holder.divider = view.findViewById(R.id.divider);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // Binding runs for new and recycled cells alike, so each bind step sets every field it
        // touches; a recycled cell would otherwise keep the previous member's state.
        bindViewHolder(holder, getUser(position));
        return view;
    }

    private void bindViewHolder(ViewHolder viewHolder, RoomMemberInfo user) {
        ImageLoader2 imageLoader = ManagerProxy.getManager(ImageLoader2.class);
        imageLoader.loadSmallIcon(this.context, user.getAccount(), viewHolder.avatar);
        String account = user.getAccount();
        boolean isSelfAccount = AccountUtils.isSelfAccount(account);
        boolean isOnMic = AccountUtils.isOnMic(account);
        bindNickname(viewHolder, account, user.name, isSelfAccount);
        bindGenderIcon(viewHolder, user);
        bindKickButton(viewHolder, user, account, isOnMic, isSelfAccount);
        bindMicStatus(viewHolder, isOnMic);
    }

    private void bindNickname(ViewHolder viewHolder, String account, String memberName, boolean isSelfAccount) {
        // Your own cell shows the display name from AccountUtils instead of the member record's
        // name.
        String nickname = isSelfAccount ? AccountUtils.getDisplayName(account) : memberName;
        viewHolder.nameText.setText(nickname);
    }

    private void bindKickButton(ViewHolder viewHolder, RoomMemberInfo user, String account, boolean isOnMic, boolean isSelfAccount) {
        // The kick icon shows only for another member with a non-blank account who is not on the
        // mic. The same test below decides whether the divider view gets a click listener.
        int visibility = (StringUtils.isBlank(account) || isSelfAccount || isOnMic) ? View.GONE : View.VISIBLE;
        viewHolder.statusIcon.setVisibility(visibility);
        if (!StringUtils.isBlank(account) && !isSelfAccount && !isOnMic) {
            viewHolder.divider.setOnClickListener(new ItemClickListener2(this, user));
        } else {
            // Clearing to null matters because a recycled cell may still hold the previous
            // member's listener.
            viewHolder.divider.setOnClickListener(null);
        }
    }

    /**
     * Builds a confirm dialog from string resources, inserting the member's name into the message,
     * and attaches a ConfirmDialogClickListener for this member and dialog to its positive button.
     */
    void showKickDialog(RoomMemberInfo user) {
        String message = this.fragment.getString(R.string.mic_user_kick_tips, user.name);
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags(this.fragment.getString(R.string.mic_user_kick_title), message, true, true);
        dialog.setPositiveClickListener(new ConfirmDialogClickListener(this, user, dialog));
        dialog.show(this.fragment.getFragmentManager(), "");
    }

    /**
     * Appends the current user's display name to the confirm text and sends a contact request to
     * the member's account; the result goes to an ActionResultCallback holding the adapter and
     * fragment.
     */
    final void addContact(RoomMemberInfo user) {
        String message = this.fragment.getString(R.string.common_add_contact_confirm) + ManagerProxy.getManager(AccountService.class).getMyInfo().displayName;
        String account = user.getAccount();
        ManagerProxy.getManager(ContactService.class).addContact(account, message, new ActionResultCallback(this, this.fragment));
    }

    private void bindGenderIcon(ViewHolder viewHolder, RoomMemberInfo user) {
        // Status 1 shows the male badge and 2 the female badge. Other values clear the image.
        if (user.status == 1) {
            viewHolder.badgeIcon.setImageResource(R.drawable.male_small);
        } else if (user.status == 2) {
            viewHolder.badgeIcon.setImageResource(R.drawable.female_small);
        } else {
            viewHolder.badgeIcon.setImageDrawable(null);
        }
    }

    private void bindMicStatus(ViewHolder viewHolder, boolean isOnMic) {
        // Only members on the mic get a label. Mute wins over a disabled mic, and both use the off
        // colour; an unmuted, enabled mic hides the label as in the off-mic case. Both checks read
        // TeamVoiceService's own state, not the member's, so every on-mic cell shows the same
        // label.
        if (!isOnMic) {
            viewHolder.titleText.setVisibility(View.GONE);
            viewHolder.micStatus.setVisibility(View.GONE);
        } else if (ManagerProxy.getManager(TeamVoiceService.class).isMute()) {
            viewHolder.titleText.setText(this.context.getString(R.string.mic_user_info_status_mute_enable));
            viewHolder.micStatus.setMicStatusBgColor(this.context.getResources().getColor(R.color.mic_user_info_mic_color_off));
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.micStatus.setVisibility(View.VISIBLE);
        } else if (!ManagerProxy.getManager(TeamVoiceService.class).isMicEnable()) {
            viewHolder.titleText.setText(this.context.getString(R.string.mic_user_info_status_mic_enable));
            viewHolder.micStatus.setMicStatusBgColor(this.context.getResources().getColor(R.color.mic_user_info_mic_color_off));
            viewHolder.titleText.setVisibility(View.VISIBLE);
            viewHolder.micStatus.setVisibility(View.VISIBLE);
        } else {
            viewHolder.titleText.setVisibility(View.GONE);
            viewHolder.micStatus.setVisibility(View.GONE);
        }
    }
}
