/*
 * Lists voice menu items, each row showing a label and an icon, and swaps in an animated
 * microphone icon for the item whose id is 2. Rows are recycled through a VoiceMemberHolder kept
 * in the view tag. bindItem resets every recycled row for its new item, including any icon size it
 * changed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceMemberAdapter extends BaseAdapter {

    /**
     * The adapter owns this list; setItems copies into it rather than keeping the caller's list.
     */
    List<MenuItem5> items = new ArrayList();

    private Context context;
    /**
     * Holds the animation from the most recently bound mic row.
     */
    AnimationDrawable micAnimation;

    public VoiceMemberAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument clears the list. No notifyDataSetChanged happens here, so a visible list
     * updates only when the caller triggers a refresh.
     */
    public void setItems(List<MenuItem5> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public MenuItem5 getItemAt (int position) {
        return items.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VoiceMemberHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.voice_member_view, null);
            holder = new VoiceMemberHolder();
            holder.title = (TextView) convertView.findViewById(R.id.voice_member_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.voice_member_icon);
            // bindItem overwrites this value right after, on every call.
            holder.item = getItemAt(position);
            convertView.setTag(holder);
        } else {
            holder = (VoiceMemberHolder) convertView.getTag();
        }
        MenuItem5 item = getItemAt(position);
        bindItem(holder, item);

        return convertView;
    }

    private void bindItem(VoiceMemberHolder holder, MenuItem5 item) {
        holder.title.setText(item.label);
        holder.title.setTextColor(item.color);
        holder.item = item;
        // type 2 shows the animated microphone icon instead of the text
        if (item.id == 2) {
            holder.title.setVisibility(View.GONE);
            ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
            // The original size is saved in the icon's tag only the first time, so later binds
            // never overwrite it with 38 dp.
            if (holder.icon.getTag() == null) {
                holder.icon.setTag(new int[] {lp.width, lp.height});
            }
            lp.height = UiHelper.dipToPx(context, 38.0F);
            lp.width = UiHelper.dipToPx(context, 38.0F);
            holder.icon.setLayoutParams(lp);
            holder.icon.setImageResource(R.drawable.mic_animation);
            micAnimation = (AnimationDrawable) holder.icon.getDrawable();
            // With the mic disabled, the animation stops and the item's own icon replaces it,
            // still at 38 dp.
            if (ManagerProxy.getManager(ChannelService.class).isMicEnable()) {
                micAnimation.start();
            } else {
                micAnimation.stop();
                holder.icon.setImageResource(item.iconRes);
            }
        } else {
            holder.title.setVisibility(View.VISIBLE);
            // A null tag means this icon was never resized, so its layout size is still the
            // original.
            int[] size = (int[]) holder.icon.getTag();
            if (size != null) {
                ViewGroup.LayoutParams lp = holder.icon.getLayoutParams();
                lp.width = size[0];
                lp.height = size[1];
                holder.icon.setLayoutParams(lp);
            }
            holder.icon.setImageResource(item.iconRes);
        }
    }

}
