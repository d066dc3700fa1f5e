/*
 * Previews an image file, given by path, in the body of a TTDialogFragment. The file is decoded
 * and scaled to the dialog_img_preview_width dimension. A blank path or a failed decode shows a
 * grey background instead. The bitmap already in the view is recycled before each replacement and
 * again on dismiss. setImagePath may be called before or after the view exists, because
 * createContentView calls refreshImage.
 */
package com.rennonix.ga.client.widget.base.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.StringUtils;
import com.rennonix.ga.plugin.util.GABitmapUtil;

public class ImagePreviewDialogFragment extends TTDialogFragment {
    private static final String TAG = ImagePreviewDialogFragment.class.getSimpleName();

    private ImageView imageView;
    /**
     * Null until setImagePath is called; a blank value selects the default image.
     */
    private String imagePath = null;

    /**
     * Create an image preview dialog with the title specified, cancelled when touched outside.<br>
     * 生成一个指定标题的图片预览对话框，触摸对话框外时取消。
     */
    public static ImagePreviewDialogFragment newInstance(String imagePath) {
        ImagePreviewDialogFragment fragment = new ImagePreviewDialogFragment();
        // The path is only used as the dialog title here; the image loads once setImagePath is
        // called.
        fragment.setTitle(imagePath);
        fragment.setCancelOnTouchOutside(true);
        return fragment;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fgm_dialog_img_preview_content, parent, false);
        imageView = (ImageView) contentView.findViewById(R.id.preview_image);
        refreshImage();
        return contentView;
    }

    /**
     * Get path of the image file loaded.<br>
     * 获取当前加载图片的路径。
     */
    public String getImagePath() {
        return imagePath;
    }

    /**
     * Specify the path of the image file to display.<br>
     * 指定要预览图片文件的路径。
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        refreshImage();
    }

    private void refreshImage() {
        if (StringUtils.isBlank(this.imagePath)) {
            showDefaultImage();
        } else {
            // Without a view, only the path is kept; createContentView loads it later.
            if (imageView != null) {
                // The dimension is already in pixels and is passed as the target width.
                float imageViewWidth = getResources().getDimension(R.dimen.dialog_img_preview_width);
                Bitmap bm = GABitmapUtil.decodeScaledBitmap(this.imagePath, (int) imageViewWidth);
                if (bm != null) {
                    // The previous bitmap is released only once the new one decoded, right before
                    // the swap.
                    releaseImage();
                    imageView.setImageBitmap(bm);
                } else {
                    Log.d(TAG, "fail to decode bitmap, fill with default view.");
                    showDefaultImage();
                }
            }
        }
    }

    private void showDefaultImage() {
        if (imageView != null) {
            releaseImage();
            // The image drawable was just cleared by releaseImage, so this opaque grey background
            // is what shows.
            imageView.setBackgroundColor(0xFFCCCCCC);
        }
    }

    private void releaseImage() {
        if (imageView != null) {
            // The drawable is detached from the view before its bitmap is recycled, so the view
            // never holds a recycled bitmap.
            Drawable d = imageView.getDrawable();
            imageView.setImageDrawable(null);
            if (d != null) {
                try {
                    // A drawable that is not a BitmapDrawable makes the cast throw; the exception
                    // is logged and that drawable is left as is.
                    Bitmap bm = ((BitmapDrawable) d).getBitmap();
                    recycleBitmap(bm);
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void recycleBitmap(Bitmap bm) {
        // Skips null and already-recycled bitmaps, so repeated releases do nothing.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void dismiss() {
        // Declared final so subclasses keep the release step; the base dismiss runs first, then
        // the shown bitmap is recycled.
        super.dismiss();
        releaseImage();
    }
}
