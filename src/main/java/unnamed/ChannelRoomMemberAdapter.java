package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.channel.ChannelRoomManageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for the members shown on the manage fragment. Each row binds avatar, nickname and
 * an unmute button whose UnmuteClickListener carries this adapter and that row's member. The
 * listener later reads fragment, activity and roomType from here.
 */
public class ChannelRoomMemberAdapter extends BaseAdapter {
    /**
     * Starts empty, so getCount is 0 until setItems runs.
     */
    public List<GenericMember> items = new ArrayList<>();
    ChannelRoomManageFragment fragment;
    Activity activity;
    int roomType;

    public ChannelRoomMemberAdapter(ChannelRoomManageFragment fragment, int roomType) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        this.roomType = roomType;
    }

    public void setItems(List<GenericMember> items) {
        // A copy, so later changes to the caller's list do not alter the rows until setItems is
        // called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public GenericMember getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setItems.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their views, but avatar, name and a new unmute listener are set on
        // every bind, so a reused row never acts on its old member.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.item_mute_member_manage, null);
        }

        GenericMember member = getItemAt(position);

        ImageView imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
        ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(activity, member.getAccount(), imgAvatar);

        TextView txtName = (TextView) convertView.findViewById(R.id.txt_name);
        txtName.setText(member.getNickName());

        TextView txtUnmute = (TextView) convertView.findViewById(R.id.txt_unmute);
        txtUnmute.setOnClickListener(new UnmuteClickListener(this, member));

        return convertView;
    }
}
