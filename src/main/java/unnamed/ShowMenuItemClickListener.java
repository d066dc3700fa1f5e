/*
 * Handles the photo viewer's popup menu. The popup is dismissed first; position 0 then saves the
 * image, and position 1 opens a report dialog for the photo on screen. Other positions only close
 * the menu.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.rennonix.ga.client.guild.album.GuildAlbumPhotoShowActivity;

public class ShowMenuItemClickListener implements AdapterView.OnItemClickListener {
	final GuildAlbumPhotoShowActivity activity;
	final MenuPopupWindow dialog;
	
	public ShowMenuItemClickListener(GuildAlbumPhotoShowActivity activity, MenuPopupWindow dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}
	
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        dialog.dismiss();
        switch (position)
        {
            case 0:
                activity.saveImage();
                break;

            case 1:
                // The reported photo is read from activity.photoList at the pager's current item,
                // so photoList must line up index for index with the pager's pages.
                CircleReportHelper
                        .showReportDialog(
                                activity,
                                ReportBizType.BIZ_GUILD_PHOTO,
                                CircleReportHelper.buildPhotoParams(activity.photoList
                                        .get(activity.viewPager.getCurrentItem())));
                break;
        }
    }
}
