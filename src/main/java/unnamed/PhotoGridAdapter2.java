/*
 * Backs the photo upload grid. It holds up to nine file paths, each shown as a decoded thumbnail
 * with a delete button, followed by one extra cell for adding photos whose image is hidden once
 * nine are held. Every refresh also updates the upload activity's title bar, enabling its action
 * and appending the count only when photos exist. Taps on photo cells go to the activity's
 * listener, which can read the position from the view tag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.rennonix.ga.client.guild.album.GuildAlbumUploadPhotoActivity;
import com.rennonix.ga.client.widget.base.SquarableImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PhotoGridAdapter2 extends BaseAdapter {
	private List<String> photoPaths = new ArrayList<>();
	final GuildAlbumUploadPhotoActivity activity;

	public PhotoGridAdapter2(GuildAlbumUploadPhotoActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Replaces the contents and keeps only the first nine paths, and null clears the grid. For
	 * example, twelve paths keep indices 0 to 8.
	 */
	public void setPhotos(List<String> photos) {
		this.photoPaths.clear();
		if(photos != null) {
			if(photos.size() > 9) {
				this.photoPaths.addAll(photos.subList(0, 9));
			} else {
				this.photoPaths.addAll(photos);
			}
		}

	}

	/**
	 * Appends paths in order, skipping ones already held and adding nothing once nine are held.
	 * With seven held and four new distinct paths, only the first two are added.
	 */
	public void addPhotos(List<String> photos) {
		Iterator<String> iterator;
		for(iterator = photos.iterator(); iterator.hasNext(); ) {
			String path = iterator.next();
			if(!this.photoPaths.contains(path) && this.photoPaths.size() < 9) {
				this.photoPaths.add(path);
			}
		}

	}

	/**
	 * Returns a copy, so changes the caller makes do not reach the held list.
	 */
	public ArrayList<String> getPhotos() {
		return new ArrayList<>(this.photoPaths);
	}

	void removePhoto(int position) {
		if(position >= 0 && position <= this.getCount() - 1) {
			this.photoPaths.remove(position);
		}

	}

	// The last cell is the "add photo" button
	public int getCount() {
		return this.photoPaths.size() + 1;
	}

	public String getPhotoPath(int position) {
		// The trailing add cell has no path and gives null, so with three photos, position 3 is
		// that cell.
		return position == this.getCount() - 1 ? null : this.photoPaths.get(position);
	}

	public Object getItem(int position) {
		return this.getPhotoPath(position);
	}

	public long getItemId(int position) {
		return 0L;
	}

	public View getView(int position, View convertView, ViewGroup group) {
		PhotoViewHolder3 holder;
		if(convertView != null && convertView.getTag() != null) {
			holder = (PhotoViewHolder3) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(group.getContext()).inflate(R.layout.item_grid_album_upload_photo, (ViewGroup) null);
			holder = new PhotoViewHolder3();
			holder.photoView = (SquarableImageView) convertView.findViewById(R.id.grid_album_upload_photo);
			holder.deleteView = (ImageView) convertView.findViewById(R.id.delete_photo_imv);
			convertView.setTag(holder);
		}

		if(position == this.getCount() - 1) {
			holder.deleteView.setVisibility(View.GONE);
			// A full grid hides the add cell's image, so nine photos leave that cell empty.
			if(this.getCount() - 1 >= 9) {
				holder.photoView.setVisibility(View.GONE);
			} else {
				holder.photoView.setVisibility(View.VISIBLE);
				holder.photoView.setImageResource(R.drawable.icon_album_add_photo_selector);
			}
		} else {
			holder.photoView.setVisibility(View.VISIBLE);
			// Decodes the file on the calling thread every time the cell is bound, sampled with a
			// 280 by 280 target.
			holder.photoView.setImageBitmap(ResourceBitmapLoader.decodeSampledFile(this.getPhotoPath(position), 280, 280, null));
			holder.deleteView.setVisibility(View.VISIBLE);
			// A new listener bound to this position is set on each bind, so a recycled cell always
			// removes the photo it currently shows.
			holder.deleteView.setOnClickListener(new PhotoRemoveClickListener(this, position));
		}

		// The position tag lets the shared activity listener tell which cell was tapped, the add
		// cell included.
		holder.photoView.setTag(Integer.valueOf(position));
		holder.photoView.setOnClickListener(this.activity.photoSelectClickListener);
		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
		String countSuffix;
		if(this.getCount() > 1) {
			// The count leaves out the add cell, so three photos give the suffix (3).
			countSuffix = String.format("(%d)", new Object[]{Integer.valueOf(this.getCount() - 1)});
			activity.titleBar.setActionEnabled(true);
		} else {
			countSuffix = "";
			activity.titleBar.setActionEnabled(false);
		}

		activity.titleBar.showText(this.activity.getString(R.string.nim_select_cancel) + countSuffix);
	}
}
