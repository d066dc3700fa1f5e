/*
 * Shows a small popup with a preview of the newest image on the device, so that tapping it passes
 * that image to a listener. pickLatestImage must run first. It decides whether the newest image
 * qualifies, decodes a preview bitmap, and records the image as selectedImage. show displays the
 * popup only when a bitmap exists. dismiss closes the window, recycles the bitmap and clears
 * selectedImage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.RecentImageInfo;
import com.rennonix.ga.base.util.RecentImageUtil;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.util.List;

public class RecentImagePopup {
  private static final String TAG = RecentImagePopup.class.getSimpleName();
  private PopupWindow popupWindow;
  private View popupContentView;
  private View anchorView;
  private View parentView;
  private ImageView previewImageView;
  /**
   * RecentImagePopupClickListener reads this field, and selectedImage, when the content view is
   * tapped.
   */
  RecentImageListener listener;
  RecentImageInfo selectedImage = null;
  private Bitmap previewBitmap = null;

  private View.OnClickListener clickListener = new RecentImagePopupClickListener(this);

  public RecentImagePopup(Context context, View anchorView, View parentView) {
    LayoutInflater inflater = LayoutInflater.from(context);
    this.anchorView = anchorView;
    this.parentView = parentView;
    popupContentView = inflater.inflate(R.layout.chat_recent_image_panel, null);
    popupContentView.setOnClickListener(this.clickListener);
    previewImageView = ((ImageView)popupContentView.findViewById(R.id.preview_img));
    // -2 is WRAP_CONTENT for both width and height, and the final true makes the window focusable.
    popupWindow = new PopupWindow(popupContentView, -2, -2, true);
    popupWindow.setBackgroundDrawable(
      new ColorDrawable(context.getResources().getColor(R.color.gray_80_transparent_lv3)));
    popupWindow.setOutsideTouchable(true);
  }

  public boolean pickLatestImage() {
    List<RecentImageInfo> imgInfoList =
      RecentImageUtil.pickRecentImage(popupContentView.getContext());
    ResourceHelper.PreferencesProxy preference =
      ResourceHelper.getPreferencesProxy("tt_voice_app");
    // The path of the image offered last time is kept in preferences so the same image is not
    // offered twice.
    String lastPickUpRecentImagePath =
      preference.getString("last_pick_up_recent_image", "");
    boolean enable_show = false;
    if (!ListUtils.isEmpty(imgInfoList)) {
      // The first entry is treated as the newest image.
      RecentImageInfo imgInfo = imgInfoList.get(0);
      Log.d(TAG, " pick latest image info. ");
      // addedTime is compared in seconds. An image added 45 s ago is past the 30 s window and is
      // skipped, while one added 10 s ago passes.
      if (System.currentTimeMillis() / 1000L - imgInfo.addedTime > 30L) {
        Log.d(TAG, " skip. cause latest image added in long time ago");
        enable_show = false;
      } else if (lastPickUpRecentImagePath.equals(imgInfo.path)) {
        Log.d(TAG, " skip. cause latest image equal old picked info.");
        enable_show = false;
      } else {
        // A thumbnail is preferred. Otherwise the full image is decoded and scaled to the chat
        // icon size.
        if (!(StringUtils.isBlank(imgInfo.thumbPath))) {
          Log.d(TAG, " use thumb to preview, path = " + imgInfo.thumbPath);
          previewBitmap = BitmapFactory.decodeFile(imgInfo.thumbPath);
        } else {
          if (StringUtils.isBlank(imgInfo.path)) {
            Log.d(TAG, "skip. cause can't find valid path in the pick up image info.");
            // Returns straight away, with no preview decoded.
            return false;
          }

          Log.d(TAG, " use original image to generate preview, path = " + imgInfo.path);
          int height = (int)popupContentView.getContext().getResources().getDimension(R.dimen.chat_msg_list_icon_size);
          previewBitmap = GABitmapUtil.decodeScaledBitmap(imgInfo.path, height);
        }
        // A null bitmap means the file could not be decoded, for example because it was deleted.
        // The path is not recorded in that case, so the image can be offered again later.
        if (previewBitmap == null) {
          Log.d(TAG, " skip. latest image may be deleted.");
          enable_show = false;
        } else {
          // The path is saved only after a successful decode, and saving it stops the same image
          // from being offered next time.
          preference.putString("last_pick_up_recent_image", imgInfo.path);
          selectedImage = imgInfo;
          enable_show = true;
        }
      }
    } else {
      Log.d(TAG, " skip. none of  latest added image been found.");
      enable_show = false;
    }
    return enable_show;
  }

  public void setListener(RecentImageListener listener) {
    this.listener = listener;
  }

  public final void show(int yOffset) {
    // Nothing is shown unless pickLatestImage produced a bitmap.
    if ((this.popupWindow == null) || (this.previewBitmap == null)) {
      return;
    }
    this.previewImageView.setImageBitmap(this.previewBitmap);
    Pair pair = TimeUtils.getPopupAnchoredPosition(this.parentView, 0, yOffset);
    this.popupWindow.showAtLocation(this.anchorView, 8388693
    , ((Integer)pair.first).intValue(), ((Integer) pair.second).intValue());
  }

  public final void dismiss() {
    if (this.popupWindow == null) {
      return;
    }
    try {
      // A failure to dismiss is logged and swallowed so the bitmap cleanup below still runs.
      this.popupWindow.dismiss();
    } catch (Exception e) {
      Log.e(TAG, e.getMessage());
    }

    // The image view is cleared before the bitmap is recycled, so it never draws a recycled
    // bitmap.
    this.previewImageView.setImageBitmap(null);
    if (this.previewBitmap != null) {
      if (!(this.previewBitmap.isRecycled())) {
        this.previewBitmap.recycle();
      }
      this.previewBitmap = null;
    }
    this.selectedImage = null;
  }
}
