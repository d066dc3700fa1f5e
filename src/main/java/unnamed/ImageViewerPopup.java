package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

import com.rennonix.ga.base.config.AppConfig;
import com.rennonix.ga.base.util.FileUtils;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.ResourceHelper;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Full-screen image viewer that hosts either a zoomable static image or a gif preview.
 * Displays a control bar on long press to save the image.
 */
public class ImageViewerPopup implements ContentView {

    /** Reference to the outer popup window hosting the viewer. */
    private BasePopup popupWindow;

    /** Cached content local path being displayed. */
    private String imagePath;

    /** Metadata describing message and attachment location. */
    private ChatMessage imageData;

    /** Root container view that inflates the viewer layout. */
    ViewGroup rootView;

    /** Control bar revealed after long press for actions. */
    View controlBar;

    /** Touch-aware view supporting pinch zoom and panning. */
    private ImageViewTouch imageView;

    /** Dedicated view to display animated GIF content. */
    private GifImageView gifView;

    /** Progress indicator rendered during download. */
    ProgressBar progressBar;

    /** Declared type of the image used to choose loading strategy. */
    private int imageType;

    /** Whether the current image has finished loading. */
    boolean imageLoaded = false;

    private static final String TAG = ImageViewerPopup.class.getSimpleName();

    /** Cached position of the last touch down for positioning the control bar. */
    int touchX;
    int touchY;
    /** Touch listener storing last press coordinates. */
    private View.OnTouchListener touchListener;
    /** Long click listener that reveals the action bar. */
    private View.OnLongClickListener longClickListener;
    /** Click listener that hides the control bar or dismisses the popup. */
    private View.OnClickListener clickListener;

