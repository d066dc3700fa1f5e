/*
 * Feeds the album picker list. Row 0 is a fixed entry with a placeholder cover and an icon, and
 * each later row shows one album from the held list: its name, photo count, loaded thumbnail, and
 * a check mark when its id matches the activity's selected album id. Every position is shifted by
 * one, so callers must treat position 0 as having no album.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennonix.ga.client.guild.album.GuildAlbumSelectActivity;
import com.rennonix.ga.model.guild.GuildAlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {
	/**
	 * setAlbums refills this same list instead of assigning a new one.
	 */
	public List<GuildAlbumInfo> albums = new ArrayList<>();

	final GuildAlbumSelectActivity activity;

	public AlbumListAdapter(GuildAlbumSelectActivity activity) {
		this.activity = activity;
	}

	/**
	 * Clears the list, then copies into it, and a null argument leaves it empty. Does not notify
	 * the view, so callers must call notifyDataSetChanged afterwards, as the album list listener
	 * does.
	 */
	public void setAlbums(List<GuildAlbumInfo> data) {
		albums.clear();
		if(data != null) {
			albums.addAll(data);
		}
	}

	/**
	 * One more than the album count because of the fixed first row, so an empty list still gives
	 * 1.
	 */
	public int getCount() {
		return this.albums.size() + 1;
	}

	public GuildAlbumInfo getAlbum(int position) {
		// The fixed row has no album and gives null, while position 3 maps to albums.get(2).
		return position == 0 ? null : this.albums.get(position - 1);
	}

	public Object getItem(int position) {
		return this.getAlbum(position);
	}

	public long getItemId(int position) {
		// The fixed row gets id 0 and album rows use the album id, which hasStableIds declares
		// stable.
		return position == 0 ? 0L : this.albums.get(position - 1).albumId;
	}

	public boolean hasStableIds() {
		return true;
	}

	public View getView(int position, View convertView, ViewGroup group) {
		AlbumViewHolder2 holder;
		// Reuses a recycled row only when it carries a holder tag. Otherwise it inflates a fresh
		// row and caches its four views in the tag.
		if(convertView != null && convertView.getTag() != null) {
			holder = (AlbumViewHolder2) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_album_select, (ViewGroup) null);
			holder = new AlbumViewHolder2();
			holder.coverView = (ImageView) convertView.findViewById(R.id.imv_glb_album_cover);
			holder.nameView = (TextView) convertView.findViewById(R.id.txv_glb_album_name);
			holder.countView = (TextView) convertView.findViewById(R.id.txv_glb_album_photo_count);
			holder.checkView = (ImageView) convertView.findViewById(R.id.imv_item_right);
			convertView.setTag(holder);
		}

		// Both branches set the content and visibility of the row's views, because a recycled row
		// may still carry state from a row of the other kind.
		if(position == 0) {
			holder.nameView.setText(R.string.guild_album_default_album_cameraroll);
			holder.coverView.setImageResource(R.drawable.default_image_filed_a_little_big);
			holder.countView.setVisibility(View.GONE);
			holder.checkView.setVisibility(View.VISIBLE);
			holder.checkView.setImageResource(R.drawable.im_album_select_all);
		} else {
			GuildAlbumInfo info = this.getAlbum(position);
			holder.nameView.setText(info.albumName);
			holder.countView.setVisibility(View.VISIBLE);
			holder.countView.setText(activity.getString(R.string.guild_album_photo_count, new Object[]{Integer.valueOf(info.photoCount)}));
			ManagerProxy.getManager(ImageLoader2.class).loadImage(this.activity, info.thumbUrl, holder.coverView, R.drawable.empty_photo);
			// Only the album whose id equals the activity's selected id shows the mark, and other
			// rows hide it so a recycled row drops a stale mark.
			if(info.albumId == activity.selectedAlbumId) {
				holder.checkView.setVisibility(View.VISIBLE);
				holder.checkView.setImageResource(R.drawable.message_icon_select_multi_rinked);
			} else {
				holder.checkView.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
