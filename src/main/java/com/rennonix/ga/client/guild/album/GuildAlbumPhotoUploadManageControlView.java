/*
 * Header strip listing in-progress photo uploads, with one GuildAlbumPhotoUploadView row per
 * upload id; it hides itself when no uploads are tracked. uploadingIds holds the counted uploads
 * and uploadViews maps each id to its row. createUploadView is the only place rows enter the map
 * and container, and removeUpload and updateRecords are the only places they leave. updateRecords
 * rebuilds everything from a snapshot, while updateProgress, updateViewState and removeUpload each
 * change one row.
 */
package com.rennonix.ga.client.guild.album;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.rennonix.ga.R;
import com.rennonix.ga.model.guild.GuildPhotoUploadingInfo;
import com.rennonix.ga.plugin.util.GABitmapUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.UploadItemActionListener;
import unnamed.TabSelectionListener;
import unnamed.CompletionCallback;

public class GuildAlbumPhotoUploadManageControlView extends LinearLayout {

    private Set<Integer> uploadingIds;
    private Map<Integer, GuildAlbumPhotoUploadView> uploadViews;
    private LinearLayout uploadListContainer;
    private TabSelectionListener controllerButtonsListener;

    /**
     * Static accessor that hands out the stored listener. Nothing else in this class reads it.
     */
    public static TabSelectionListener getControllerButtonsListener(GuildAlbumPhotoUploadManageControlView view) {
        return view.controllerButtonsListener;
    }

    public GuildAlbumPhotoUploadManageControlView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_guild_album_photo_upload_manage, this);
        this.uploadListContainer = ((LinearLayout)findViewById(R.id.album_community_upload_list));
        initState();
    }

    public void updateRecords(Map<Integer, GuildPhotoUploadingInfo> uploadingInfos){
        // A null map leaves the current rows and count untouched. Otherwise all rows are dropped
        // and rebuilt, so any id missing from the new map disappears.
        if (uploadingInfos != null){
            this.uploadListContainer.removeAllViews();
            this.uploadingIds.clear();
            this.uploadViews.clear();
            for(Map.Entry<Integer, GuildPhotoUploadingInfo> entry: uploadingInfos.entrySet()){
                GuildPhotoUploadingInfo uploadingInfo = entry.getValue();
                bindUploadingInfo(entry.getKey(), uploadingInfo);
            }
            updateVisibility();
        }
    }

    private void bindUploadingInfo(int uploadingId, GuildPhotoUploadingInfo uploadingInfo){
        // Null records are skipped: they are not counted and get no row.
        if (uploadingInfo != null){
            this.uploadingIds.add(Integer.valueOf(uploadingId));
            // Right after updateRecords clears the map this lookup finds nothing, so each record
            // gets a fresh row.
            GuildAlbumPhotoUploadView uploadView = this.uploadViews.get(uploadingId);
            if (uploadView == null){
                uploadView = createUploadView(uploadingId);
            }

            if (uploadingInfo.getCoverUrl() != null && uploadingInfo.getCoverUrl().length() > 0) {
                try {
                    // The cover image is scaled with a size limit of 80. On an IOException the
                    // stack trace is printed and the row keeps no cover.
                    Bitmap bitmap = GABitmapUtil.resizeImageMaxSize(uploadingInfo.getCoverUrl(), 80);
                    uploadView.getCoverImage().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A failed record shows the done state with no callback; any other record shows its
            // uploaded and total counts.
            if (uploadingInfo.isFailed()) {
                uploadView.showDone(false, null);
            } else {
                uploadView.setProgress(uploadingInfo.getUploadedCount(), uploadingInfo.totalCount);
            }
        }
    }

    public void updateProgress(int uploadingId, int uploadedCount, int totalCount, String coverUrl){
        // The Set ignores an id it already holds. The first event for an unknown id creates its
        // row and loads the cover; later events reuse that row and ignore coverUrl.
        this.uploadingIds.add(Integer.valueOf(uploadingId));
        GuildAlbumPhotoUploadView uploadView = this.uploadViews.get(uploadingId);
        if (uploadView == null){
            uploadView = createUploadView(uploadingId);
            if (coverUrl != null && coverUrl.length() > 0) {
                try {
                    Bitmap bitmap = GABitmapUtil.resizeImageMaxSize(coverUrl, 80);
                    uploadView.getCoverImage().setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Every progress event first puts the row in the idle state, then sets the counts.
        uploadView.showIdle(false, null);
        uploadView.setProgress(uploadedCount, totalCount);
        updateVisibility();
    }

    public void updateViewState(int uploadingId, boolean isUploading, boolean isFailed, CompletionCallback callback){
        // Unlike updateProgress, this adds no id to uploadingIds and does not refresh visibility,
        // so a row created here is not counted by getUploadCount.
        GuildAlbumPhotoUploadView uploadView = this.uploadViews.get(uploadingId);
        if (uploadView == null){
            uploadView = createUploadView(uploadingId);
        }
        if (isUploading) {
            uploadView.showUploading(isFailed, callback);
        } else {
            uploadView.showDone(isFailed, callback);
        }
    }

    public void removeUpload(int uploadingId){
        // For an unknown id nothing is removed, but visibility is still rechecked.
        this.uploadingIds.remove(Integer.valueOf(uploadingId));
        GuildAlbumPhotoUploadView uploadView = this.uploadViews.remove(uploadingId);
        if (uploadView != null) {
            this.uploadListContainer.removeView(uploadView);
        }
        updateVisibility();
    }

    public void setOnControllerButtonsClickListener(TabSelectionListener listener) {
        this.controllerButtonsListener = listener;
    }

    public int getUploadCount() {
        // Number of tracked uploads. The detail activity checks it in onResume to decide whether
        // to switch to the grid.
        return this.uploadingIds.size();
    }

    private void initState(){
        this.uploadingIds = new HashSet<>();
        this.uploadViews = new HashMap<>();
        // With an empty set, the view starts out GONE.
        updateVisibility();
    }

    private void updateVisibility(){
        if (this.uploadingIds.size() > 0) {
            setVisibility(View.VISIBLE);
        }else{
            setVisibility(View.GONE);
        }
    }

    private GuildAlbumPhotoUploadView createUploadView(int uploadId){
        GuildAlbumPhotoUploadView uploadView = new GuildAlbumPhotoUploadView(getContext());
        this.uploadViews.put(uploadId, uploadView);
        // Each row's listener carries that row's own upload id.
        uploadView.setOnButtonClickListener(new UploadItemActionListener(this, uploadId));
        // Rows fill the container's width and wrap their height, and are appended in creation
        // order.
        this.uploadListContainer.addView(uploadView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return uploadView;
    }
}
