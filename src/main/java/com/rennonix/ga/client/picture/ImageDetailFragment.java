/*
 * One page of the image viewer. It shows the thumbnail at once and then the original image in an
 * ImageViewTouch fitted to the screen, alongside a GifImageView. onCreateView registers a
 * photo-download event handler with EventCenter, reads "thumb_url" and "original_url" from the
 * arguments, starts both loads, and wires tap and long-press listeners. An original whose path
 * starts with "/" is loaded directly through ImageLoader2; any other original shows the progress
 * bar and is requested from GuildAlbumService. The listener classes receive this fragment and use
 * the static accessors to reach its private views and helpers.
 */
package com.rennonix.ga.client.picture;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.dialog.TTListDialog;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.droidsonroids.gif.GifImageView;

import unnamed.GuildAlbumService;
import unnamed.ImageBackClickListener;
import unnamed.ImageBackListener;
import unnamed.ImageDialogItemClickListener;
import unnamed.ImageDownloadListener;
import unnamed.ImageLongClickListener2;
import unnamed.ImageUrlDownloadCallback;
import unnamed.DialogDismissClickListener7;
import unnamed.ImageLoader2;
import unnamed.ManagerProxy;

public class ImageDetailFragment extends BaseFragment {

    private ImageViewTouch imageView;
    private GifImageView gifImageView;
    private ProgressBar progressBar;
    private View rootView;
    private String originalUrl;
    private String thumbUrl;
    /**
     * Created fresh in readArguments only when arguments exist; without arguments it stays null.
     */
    private Map<String, String> cacheMap;
    /**
     * Starts at 0 and changes only through the static setCurrentIndex.
     */
    private int currentIndex = 0;

    /**
     * A single instance is shared by both image views in bindListeners.
     */
    private View.OnLongClickListener longClickListener = new ImageLongClickListener2(this);

    private IGuildAlbumEvent.IGuildAlbumPhotoDownloadEvent downloadEventHandler = new ImageDownloadListener(this);

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, so the pager's container adds it itself.
        rootView = inflater.inflate(R.layout.fragment_image_detail, container, false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        imageView = (ImageViewTouch) rootView.findViewById(R.id.image);
        imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        gifImageView = (GifImageView) rootView.findViewById(R.id.gif_image);

        // Registered before readArguments, which may request the download of the original.
        EventCenter.addHandlerWithSource(this, downloadEventHandler);
        // Needs progressBar and imageView, which are looked up above, because loading starts
        // inside readArguments.
        readArguments();
        imageView.setSingleTapListener(new ImageBackListener(this));
        gifImageView.setOnClickListener(new ImageBackClickListener(this));

        bindListeners();
        return rootView;
    }


    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, no image is loaded and the URLs stay null.
        if (bundle != null) {
        	thumbUrl = bundle.getString("thumb_url");
            originalUrl = bundle.getString("original_url");
            cacheMap = new HashMap<>();
            // The thumbnail is requested first, so something is on screen while the original is
            // still loading or downloading.
            loadThumbnail();
            loadOriginal();
            
        }
    }


    /**
     * The labels are "save picture" at index 0 and "report" at index 1. The item listener gets the
     * dialog and photoUrl, and a separate listener handles plain clicks on the dialog.
     */
    private void showOptionsDialog(final String photoUrl) {
        final List<String> labels = new ArrayList<>();
        labels.add(getString(R.string.save_picture));
        labels.add(getString(R.string.report));
        TTListDialog optionsDialog = TTListDialog.showStringListNoTitle(getActivity(), getFragmentManager(), labels);
        optionsDialog.setOnItemClickListener(new ImageDialogItemClickListener(this, optionsDialog, photoUrl));
        optionsDialog.setOnClickListener(new DialogDismissClickListener7(this, optionsDialog));
        optionsDialog.show(getFragmentManager(), null);
    }


	/**
	 * originalUrl must be non-null here; a missing "original_url" argument makes startsWith throw.
	 */
	private void loadOriginal() {
		// 本地路径直接加载，否则先下载原图
		if (originalUrl.startsWith("/")) {
			// For a local file, the same path serves both as the source to load and as the
			// original URL passed to the callback.
			loadPhoto(originalUrl, originalUrl, imageView);
		} else {
			// Within this class the progress bar is hidden only through the static hideProgress
			// accessor.
			showProgress();
			ManagerProxy.getManager(GuildAlbumService.class).downloadPhoto(originalUrl);
		}
	}

	private void loadThumbnail() {
		// Loads into the zoomable view with 0 passed as the last argument, and no callback is
		// attached.
		ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), thumbUrl, imageView, 0);
	}
   

	private void bindListeners() {
        imageView.setOnLongClickListener(longClickListener);
        gifImageView.setOnLongClickListener(longClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showProgress() {
        // The null check covers calls made before onCreateView has assigned progressBar.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Forces the zoomable view visible and the GIF view gone, so the failure drawable is the only
     * image on screen.
     */
    private void showErrorPlaceholder() {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.photo_load_failed_placeholder);
        gifImageView.setVisibility(View.GONE);
    }

    /**
     * The url argument is what gets loaded; originalUrl travels separately to
     * ImageUrlDownloadCallback.
     */
    private void loadPhoto(String url, final String originalUrl, ImageView imageView) {
        ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), url, imageView, 0, new ImageUrlDownloadCallback(this, originalUrl));
    }

    /**
     * Static accessors give the download and click listeners access to private members.
     */
    public static String getOriginalUrl(ImageDetailFragment fragment) {
        return fragment.originalUrl;
    }

    /**
     * Returns the thumbnail URL.
     */
    public static String getFallbackUrl(ImageDetailFragment fragment) {
        return fragment.thumbUrl;
    }

    public static Map<String, String> getCacheMap(ImageDetailFragment fragment) {
        return fragment.cacheMap;
    }

    public static int getCurrentIndex(ImageDetailFragment fragment) {
        return fragment.currentIndex;
    }

    public static void setCurrentIndex(ImageDetailFragment fragment, int index) {
        fragment.currentIndex = index;
    }

    public static ImageViewTouch getImageView(ImageDetailFragment fragment) {
        return fragment.imageView;
    }

    public static GifImageView getGifImageView(ImageDetailFragment fragment) {
        return fragment.gifImageView;
    }

    public static void hideProgress(ImageDetailFragment fragment) {
        fragment.hideProgress();
    }

    public static void showErrorPlaceholder(ImageDetailFragment fragment) {
        fragment.showErrorPlaceholder();
    }

    public static void showOptionsDialog(ImageDetailFragment fragment, String photoUrl) {
        fragment.showOptionsDialog(photoUrl);
    }

    public static void loadPhoto(ImageDetailFragment fragment, String url, String originalUrl, ImageView imageView) {
        fragment.loadPhoto(url, originalUrl, imageView);
    }

}