    /**
     * Construct the viewer and eagerly load the content for display.
     *
     * @param context context hosting the popup
     * @param imageData metadata with source paths
     */
    public ImageViewerPopup(Context context, ChatMessage imageData) {
        try {
            // Works on the object returned by cloneMessage; if cloning is refused, the caller's
            // instance is used and then shared with the caller.
            this.imageData = imageData.cloneMessage();
        } catch (CloneNotSupportedException e) {
            Log.e(TAG, "exception = ", e);
            this.imageData = imageData;
        }
        // Without atDescription the type is 0, which showImage treats as a static image and
        // saveImageWithType maps to ".jpg".
        this.imageType = imageData.atDescription != null ? imageData.atDescription.msgType : 0;
        // The constructor inflates, binds and may start a download before returning.
        initView(context);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Inflate layout and wire the popup window with gestures and decode logic.
     */
    private void initView(Context context) {
        // Inflated with no parent; getView() must return this root before the popup is created
        // below.
        this.rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.float_image_detail_view, null);
        // Both sizes are -1, the MATCH_PARENT value; the inflated root becomes the popup content.
        this.popupWindow = new BasePopup(getView(), -1, -1);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_background)));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setFocusable(true);
        // Order matters: listeners attach to the views found first, and loading uses imageView and
        // progressBar.
        findViews();
        bindListeners();
        loadImageFromData();
    }

    /**
     * Lookup required child views and configure sensible defaults.
     */
    private void findViews() {
        this.imageView = (ImageViewTouch) this.rootView.findViewById(R.id.imageshow_image);
        this.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        this.gifView = (GifImageView) this.rootView.findViewById(R.id.imageshow_gif);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progressBar);
        this.controlBar = this.rootView.findViewById(R.id.btn_save);
    }

    /**
     * Bind long-click, tap, and touch listeners to various surfaces.
     */
    private void bindListeners() {
        this.longClickListener = new LongClickDragListener(this);
        this.clickListener = new ToggleBarClickListener(this);
        this.touchListener = new TouchPositionListener(this);
        // The zoomable view gets a single-tap listener instead of the click listener used by the
        // gif view and root.
        this.imageView.setSingleTapListener(new SingleTapDismissListener(this));
        this.imageView.setOnLongClickListener(this.longClickListener);
        // The touch listener returns false, so recording the press point does not block zoom, tap
        // or long-press handling.
        this.imageView.setOnTouchListener(this.touchListener);
        this.gifView.setOnClickListener(this.clickListener);
        this.gifView.setOnTouchListener(this.touchListener);
        this.gifView.setOnLongClickListener(this.longClickListener);
        this.rootView.setOnClickListener(this.clickListener);
        this.controlBar.setOnClickListener(new ShowBarClickListener(this));
    }

    /**
     * Hide the control bar if visible.
     */
    final boolean hideControlBar() {
        // Returns true only when a visible bar was hidden. Tap handlers dismiss only on false, so
        // the first tap hides the bar and the next closes.
        boolean barWasVisible = false;
        if (this.controlBar.getVisibility() == View.VISIBLE) {
            this.controlBar.setVisibility(View.GONE);
            barWasVisible = true;
        }
        return barWasVisible;
    }

    /**
     * Show the popup at the given location.
     *
     * @param anchor view anchor reference
     * @param gravity popup gravity
     * @param x horizontal offset
     * @param y vertical offset
     */
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        this.popupWindow.showAtLocation(anchor, gravity, x, y);
    }

    /**
     * Forward dismissal callbacks to the popup.
     */
    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        this.popupWindow.setOnDismissListener(listener);
    }

    /**
     * Dismiss the popup window.
     */
    public void dismissPopup() {
        this.popupWindow.dismiss();
    }

    /**
     * Query popup visibility status.
     *
     * @return true if the popup is currently shown
     */
    public boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    /**
     * Show the local image if present, otherwise load the thumbnail and download the attachment.
     */
    private void loadImageFromData() {
        // sessionAccount is read as a local file path. If it and thumbPath are both empty, nothing
        // is shown and no download starts.
        if (!TextUtils.isEmpty(this.imageData.sessionAccount)) {
            showImage(this.imageData.sessionAccount);
        } else if (!TextUtils.isEmpty(this.imageData.thumbPath)) {
            // The thumbnail fills imageView while the full attachment downloads.
            ManagerProxy.getManager(ImageLoader2.class).loadImage(this.rootView.getContext(), this.imageData.thumbPath, this.imageView, 0);
            downloadImage();
        }
    }

    /**
     * Decode and display the source file depending on the media type.
     */
    protected void showImage(String path) {
        this.imagePath = path;
        if (this.imageType == 2) {
            // Gif content is marked loaded before decoding, so saving can still copy the file if
            // the decode fails.
            this.imageLoaded = true;
            this.imageView.setVisibility(View.GONE);
            this.gifView.setVisibility(View.VISIBLE);
            try {
                GifDrawable gifDrawable = new GifDrawable(path);
                this.gifView.setImageDrawable(gifDrawable);
            } catch (IOException e) {
                Log.e("ImageShowerActivity", "decode gif failed path = " + path);
                ToastDialog.makeText(gifView.getContext(), R.string.toast_gif_decode_failed).dismiss();
            }
        } else {
            this.imageView.setVisibility(View.VISIBLE);
            this.gifView.setVisibility(View.GONE);
            // Decodes sampled toward 1080 by 1080 to limit memory; a null bitmap means the file
            // could not be decoded.
            Bitmap bitmap = ResourceBitmapLoader.decodeSampledFile(path, 1080, 1080, null);
            if (bitmap != null) {
                this.imageView.setImageBitmap(bitmap, null, -1.0f, -1.0f);
                this.imageLoaded = true;
                return;
            }
            // Downloads only if nothing has loaded yet. The download callback sets imageLoaded
            // before calling here, so a bad downloaded file does not trigger another download.
            if (!this.imageLoaded) {
                downloadImage();
            }
        }
    }

    /**
     * Enqueue background download of the attachment for the current message.
     */
    private void downloadImage() {
        // Progress is shown before the request. A false return means the request was refused
        // immediately; otherwise DownloadResultCallback4 hides progress when the result arrives.
        this.progressBar.setVisibility(View.VISIBLE);
        if (!ManagerProxy.getManager(ChatService.class).downloadAttachment(this.imageData.getPeerAccount(), this.imageData.contentIndex, this.imageData.subIndex, this.imageData.content, new DownloadResultCallback4(this, this.rootView.getContext()))) {
            this.progressBar.setVisibility(View.GONE);
            ToastDialog.makeText(this.rootView.getContext(), R.string.toast_image_download_failed).dismiss();
        }
    }

    /**
     * Trigger save operation if the image has loaded.
     */
    final void saveImage() {
        // Saving needs a loaded image. The path set by showImage is preferred, then
        // sessionAccount; with both empty nothing happens and no message is shown.
        if (!this.imageLoaded) {
            ToastDialog.makeText(getView().getContext(), R.string.image_save_not_loaded).dismiss();
        } else if (!TextUtils.isEmpty(this.imagePath)) {
            saveImageWithType(this.imagePath);
        } else if (!TextUtils.isEmpty(this.imageData.sessionAccount)) {
            saveImageWithType(this.imageData.sessionAccount);
        }
    }

    /**
     * Persist the current image to disk with a file extension matching its type.
     */
    private void saveImageWithType(String path) {
        // Unknown types fall back to ".jpg"; type 1 gives ".png" and type 2 ".gif".
        String extension = ".jpg";
        switch (this.imageType) {
            case 0:
                extension = ".jpg";
                break;
            case 1:
                extension = ".png";
                break;
            case 2:
                extension = ".gif";
                break;
        }
        saveImageToFile(getView().getContext(), path, extension);
    }

    /**
     * Copy the image into the app's persistence directory and register the copy with the media scanner.
     */
    public void saveImageToFile(Context context, String srcPath, String extension) {
        // Nothing happens, and no message is shown, when external storage is not mounted.
        if (ImageFileUtils.isExternalStorageMounted(context)) {
            String dstDirPath = AppConfig.getFileConfig().getAppPersistenceDirPath("TT");
            // Produces a name such as "img_<current millis>.png". Two saves in the same
            // millisecond with the same extension get the same name.
            String fileName = "img_" + System.currentTimeMillis() + extension;
            // Plain concatenation, so the directory path must already end with a separator.
            String dstPath = dstDirPath + fileName;
            if (FileUtils.copyFile(srcPath, dstPath)) {
                ToastDialog.makeText(context, context.getString(R.string.image_saved_to, dstPath)).dismiss();
                // After a successful copy the file is scanned for the media store and its path is
                // recorded in preferences.
                ImageFileUtils.scanMediaFile(context, dstPath);
                ResourceHelper.getPreferencesProxy("tt_voice_app").putString("last_pick_up_recent_image", dstPath);
                return;
            }
            ToastDialog.makeText(context, context.getString(R.string.image_save_failed)).dismiss();
        }
    }
}
