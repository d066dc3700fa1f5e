/*
 * Backs the guild request list. setHandles keeps only the unhandled entries and refreshes the
 * list, and getView shows each entry with a title, the verify message and a button whose action
 * depends on the entry type. Guild-apply rows approve through GuildHandleAcceptListener and
 * group-apply rows through GuildHandleJoinListener. Any other type gets a handled label and no
 * click action.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.rennonix.ga.client.guild.search.ActGuildHandle;
import com.rennonix.ga.model.guild.GuildHandleInfo;

import java.util.ArrayList;
import java.util.List;

public class GuildHandleAdapter extends BaseAdapter {

	final ActGuildHandle activity;
	/**
	 * Starts empty, so getCount returns 0 before the first setHandles call; each update replaces
	 * the list instead of changing it in place.
	 */
	private List<GuildHandleInfo> handles = new ArrayList<>();

	private GuildHandleAdapter(ActGuildHandle activity) {
		this.activity = activity;
	}

	public GuildHandleAdapter(ActGuildHandle activity, GuildHandleEventCallback callback) {
		this(activity);
	}

	@Override
	public Object getItem(int position) {
		return getHandle( position );
	}

	public void setHandles(List<GuildHandleInfo> handles) {
		// Builds a fresh filtered list, so the input must not be null. For statuses unhandled,
		// handled, unhandled, only the two unhandled entries are kept, in their original order.
		this.handles = new ArrayList<>();
		for (int i = 0; i < handles.size(); i++) {
			GuildHandleInfo info = handles.get( i );
			if (info.status == GuildHandleInfo.STATUS_UN_HANDLE) {
				this.handles.add( info );
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return handles.size();
	}

	public GuildHandleInfo getHandle(int position) {
		return handles.get( position );
	}

	@Override
	public long getItemId(int position) {
		// Row ids are plain positions, so they do not stay stable for an entry across setHandles
		// calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, so every branch below resets the button text, the click
		// listener, the title and the body; otherwise values from the previous entry would carry
		// over.
		if (convertView == null) {
			convertView = View.inflate( activity, R.layout.item_guild_handle, null );
		}
		TextView title = (TextView) convertView.findViewById( R.id.item_title );
		TextView body = (TextView) convertView.findViewById( R.id.item_body );
		Button btn = (Button) convertView.findViewById( R.id.item_btn );
		final GuildHandleInfo info = getHandle( position );
		if (info.getType() == GuildHandleInfo.TYPE_GUILD_APPLY) {
			// 别人请求加入
			btn.setText( R.string.dialog_button_ok );
			btn.setOnClickListener( new GuildHandleAcceptListener( this, info ) );
			title.setText( activity.getString( R.string.guild_handle_apply_guild_title_format, getHandle( position ).fromNick ) );
			body.setText( info.verifyMsg );
		} else if (info.getType() == GuildHandleInfo.TYPE_GUILD_GROUP_APPLY) {
			// In the group variant the button label is formatted with the target account.
			btn.setText( activity.getString( R.string.guild_handle_accept_group_format, info.toAccount ) );
			btn.setOnClickListener( new GuildHandleJoinListener( this, info ) );
			title.setText( activity.getString( R.string.guild_handle_apply_group_title_format, getHandle( position ).fromNick ) );
			body.setText( info.verifyMsg );
		} else {
			btn.setText( activity.getString( R.string.guild_apply_handled ) );
			// Clearing the listener keeps a recycled row from holding an approve action from an
			// earlier entry.
			btn.setOnClickListener( null );
			title.setText( activity.getString( R.string.guild_apply_handled, getHandle( position ).fromNick ) );
			body.setText( info.verifyMsg );
		}
		return convertView;
	}
}
