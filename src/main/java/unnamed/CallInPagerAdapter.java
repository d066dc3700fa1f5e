/*
 * Feeds the call-in dialog's ViewPager. It keeps its own copy of the message list and inflates one
 * page per entry, showing the group icon, group name, elapsed minutes and description text.
 * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged rebuilds all pages instead
 * of keeping pages built for the old list. Each page's key is the inflated View itself, which
 * isViewFromObject compares by identity.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.service.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class CallInPagerAdapter extends PagerAdapter {
	final CallInDialog2 dialog;
	/**
	 * Never null; setMessages copies entries in, so later changes to the service's list reach the
	 * pager only through the next setMessages.
	 */
	private List<GroupMemberInfo2> callInMsgList = new ArrayList<>();

	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

	CallInPagerAdapter(CallInDialog2 dialog) {
		super();
		this.dialog = dialog;
	}

	/**
	 * A null argument leaves the previous contents in place; an empty list clears them.
	 */
	void setMessages(List<GroupMemberInfo2> messages) {
		if (messages != null) {
			callInMsgList.clear();
			callInMsgList.addAll(messages);
		}
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside 0 to getCount()-1.
	 */
	GroupMemberInfo2 getMessageAt(int position) {
		return callInMsgList.get(position);
	}

	@Override
	public int getCount() {
		return callInMsgList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Context context = container.getContext();
		View view = LayoutInflater.from(context).inflate(R.layout.item_call_in_dialog, container, false);

		ImageView groupIconView = (ImageView) view.findViewById(R.id.image_dialog_call_in_group_icon);
		TextView groupTitleView = (TextView) view.findViewById(R.id.text_dialog_call_in_group_title);
		TextView elapsedView = (TextView) view.findViewById(R.id.text_dialog_call_in_time);
		TextView descView = (TextView) view.findViewById(R.id.text_dialog_call_in_content);

		GroupMemberInfo2 info = callInMsgList.get(position);
		// The entry's getPinyin value serves as the group id for both the icon and the name
		// lookup.
		String gid = info.getPinyin();
		ManagerProxy.getManager(ImageLoader2.class).loadSmallIcon(container.getContext(), gid, groupIconView);
		String title = ManagerProxy.getManager(GroupService.class).getGroupName(gid);
		// Names over 10 characters keep their first 10 characters plus a fixed suffix; a
		// 12-character name loses its last 2.
		if (title.length() > 10) {
			groupTitleView.setText(title.substring(0, 10) + "...的群聊");
		} else {
			groupTitleView.setText(title);
		}
		elapsedView.setText(formatElapsed(info.getTimestamp()));
		// The description line shows the entry's getAvatarUrl value.
		descView.setText(info.getAvatarUrl());

		// Per the PagerAdapter contract, the page is added to the container here and returned as
		// its key.
		container.addView(view);

		return view;
	}

	// timestamp is in seconds; shows at least one minute
	public String formatElapsed(long timestamp) {
		// Integer division truncates. A timestamp 1000 seconds ago gives 1,000,000 / 60,000 = 16
		// minutes; a timestamp under a minute old or in the future gives 1.
		int elapsedMinutes = (int) ((System.currentTimeMillis() - timestamp * 1000L) / DateUtils.MINUTE_IN_MILLIS);
		if (elapsedMinutes <= 0) {
			elapsedMinutes = 1;
		}
		return dialog.getContext().getString(R.string.team_voice_before_minutes_format, Integer.valueOf(elapsedMinutes));
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Log.d(CallInDialog2.TAG, "destroyItem pos %d", position);
		// Removes exactly the View that instantiateItem returned as the key.
		container.removeView((View) object);
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
}
