package unnamed;

import android.view.View;

/**
 * Opens the image detail screen at an image index, unless the interceptor consumes the click.
 */
class ImageClickListener2 implements View.OnClickListener {

    final ImageGridAdapter adapter;
    final int position;

    ImageClickListener2(ImageGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // A null interceptor never blocks the click. An interceptor that returns true stops the
        // navigation.
        if (adapter.interceptor == null || !adapter.interceptor.intercept()) {
            NavigationUtil.startImageDetailActivity(adapter.context, adapter.extraUrls, adapter.imageUrls, position);
        }
    }
}
