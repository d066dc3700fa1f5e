/*
 * Shows a guild's album photos in a grid. The guild id and detail info come from the arguments
 * bundle built by newInstance. onCreateView inflates the layout once and wires the grid, the
 * adapter and the activity's scroll view. onViewCreated then fills the adapter from the photo list
 * GuildAlbumService already holds and requests a page from the service with an
 * AlbumPhotosCallback. The static accessors take the fragment as a parameter, so code outside the
 * instance can read and change its paging state, photo lists, adapter and album layout.
 */
package com.rennonix.ga.client.guild.home.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.BaseFragment;
import com.rennonix.ga.client.widget.base.VolatileGapGrid;
import com.rennonix.ga.model.guild.GuildDetailInfo;
import com.rennonix.ga.model.guild.GuildPhotoInfo;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.AlbumPhotoAdapter;
import unnamed.AlbumPhotosCallback;
import unnamed.AlbumScrollTouchListener;
import unnamed.GuildAlbumService;
import unnamed.ManagerProxy;

public class GuildAlbumHomeFragment extends BaseFragment {
    private static final String TAG = GuildAlbumHomeFragment.class.getSimpleName();
    private View rootView = null;
    private long guildId;
    private GuildDetailInfo guildInfo;
    private LinearLayout albumLayout;
    private VolatileGapGrid albumGrid;
    private ScrollView scrollView;

    private ArrayList<GuildPhotoInfo> defaultAlbumPhotos;
    private ArrayList<GuildPhotoInfo> photoList;

    /**
     * Created when the field is initialized, so one adapter serves the whole fragment instance and
     * is set again on each grid that initViews finds.
     */
    private AlbumPhotoAdapter adapter = new AlbumPhotoAdapter(this, null);

    /**
     * Paging state sent with each photo request: it starts at offset 0 with pages of 100 photos.
     */
    private int pageIndex = 0;
    private int offset = 0;
    private int pageSize = 100;

    public static int setPageIndex(GuildAlbumHomeFragment fragment, int index) {
        fragment.pageIndex = index;
        return index;
    }

    public static void loadPhotos(GuildAlbumHomeFragment fragment, long guildId, int offset, int pageSize) {
        fragment.loadPhotos(guildId, offset, pageSize);
    }

    /**
     * Post-increment: it returns the current index and then advances the field. With pageIndex at
     * 0 the caller gets 0 and the field becomes 1.
     */
    public static int nextPageIndex(GuildAlbumHomeFragment fragment) {
        return fragment.pageIndex++;
    }

    public static int getPageIndex(GuildAlbumHomeFragment fragment) {
        return fragment.pageIndex;
    }

    public static int setOffset(GuildAlbumHomeFragment fragment, int offset) {
        fragment.offset = offset;
        return offset;
    }

    public static int getOffset(GuildAlbumHomeFragment fragment) {
        return fragment.offset;
    }

    public static int getPageSize(GuildAlbumHomeFragment fragment) {
        return fragment.pageSize;
    }

    public static ArrayList<GuildPhotoInfo> getPhotoList(GuildAlbumHomeFragment fragment) {
        return fragment.photoList;
    }

    public static AlbumPhotoAdapter getAdapter(GuildAlbumHomeFragment fragment) {
        return fragment.adapter;
    }

    public static ArrayList<GuildPhotoInfo> setPhotoList(GuildAlbumHomeFragment fragment, ArrayList<GuildPhotoInfo> photoList) {
        fragment.photoList = photoList;
        return photoList;
    }

    public static LinearLayout getAlbumLayout(GuildAlbumHomeFragment fragment) {
        return fragment.albumLayout;
    }

    public static ArrayList<GuildPhotoInfo> setDefaultAlbumPhotos(GuildAlbumHomeFragment fragment, ArrayList<GuildPhotoInfo> photos) {
        fragment.defaultAlbumPhotos = photos;
        return photos;
    }

    public static ArrayList<GuildPhotoInfo> getDefaultAlbumPhotos(GuildAlbumHomeFragment fragment) {
        return fragment.defaultAlbumPhotos;
    }

    /**
     * Both this and getLogTag return the tag field inherited from BaseFragment, not the static
     * TAG.
     */
    public static String getFragmentTag(GuildAlbumHomeFragment fragment) {
        return fragment.tag;
    }

    public static String getLogTag(GuildAlbumHomeFragment fragment) {
        return fragment.tag;
    }

    public static long getGuildId(GuildAlbumHomeFragment fragment) {
        return fragment.guildId;
    }

    /**
     * Stores the id and detail info under the same keys the activity and sibling fragments use, so
     * the system can restore them when it recreates the fragment.
     */
    public static GuildAlbumHomeFragment newInstance(long guildId, Serializable guildInfo) {
        GuildAlbumHomeFragment fragment = new GuildAlbumHomeFragment();
        Bundle args = new Bundle();
        args.putLong("com.rennonix.ga.extra.guildID", guildId);
        args.putSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY, guildInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused, so the layout is inflated and the detail info read
        // from the arguments only once per instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_guild_album, container, false);
            guildInfo = (GuildDetailInfo) getArguments().getSerializable(GuildHomeOtherActivity.DETAIL_INFO_KEY);
        }
        // Runs on every call, whether the view is new or reused, so views and listeners are looked
        // up again each time.
        initViews();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guildId = getArguments().getLong("com.rennonix.ga.extra.guildID");
        // Reads what the service already holds for this guild, without waiting for the network.
        // The album section stays hidden unless this list has at least one photo.
        defaultAlbumPhotos = (ArrayList) ManagerProxy.getManager(GuildAlbumService.class).getGuildDefaultAlbumPhotoList(guildId);
        if (defaultAlbumPhotos != null && defaultAlbumPhotos.size() > 0) {
            albumLayout.setVisibility(View.VISIBLE);
            adapter.addPhotos(defaultAlbumPhotos);
        }
        loadPhotos(guildId, offset, pageSize);
    }

    private void initViews() {
        albumGrid = (VolatileGapGrid) rootView.findViewById(R.id.album_photo_grid);
        albumGrid.setAdapter(adapter);
        // Looked up on the hosting activity, not on rootView. The activity layout must contain
        // ptr_scroll_view, or the setOnTouchListener call below throws a NullPointerException.
        scrollView = (ScrollView) getActivity().findViewById(R.id.ptr_scroll_view);
        albumLayout = (LinearLayout) rootView.findViewById(R.id.album_photo_layout);
        // Hidden here so that onViewCreated decides whether it appears; initViews must run before
        // onViewCreated touches albumLayout.
        albumLayout.setVisibility(View.GONE);

        scrollView.setOnTouchListener(new AlbumScrollTouchListener(this));
    }

    /**
     * The callback gets this fragment and the same pageSize that is sent with the request.
     */
    private void loadPhotos(long guildId, int offset, int pageSize) {
        ManagerProxy.getManager(GuildAlbumService.class).requestGuildDefaultAlbumPhotoList(guildId, offset,
                pageSize, new AlbumPhotosCallback(this, this, pageSize));
    }

}
