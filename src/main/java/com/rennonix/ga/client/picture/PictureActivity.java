/*
 * Host screen of the picture picker, reachable by the "picture" route. onCreate reloads
 * AlbumManager, starts on the all-photos bucket, reads the intent extras, sets up the title bar,
 * and then shows PictureFragment with the bucket, the button text, a single-choose flag
 * (requestType == 1) and the maximum pick count. As BucketItemClickListener it switches bucket and
 * title. As PictureCallback it returns one path on a single choice or the selected path list on
 * send, and tracks whether the bucket list is showing. Back closes that list before leaving.
 */
package com.rennonix.ga.client.picture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.client.gamecircles.widget.ExpandTitleActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumManager;
import unnamed.BucketItemClickListener;
import unnamed.ActivityRoute;
import unnamed.PictureBucket;
import unnamed.ImageItem;
import unnamed.PictureBucketClickListener;
import unnamed.PictureCallback;
import unnamed.TitleBarDialog;

@ActivityRoute(uri = "picture", params = { "requestType", "rightBtnStr", "cleanCache" }, paramTypes = { 2, 1, 4 })
public class PictureActivity extends ExpandTitleActivity implements BucketItemClickListener, PictureCallback {

	// The field is static, so it is shared by all instances; initIntentData overwrites it on every
	// create.
	private static String rightBtnStr;

	private int requestType;
	private int titleBarColor;
	private boolean cleanCache = true;
	private boolean bucketFragmentShown = false;
	// Defaults to 9 and is overridden by the "maxChooseNum" extra in initIntentData.
	private int maxChooseNum = 9;
	private String bucketId;
	AlbumManager pictureManager;
	public static void startFromFragment(Fragment fragment, int requestType, String rightBtnStr) {
		Intent intent = new Intent(fragment.getActivity(), PictureActivity.class);
		intent.putExtra("requestType", requestType);
		intent.putExtra("rightBtnStr", rightBtnStr);
		// requestType doubles as the request code, so the caller can match the result to the
		// request.
		fragment.startActivityForResult(intent, requestType);
	}

	public static void start(Activity activity, int requestType, String rightBtnStr) {
		Intent intent = new Intent(activity, PictureActivity.class);
		intent.putExtra("requestType", requestType);
		intent.putExtra("rightBtnStr", rightBtnStr);
		activity.startActivityForResult(intent, requestType);
	}
	TitleBarDialog titleBar3;
	Activity hostActivity;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		// initData must run first, because initIntentData passes preselected paths to
		// pictureManager and the title needs bucketId.
		initData();
		initIntentData();
		initBar();

		PictureFragment.showPictureFragment(getSupportFragmentManager(), bucketId, rightBtnStr, requestType == 1, maxChooseNum);

	}

	private void initBar(){
		titleBar3 = getTitleBar();
		titleBar3.setTitle(getTitleBarTitle());
		titleBar3.setActionListener(new PictureBucketClickListener(this));
	}
	private String getTitleBarTitle(){
		// Requires getBucket to return a bucket for the current bucketId; a null bucket makes
		// getName throw.
		return pictureManager.getBucket(bucketId).getName();
	}
	private void initData(){
		pictureManager = AlbumManager.getInstance();
		pictureManager.reload(this);
		bucketId = pictureManager.getAllPhotoBucket().getId();
	}

	private void initIntentData() {
		requestType = getIntent().getIntExtra("requestType", 0);
		rightBtnStr = getIntent().getStringExtra("rightBtnStr");
		titleBarColor = getIntent().getIntExtra("titleBarColor", 0);
		cleanCache = getIntent().getBooleanExtra("cleanCache", true);
		maxChooseNum = getIntent().getIntExtra("maxChooseNum", 9);
		// Preselected paths use the same key, the simple class name, that
		// onSingleChooseImageItemClick and onSendClick use for their results.
		ArrayList<String> chosePictures = getIntent().getStringArrayListExtra(PictureActivity.class.getSimpleName());
		if (chosePictures != null){
			pictureManager.addImagePaths(chosePictures);
		}

		// A missing or empty button text falls back to the preview string.
		if (TextUtils.isEmpty(rightBtnStr)) {
			rightBtnStr = getString(R.string.preview);
		}
	}

	@Override
	protected void onDestroy() {
		// The cache is cleaned by default unless the caller passed "cleanCache" as false. It
		// happens before super.onDestroy.
		if (cleanCache) {
			ImageCache.getInstance().clean();
		}
		super.onDestroy();
		
	}

	@Override
	public void onSingleChooseImageItemClick(int position, ImageItem imageItem) {

		Intent intent = getIntent();
		// Single choice returns one path string under the class-name key, with RESULT_OK.
		intent.putExtra(PictureActivity.class.getSimpleName(),imageItem.imagePath);
		setResult(RESULT_OK, intent);
		this.finish();

	}

	public final void switchBucketFragment() {
		if (getPictureFragment() != null){
			getPictureFragment().toggleBucketFragment();
		}
	}

	@Override
	public void onSendClick(){
		Intent intent = getIntent();
		// An empty selection returns RESULT_CANCELED with no list attached.
		if (!pictureManager.isSelectionEmpty()){
			List<String> images = pictureManager.getSelectedImagePaths();
			// The cast chooses the Serializable overload of putExtra, so the list returned by
			// getSelectedImagePaths must be serializable.
			intent.putExtra(PictureActivity.class.getSimpleName(), (Serializable)images);
			setResult(RESULT_OK, intent);
		}else {
			setResult(RESULT_CANCELED, intent);
		}

		this.finish();
	}

	@Override
	public void bucketFragmentShow() {
		bucketFragmentShown = true;
		titleBar3.setIconResource(R.drawable.icon_title_up);
	}

	@Override
	public void bucketFragmentHide() {
		bucketFragmentShown = false;
		titleBar3.setIconResource(R.drawable.icon_title_down);
	}

	@Override
	public void onBucketItemClick(PictureBucket bucket) {
		// bucketId is updated first, because both the title lookup and switchBucket read it.
		bucketId = bucket.getId();
		titleBar3.setTitle(getTitleBarTitle());
		hideBucketFragment();
		updateBucket();
	}

	private void hideBucketFragment(){
		if (getPictureFragment() != null){
			getPictureFragment().hideBucketFragment();
		}
	}


	private void updateBucket(){
		if (getPictureFragment() != null){
			getPictureFragment().switchBucket(bucketId);
		}
	}

	// Returns null when no fragment carries the tag PictureFragment's simple class name, which is
	// why every caller checks for null.
	private PictureFragment getPictureFragment(){
		return (PictureFragment)getSupportFragmentManager().findFragmentByTag(PictureFragment.class.getSimpleName());
	}


	@Override
	public void onBackPressed() {
		// With the bucket list open, the first back press only closes it. bucketFragmentShown is
		// kept current by the bucketFragmentShow and bucketFragmentHide callbacks.
		if (bucketFragmentShown){
			hideBucketFragment();
		}else {
			super.onBackPressed();
		}

	}
}
