/*
 * Full-screen preview pager over images being picked, reachable by the "imagepager" route with
 * current, preType, rightBtnText and bucket_id. When preType is 0 it pages over a copy of
 * AlbumManager's selected images; any other value pages over a copy of the images in bucket_id.
 * Selection lives in the AlbumManager singleton, so the checkbox state and the count badge are
 * read from it each time they refresh. The checkbox, page-change and click listeners receive this
 * activity, which exposes public fields and methods for them. Leaving always returns
 * RESULT_CANCELED.
 */
package com.rennonix.ga.client.picture;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.client.common.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumManager;
import unnamed.ImageItem;
import unnamed.ImagePagerAdapter;
import unnamed.ImagePagerCheckClickListener;
import unnamed.ImagePagerClickListener;
import unnamed.ImagePagerPageListener;
import unnamed.ItemViewHolder;
import unnamed.ActivityRoute;
import unnamed.UiHelper;

@ActivityRoute(uri = "imagepager", params = { "current", "preType", "rightBtnText", "bucket_id" }, paramTypes = { 2, 2, 1, 1 })
public class ImagePagerActivity extends BaseActivity {

	// Index into images of the page on screen; it is 0 when the "current" extra is missing.
	public int currentPosition;
	public int preType;
	private String rightBtnText;
	private ImagePagerAdapter pagerAdapter;
	private RelativeLayout topLayout;
	private ViewPager viewPager;
	private View bottomBar;
	private TextView rightButton;
	private TextView choseNumText;
	private TextView titleText;
	private CheckBox checkBox;
	private ItemViewHolder statusBarHelper;
	private RelativeLayout bottomLayout;
	private String bucketId;
	// Both branches of initDate copy the manager's list, so selection changes made while paging do
	// not add or remove pages. For example, unchecking an image in preType 0 leaves it in the
	// pager.
	public List<ImageItem> images = new ArrayList<ImageItem>();
	private boolean titleBarVisible = true;

	View.OnClickListener checkBoxClickListener = new ImagePagerCheckClickListener(this);
	ViewPager.OnPageChangeListener pageChangeListener = new ImagePagerPageListener(this);
	View.OnClickListener bottomClickListener = new ImagePagerClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		compatStatusColor(R.color.statusBarColorDark2);
		setContentView(R.layout.activity_image_pager);
		// Data is loaded before the views, because initView reads currentPosition and images.
		initDate();
		initView();
		// SYSTEM_UI_FLAG_FULLSCREEN exists only from API level 16, hence the version check.
		if (Build.VERSION.SDK_INT >= 16) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	private void initDate() {
		currentPosition = getIntent().getIntExtra("current", 0);
		preType = getIntent().getIntExtra("preType", 0);
		rightBtnText = getIntent().getStringExtra("rightBtnText");
		bucketId = getIntent().getStringExtra("bucket_id");
		if (preType == 0) {
			images = new ArrayList<ImageItem>(AlbumManager.getInstance().getSelectedImages());
		} else {
			images = new ArrayList<ImageItem>(AlbumManager.getInstance().getBucketImages(bucketId));
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the pages each time the activity returns to the foreground.
		pagerAdapter.notifyDataSetChanged();
	}

	@SuppressLint("WrongViewCast")
	private void initView() {
		int statusBarHeight = UiHelper.getStatusBarHeight(this);
		topLayout = (RelativeLayout) findViewById(R.id.top_bar);
		// Pads the top bar by the status bar height, so its content sits below the status bar.
		topLayout.setPadding(0, statusBarHeight, 0, 0);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		pagerAdapter = new ImagePagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// The start page is set before the listener is attached, so this initial jump does not
		// reach pageChangeListener.
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(pageChangeListener);

		checkBox = (CheckBox) findViewById(R.id.checkbox);
		checkBox.setOnClickListener(checkBoxClickListener);
		// checkBox must be looked up before initCheckBox reads it, and choseNumText before
		// updateChoseNumView.
		initCheckBox();
		bottomBar = findViewById(R.id.bottom);
		bottomBar.setOnClickListener(bottomClickListener);

		rightButton = (TextView) findViewById(R.id.right_btn);
		choseNumText = (TextView) findViewById(R.id.chose_num);
		updateChoseNumView();
		titleText = (TextView) findViewById(R.id.title_tv);
		findViewById(R.id.back_btn).setOnClickListener(bottomClickListener);
		rightButton.setText(rightBtnText);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
		setTitleText();
		statusBarHelper = new ItemViewHolder(topLayout);

	}

	public final void titleBarStatusBarController() {
		// Stores the state returned by UiHelper.setFullscreenMode, so the next call toggles from
		// it.
		titleBarVisible = UiHelper.setFullscreenMode(this, titleBarVisible, topLayout, bottomLayout);
	}

	// Only preType 0 gets a title; every other type shows an empty string. With 5 images at
	// position 2, title_2 receives the arguments 3 and 5.
	public void setTitleText() {
		String text = "";
		if (preType == 0) {
			if (images.size() == 1) {
				text = getString(R.string.image_pager_title_1);
			} else {
				text = getString(R.string.image_pager_title_2,currentPosition + 1, images.size());
			}
		}
		titleText.setText(text);
	}

	// The badge is hidden at 0 and otherwise shows the selected count.
	public void updateChoseNumView() {
		int num = AlbumManager.getInstance().getSelectedCount();
		if (num == 0) {
			choseNumText.setVisibility(View.GONE);
		} else {
			choseNumText.setVisibility(View.VISIBLE);
			choseNumText.setText(String.valueOf(num));
		}
	}

	public void addChose() {
		// Requires 0 <= currentPosition < images.size(). Unlike initCheckBox there is no range
		// check, so an out-of-range index throws IndexOutOfBoundsException.
		AlbumManager.getInstance().addSelectedImage(images.get(currentPosition));
		return;
	}

	public void removeChose() {
		AlbumManager.getInstance().removeSelectedImage(images.get(currentPosition));
		return;
	}

	// The result code is RESULT_CANCELED, and preType is echoed back in the extras.
	public void back() {
		// The launch intent is reused as the result data, so its original extras go back with it.
		Intent intent = getIntent();
		intent.putExtra("preType", preType);
		setResult(RESULT_CANCELED, intent);
		finish();
	}

	public void initCheckBox() {

		boolean isSelect = false;
		// An empty list or an out-of-range position leaves the box unchecked instead of throwing.
		if (currentPosition >= 0 && currentPosition < images.size()) {
			isSelect = AlbumManager.getInstance().isSelected(images.get(currentPosition));
		}

		checkBox.setChecked(isSelect);
	}

	@Override
	public void onBackPressed() {
		back();
	}
}
