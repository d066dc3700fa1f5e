/*
 * Lists room members for the float window, with one row per RoomMemberInfo. setItems replaces the
 * list, and getView inflates or reuses a row with a ContactViewHolder3 in its tag. bindItem fills
 * name, avatar, role icon, mic status and the divider view. Each bind also attaches a
 * ContactItemClickListener2 that carries that row's member.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.widget.base.RoundedImageView;
import com.rennonix.ga.client.widget.summer.MicStatusView;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter2 extends BaseAdapter {

    List<RoomMemberInfo> items = new ArrayList();

    private Context context;
    ItemSelectListener itemSelectListener;

    /**
     * The count comes from the internal list, which setItems fills and which starts empty.
     */
    public int getCount()
    {
        return items.size();
    }

    public RoomMemberInfo getItemAt(int position)
    {
        return items.get(position);
    }

    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    /**
     * Every row reports id 0.
     */
    public long getItemId(int position)
    {
        return 0L;
    }

    private void bindAvatar(ContactViewHolder3 holder, RoomMemberInfo member) {
        ImageLoader2 loader = ManagerProxy.getManager(ImageLoader2.class);
        loader.loadSmallIcon(this.context, member.getAccount(), holder.avatarView);
        // The oval flag is set after the load call on the same view, so every avatar is drawn
        // round.
        holder.avatarView.setOval(true);
    }

    private void bindDividerVisibility(ContactViewHolder3 viewholder, RoomMemberInfo teamVoiceMember)
    {
        // The row for the signed-in account, or for a system account, hides this view. Every other
        // row shows it.
        String account = teamVoiceMember.getAccount();
        boolean isSelf = ManagerProxy.getManager(AccountService.class).getMyAccount().equals(account);
        if(isSelf || AccountUtils.isSystemAccount(account))
            viewholder.dividerView.setVisibility(View.GONE);
        else
            viewholder.dividerView.setVisibility(View.VISIBLE);
    }

    private void bindMicStatus(ContactViewHolder3 viewholder, RoomMemberInfo voiceMember)
    {

        AccountService accountService2 = ManagerProxy.getManager(AccountService.class);
        String selfAccount = accountService2.getMyAccount();

        String memberAccount = voiceMember.getAccount();
        // Only the signed-in user's row ever shows a status. Mute is checked before mic enable, so
        // a muted user sees the unmute text even when the mic is enabled.
        if (memberAccount.equals(selfAccount)) {
            Log.d("jdoe","mic : " + ManagerProxy.getManager(TeamVoiceService.class).isMicEnable());
            if (ManagerProxy.getManager(TeamVoiceService.class).isMute()) {
                viewholder.statusText.setText(context.getString(R.string.channel_menu_unmute));
                viewholder.micStatusView.setMicStatusBgColor(context.getResources().getColor(0x7f0d0156));
                viewholder.statusText.setVisibility(View.VISIBLE);
                viewholder.micStatusView.setVisibility(View.VISIBLE);
            }else if (ManagerProxy.getManager(TeamVoiceService.class).isMicEnable()) {
                //allow talk
                viewholder.statusText.setVisibility(View.GONE);
                viewholder.micStatusView.setVisibility(View.GONE);
            } else {
                //not allow talk
                viewholder.statusText.setText(context.getString(R.string.menu_mic_free));
                // Both non-talking states use the same background color for the mic status view.
                viewholder.micStatusView.setMicStatusBgColor(context.getResources().getColor(0x7f0d0156));
                viewholder.statusText.setVisibility(View.VISIBLE);
                viewholder.micStatusView.setVisibility(View.VISIBLE);
            }
        }else {
            viewholder.statusText.setVisibility(View.GONE);
            viewholder.micStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Only status 1 and 2 set a role icon. Any other value clears the icon.
     */
    private void bindRoleIcon(ContactViewHolder3 viewholder, RoomMemberInfo teamVoiceMember)
    {
        int status = teamVoiceMember.status;
        if(status == 1)
            viewholder.roleIcon.setImageResource(0x7f0207a6);
        else
        if(status == 2)
            viewholder.roleIcon.setImageResource(0x7f0207a7);
        else
            viewholder.roleIcon.setImageDrawable(null);
    }

    private void bindItem(ContactViewHolder3 viewholder, RoomMemberInfo teamVoiceMember)
    {
        // The AccountUtils display name is used only while a chat account is current. Otherwise
        // the member's own name is shown.
        String chattingAccount = ManagerProxy.getManager(ChatService.class).getCurrentChattingAccount();
        String name = teamVoiceMember.name;
        if(!TextUtils.isEmpty(chattingAccount))
            name = AccountUtils.getDisplayName(chattingAccount, teamVoiceMember.account, teamVoiceMember.name);
        viewholder.nameText.setText(name);
        bindAvatar(viewholder, teamVoiceMember);
        bindRoleIcon(viewholder, teamVoiceMember);
        bindMicStatus(viewholder, teamVoiceMember);
        bindDividerVisibility(viewholder, teamVoiceMember);
    }

    public void setItemSelectListener(ItemSelectListener listener)
    {
        itemSelectListener = listener;
    }

    public void setItems(List<RoomMemberInfo> list)
    {
        // The list is copied into the adapter's own list, and a null argument leaves it empty.
        items.clear();
        if(list != null)
            items.addAll(list);
    }

    public ContactListAdapter2(Context context)
    {
        super();
        this.context = context;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        ContactViewHolder3 holder;
        // A view without a tag is treated as new, so only views built here are reused.
        if(view == null || view.getTag() == null)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_float_team_voice_user, parent, false);
            holder = new ContactViewHolder3(this);
            holder.nameText = (TextView)view.findViewById(R.id.text_widget_room_user_name);
            holder.avatarView = (RoundedImageView)view.findViewById(R.id.contact_item_avatar);
            holder.dividerView = view.findViewById(R.id.add_friend_button);
            holder.statusText = (TextView)view.findViewById(R.id.team_voice_user_status);
            holder.micStatusView = (MicStatusView) view.findViewById(R.id.mic_status_view);
            holder.roleIcon = (ImageView)view.findViewById(R.id.iv_role_icon);
            view.setTag(holder);
        } else
        {
            holder = (ContactViewHolder3)view.getTag();
        }
        RoomMemberInfo teamVoiceMember = getItemAt(position);
        bindItem(holder, teamVoiceMember);
        // A new listener is made on each bind, so a reused row always clicks through to its
        // current member.
        view.setOnClickListener(new ContactItemClickListener2(this, teamVoiceMember));
        return view;
    }
}
