/*
 * Shows the album's buckets in a ListView, filled from AlbumManager's bucket list once the
 * activity is created. If the host activity implements BucketItemClickListener, it is captured in
 * onAttach as the callback. BucketListAdapter is both the list's adapter and its item-click
 * listener. A BucketPictureEventListener is registered with EventCenter under this fragment as
 * source, and willRemoveEventSourceOnPause returning true asks the base class to drop it on pause.
 * Helper classes reach private state through the static accessors.
 */
package com.rennonix.ga.client.picture;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.client.common.app.BaseFragment;

import unnamed.AlbumManager;
import unnamed.BucketItemClickListener;
import unnamed.BucketListAdapter;
import unnamed.BucketPictureEventListener;
import unnamed.FileBitmapLoader;

public class BucketFragment extends BaseFragment {

    private ListView listView;
    private BucketListAdapter adapter;
    /**
     * Stays null when the host activity does not implement BucketItemClickListener, so anything
     * reading it through getCallback must allow for null.
     */
    private BucketItemClickListener callback;
    private FileBitmapLoader imageAdapter;
    /**
     * Thumbnail edge in pixels, read from R.dimen.album_thumbnail_size and handed to
     * FileBitmapLoader.
     */
    private int imageSize;
    /**
     * Starts at 0 and changes only through the static setCurrentIndex.
     */
    private int currentIndex = 0;

    IPictureEvent pictureEventHandler = new BucketPictureEventListener(this);

    public static BucketFragment newInstance() {
        return new BucketFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof BucketItemClickListener) {
            callback = (BucketItemClickListener) activity;
        }
    }

    @Override
    protected void addEvents() {
        super.addEvents();
        EventCenter.addHandlerWithSource(this, pictureEventHandler);
    }

    @Override
    protected boolean willRemoveEventSourceOnPause() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, and the view returned here becomes getView(),
        // which setupListView depends on.
        return inflater.inflate(R.layout.fragment_bucket_list, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Done here rather than in onCreate because getResources, getActivity and getView all need
        // the activity attached and the view created.
        imageSize = getResources().getDimensionPixelSize(R.dimen.album_thumbnail_size);
        imageAdapter = new FileBitmapLoader(getActivity(), imageSize);
        setupListView();
    }

    private void setupListView() {
        // Requires onCreateView to have returned a view containing R.id.listView; before that,
        // getView() is null.
        listView = (ListView) getView().findViewById(R.id.listView);
        adapter = new BucketListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // The adapter is attached first and given its data last, as a snapshot of the bucket list
        // at this moment.
        adapter.setBuckets(AlbumManager.getInstance().getBucketList());
    }

    /**
     * Static accessors give the list adapter and the event listener access to private fields.
     */
    public static BucketListAdapter getAdapter(BucketFragment fragment) {
        return fragment.adapter;
    }

    public static FileBitmapLoader getImageAdapter(BucketFragment fragment) {
        return fragment.imageAdapter;
    }

    public static BucketItemClickListener getCallback(BucketFragment fragment) {
        return fragment.callback;
    }

    public static int getCurrentIndex(BucketFragment fragment) {
        return fragment.currentIndex;
    }

    public static void setCurrentIndex(BucketFragment fragment, int index) {
        fragment.currentIndex = index;
    }

}
