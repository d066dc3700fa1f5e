/*
 * Shows one album photo full screen. onCreateView reads the photo and album name from the fragment
 * arguments, registers a download event handler, shows the progress bar and asks GuildAlbumService
 * to download the full-size photoUrl. A zoomable ImageViewTouch and a GifImageView share the
 * layout, and taps on either go through listener objects. The host activity supplies the tap
 * callback in onAttach. Static accessors expose this fragment's private views, data and helpers to
 * outside code, such as those listener objects.
 */
package com.rennonix.ga.client.guild.album;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.rennonix.ga.R;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.model.guild.GuildPhotoInfo;
import com.rennonix.ga.service.guild.IGuildAlbumEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.FragmentSingleTapListener;
import unnamed.FragmentClickListener;
import unnamed.PhotoDownloadListener;
import unnamed.PhotoLoadListener;
import unnamed.SingleTapListener;
import unnamed.ManagerProxy;
import unnamed.GuildAlbumService;
import unnamed.ImageLoader2;

public class GuildAlbumPhotoFragment extends BaseFragment {

    public static String TAG = GuildAlbumPhotoFragment.class.getSimpleName();
    private View rootView;
    private ProgressBar progressBar;
    private ImageViewTouch photoView;
    private GifImageView gifView;
    private String albumName;
    private GuildPhotoInfo photoInfo;
    private SingleTapListener callback;
    /**
     * Built when the fragment is constructed, so it already exists when onCreateView registers it
     * with EventCenter.
     */
    private IGuildAlbumEvent.IGuildAlbumPhotoDownloadEvent downloadEventListener = new PhotoDownloadListener(this);

    public static SingleTapListener getCallback(GuildAlbumPhotoFragment fragment) {
        return fragment.callback;
    }

    public static void loadImageFile(GuildAlbumPhotoFragment fragment, File file, ImageView imageView) {
        fragment.loadImage2(file, imageView);
    }

    public static GuildPhotoInfo getPhotoInfo(GuildAlbumPhotoFragment fragment) {
        return fragment.photoInfo;
    }

    public static void hideProgressOf(GuildAlbumPhotoFragment fragment) {
        fragment.hideProgress();
    }

    public static GifImageView getGifView(GuildAlbumPhotoFragment fragment) {
        return fragment.gifView;
    }

    public static ImageViewTouch getPhotoView(GuildAlbumPhotoFragment fragment) {
        return fragment.photoView;
    }

    public static String getAlbumName(GuildAlbumPhotoFragment fragment) {
        return fragment.albumName;
    }

    public static void showPlaceholderOf(GuildAlbumPhotoFragment fragment) {
        fragment.showPlaceholder();
    }

    /**
     * The photo and album name travel in the arguments bundle, which the framework keeps when it
     * recreates the fragment. onCreateView reads them back under these same keys.
     */
    public static GuildAlbumPhotoFragment newInstance(GuildPhotoInfo guildPhotoInfo, String albumName) {
        GuildAlbumPhotoFragment fragment = new GuildAlbumPhotoFragment();
        Bundle args = new Bundle();
        args.putParcelable("extra_photo", guildPhotoInfo);
        args.putString("extra_album_name", albumName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_guild_album_photo_show, container, false);
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.photo_progress);
        this.photoView = (ImageViewTouch) this.rootView.findViewById(R.id.photo_image);
        this.photoView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        this.gifView = (GifImageView) this.rootView.findViewById(R.id.gif_image);
        Bundle arguments = getArguments();
        EventCenter.addHandlerWithSource(this, this.downloadEventListener);
        // The progress bar is shown before the download is requested and stays until hideProgress
        // runs.
        showProgress();
        // Without arguments, no download is requested and the progress bar stays visible.
        if (arguments != null) {
            this.albumName = arguments.getString("extra_album_name");
            this.photoInfo = ((GuildPhotoInfo) arguments.getParcelable("extra_photo"));
            String photoUrl = this.photoInfo.photoUrl;
            String thumbUrl = this.photoInfo.thumbUrl;
            // Only the full-size photoUrl is requested here; the thumbnail URL is read but not
            // passed on.
            ManagerProxy.getManager(GuildAlbumService.class).downloadPhoto(photoUrl);
        }
        this.photoView.setSingleTapListener(new FragmentSingleTapListener(this));
        this.gifView.setOnClickListener(new FragmentClickListener(this));
        return this.rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is set only if the host activity implements SingleTapListener, as
        // GuildAlbumPhotoShowActivity does; otherwise it stays null.
        if ((activity instanceof SingleTapListener)) {
            this.callback = ((SingleTapListener) activity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showPlaceholder() {
        this.photoView.setVisibility(View.VISIBLE);
        // The failure placeholder goes into the zoom view, and the gif view is hidden so only one
        // of the two is visible.
        this.photoView.setImageResource(R.drawable.photo_load_failed_placeholder);
        this.gifView.setVisibility(View.GONE);
    }

    private void showProgress() {
        // progressBar is null until onCreateView runs, so this check makes an early call a no-op.
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.GONE);
        }
    }

    private void loadImage2(File file, ImageView imageView) {
        // Loads the file by its absolute path through ImageLoader2 into whichever view is given,
        // zoom or gif, and reports back through PhotoLoadListener.
        ManagerProxy.getManager(ImageLoader2.class).loadImage(getActivity(), file.getAbsolutePath(), imageView, 0, new PhotoLoadListener(this));
    }
}
