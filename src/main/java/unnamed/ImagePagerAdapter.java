/*
 * Supplies the pages of the full screen picture pager from the activity's image list. Each page
 * inflates a zoomable view, decodes the item's file on the calling thread with a 1080 size cap,
 * and fits it to the screen. One shared single tap listener toggles the activity's title bar. Each
 * page is its own inflated view, added on creation and removed on destroy, and no page state is
 * saved.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.client.picture.ImagePagerActivity;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.IOException;

public class ImagePagerAdapter extends PagerAdapter {
    final ImagePagerActivity activity;
    private LayoutInflater inflater;
    /**
     * A single listener instance serves every page.
     */
    ImageViewTouch.OnImageViewTouchSingleTapListener tapListener = new TitleBarToggleListener(this);

    public ImagePagerAdapter(ImagePagerActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so instantiateItem is never asked to index it.
        return activity.images == null ? 0 : activity.images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the container explicitly further
        // down.
        View imageLayout = inflater.inflate(R.layout.item_picture_pager, view, false);

        ImageViewTouch imageView = (ImageViewTouch) imageLayout.findViewById(R.id.image);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        imageView.setSingleTapListener(tapListener);

        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

        // A new Matrix is the identity, so the matrix passed to setImageBitmap below is null.
        Matrix normalizedMatrix = new Matrix();

        final ImageItem item = activity.images.get(position);
        if (!TextUtils.isEmpty(item.imagePath)) {
            try {
                spinner.setVisibility(View.VISIBLE);
                // If the decode throws, the spinner shown just above stays visible and the page
                // has no image.
                Bitmap resizeBitmap = GABitmapUtil.resizeImageMaxSize(item.imagePath, 1080);
                spinner.setVisibility(View.GONE);
                Matrix matrix = normalizedMatrix.isIdentity() ? null : normalizedMatrix;
                imageView.setImageBitmap(resizeBitmap, matrix, -1f, -1f);
            } catch (IOException e) {
                Log.d(activity.tag, "e = " + e);
                e.printStackTrace();
            }
        }
        // The returned object must be this same view, because isViewFromObject matches pages by
        // identity.
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Null saves nothing and restoreState ignores its input, so pages are always rebuilt from
        // the image list.
        return null;
    }
}
