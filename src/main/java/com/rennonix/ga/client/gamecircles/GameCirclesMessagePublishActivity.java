/*
 * Composes a topic for one game circle from a title, body text and a list of picture paths, then
 * posts it through CircleService behind a non-cancellable progress dialog. The send button in the
 * title bar is enabled while either of two flags is true, one for content and one for images,
 * which are set through the two public setters. Two expression panels share one face container,
 * one writing into the title field and one into the content field, and the show methods make one
 * of them visible at a time. Pictures arrive through onActivityResult from the picker (request 0)
 * or the camera (request 10). Back press closes the face panel first, then asks for confirmation
 * if anything was entered, and only otherwise leaves.
 */
package com.rennonix.ga.client.gamecircles;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennonix.ga.base.cache.ImageCache;
import com.rennonix.ga.base.events.EventCenter;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.chatting.util.ChattingEditText;
import com.rennonix.ga.client.common.app.BaseActivity;
import com.rennonix.ga.client.picture.PictureActivity;
import com.rennonix.ga.client.picture.PictureChooseEnterDialogFragment;
import com.rennonix.ga.client.widget.base.EmoticonRelativeLayout;
import com.rennonix.ga.client.widget.summer.dialog.AlertDialogFragment;
import com.rennonix.ga.model.gamecircle.CircleInfo;
import com.rennonix.ga.model.gamecircle.CircleTopicInfo;
import com.rennonix.ga.service.gamecircle.IGameCircleEvent;

import java.util.ArrayList;

import unnamed.AddPictureClickListener;
import unnamed.AlertPromptRunnable;
import unnamed.BackClickListener3;
import unnamed.CameraCapture;
import unnamed.CircleService;
import unnamed.ConfirmDialog2;
import unnamed.ConfirmSendTopicListener;
import unnamed.ContentFocusListener;
import unnamed.ContentLengthWatcher;
import unnamed.ContentTextWatcher;
import unnamed.ContentTouchListener;
import unnamed.DismissAndFinishListener;
import unnamed.DismissDialogClickListener3;
import unnamed.DismissProgressRunnable;
import unnamed.EmojiLengthFilter;
import unnamed.EmojiToggleCheckedListener;
import unnamed.ErrorCodes;
import unnamed.ExpressionPanel;
import unnamed.FaceToggleClickListener;
import unnamed.FacePanelListener;
import unnamed.HideFaceClickListener;
import unnamed.KeyboardHeightKeys;
import unnamed.OpenCloseListener;
import unnamed.LoadingDialog2;
import unnamed.ManagerProxy;
import unnamed.PublishDialogCallback;
import unnamed.PublishDialogDismissListener;
import unnamed.PublishImageAdapter;
import unnamed.SendTopicCallback;
import unnamed.SendTopicClickListener;
import unnamed.StatisticReporter;
import unnamed.TitleFocusListener;
import unnamed.TopicSendProgressListener;

public class GameCirclesMessagePublishActivity extends BaseActivity {


    /**
     * Keyboard height in pixels read from preferences; zero or less means none was stored, which
     * selects the default panel height and the shorter dot padding.
     */
    private int savedKeyboardHeight;
    /**
     * Send is enabled while this or imageEnabled is true; each is changed only through its own
     * setter, which then refreshes the button.
     */
    private boolean contentEnabled;
    private boolean imageEnabled;
    public LinearLayout faceContainer;
    public View contentView;
    public RelativeLayout panelLayout;

    public InputMethodManager inputMethodManager;
    public ChattingEditText contentEdit;
    public PublishImageAdapter picturesAdapter;
    public int circleId;
    /**
     * Set true by showTitleEtFaceView and false by showContentFaceView, so it records which panel
     * was last chosen, not whether the face container is visible.
     */
    public boolean faceViewVisible;
    public Activity activity;
    public LoadingDialog2 publishProgressDialog;
    public CheckBox faceToggle;
    public ChattingEditText titleEdit;
    ConfirmDialog2 titleBar;
    ExpressionPanel contentFacePanel;
    ExpressionPanel titleFacePanel;
    EmoticonRelativeLayout emoticonLayout;
    public TextView textCountView;
    private GridView pictureGrid;
    /**
     * Extra key shared by start, which writes the circle id, and onCreate, which reads it back.
     */
    private static String EXTRA_CIRCLE_ID = "circleId";

    /**
     * Started for a result, so the caller's onActivityResult receives the given requestCode when
     * this screen finishes.
     */
    public static void start(Activity activity, int circleId, int requestCode) {
        Intent intent = new Intent(activity, GameCirclesMessagePublishActivity.class);
        intent.putExtra(EXTRA_CIRCLE_ID, circleId);
        activity.startActivityForResult(intent, requestCode);
    }

    private final int modeContent = 0;
    private final int modeImage = 1;
    private final int maxPictureCount = 9;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_circle_publish);
        this.activity = this;
        // The string is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethodManager = ((InputMethodManager) getSystemService("input_method"));
        // Read before initView, because getCursorMarginBottom, called while the panels are built,
        // depends on it.
        this.savedKeyboardHeight = ResourceHelper.getPreferencesProxy("tt_voice_app").getInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"));
        // Falls back to 0 when the launching intent carries no circle id.
        this.circleId = getIntent().getIntExtra(EXTRA_CIRCLE_ID, 0);
        initBar();
        initView();
        // Registers the send-progress listener with this activity as its source, before any topic
        // can be sent.
        EventCenter.addHandlerWithSource(this, sendProgressListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts two timing events that onPause ends with the same keys and labels; the second is
        // labelled with the circle name if CircleService has it cached, otherwise with the id as a
        // string, e.g. "42".
        StatisticReporter.startEvent(this, "game_circle_use", getClass().getSimpleName());
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
        StatisticReporter.startEvent(this, "game_circle_use_time", circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    private void initView() {
        this.contentView = findViewById(R.id.circle_bottom_panel);
        this.emoticonLayout = ((EmoticonRelativeLayout) findViewById(R.id.circle_top_container));
        // The keyboard listener is attached to the top container so keyboard open and close
        // changes reach this screen.
        this.emoticonLayout.setKeyBoardListener(this.keyboardListener);
        this.panelLayout = ((RelativeLayout) findViewById(R.id.circle_switch_panel));
        this.panelLayout.setOnClickListener(new HideFaceClickListener(this));
        this.contentEdit = ((ChattingEditText) findViewById(R.id.circle_publish_content_et));
        this.contentEdit.addTextChangedListener(this.contentWatcher);
        this.contentEdit.setOnClickListener(this.editClickListener);
        this.contentEdit.setMaxHeight(getResources().getDimensionPixelOffset(R.dimen.circle_publish_content_max_height));
        this.contentEdit.setOnTouchListener(this.contentTouchListener);
        // Both fields drop focus so neither starts focused.
        this.contentEdit.clearFocus();
        this.titleEdit = ((ChattingEditText) findViewById(R.id.circle_publish_title_et));
        // The title goes through EmojiLengthFilter with a limit of 15; the content field gets no
        // such filter here.
        this.titleEdit.setFilters(new InputFilter[]{new EmojiLengthFilter(15)});
        this.titleEdit.clearFocus();
        this.titleEdit.addTextChangedListener(this.titleWatcher);
        this.titleEdit.setOnClickListener(this.editClickListener);
        this.titleEdit.setOnFocusChangeListener(new TitleFocusListener(this));
        this.contentEdit.setOnFocusChangeListener(new ContentFocusListener(this));
        this.textCountView = ((TextView) findViewById(R.id.title_length_tv));
        this.faceContainer = ((LinearLayout) findViewById(R.id.circle_publish_face_panel));
        this.pictureGrid = ((GridView) findViewById(R.id.circle_publish_selected_photo));
        this.faceToggle = ((CheckBox) findViewById(R.id.circle_switch_btn));
        this.faceToggle.setOnCheckedChangeListener(this.checkedListener);
        this.picturesAdapter = new PublishImageAdapter(this);
        this.pictureGrid.setAdapter(this.picturesAdapter);

        // Each panel is bound to its own edit field, so emoticons chosen in it are written into
        // that field only.
        contentFacePanel = new ExpressionPanel(this, R.layout.chatting_emoticons_layout, R.layout.adapter_chatting_face, R.layout.item_chatting_face, contentEdit, 28, 7, getCursorMarginBottom());
        contentFacePanel.setDotMargin(getResources().getDimensionPixelOffset(R.dimen.chat_face_panel_dot_margin));
        titleFacePanel = new ExpressionPanel(this, R.layout.chatting_emoticons_layout, R.layout.adapter_chatting_face, R.layout.item_chatting_face, titleEdit, 28, 7, getCursorMarginBottom());
        titleFacePanel.setDotMargin(getResources().getDimensionPixelOffset(R.dimen.chat_face_panel_dot_margin));

        // Both panels live in one container; showTitleEtFaceView and showContentFaceView decide
        // which one is visible.
        faceContainer.addView(titleFacePanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        faceContainer.addView(contentFacePanel.getRootView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }


    /**
     * Chooses the dot padding from the stored keyboard height: with savedKeyboardHeight 0 it
     * returns face_panel_dots_padding, with 600 it returns face_panel_dots_padding_tall.
     */
    private int getCursorMarginBottom() {
        int resId;
        if (savedKeyboardHeight > 0) resId = R.dimen.face_panel_dots_padding_tall;
        else resId = R.dimen.face_panel_dots_padding;
        return getResources().getDimensionPixelOffset(resId);
    }


    private void initBar() {
        this.titleBar = new ConfirmDialog2(this, false);
        this.titleBar.setTitle(getString(R.string.game_circle_publish_title));
        this.titleBar.setExtraButton(getString(R.string.cancel), new BackClickListener3(this));
        this.titleBar.setConfirmText(getString(R.string.action_send), new SendTopicClickListener(this));
        // Send starts disabled and is enabled only once the content or image flag becomes true.
        this.titleBar.setConfirmEnabled2(false);
    }

    /**
     * Builds the topic from the picture paths, the trimmed content and title, and the circle id,
     * then shows a progress dialog that neither a touch outside nor the back key can close.
     */
    public final void sendTopic() {
        CircleTopicInfo topicInfo = new CircleTopicInfo();
        topicInfo.localImgPathList = this.picturesAdapter.getImagePaths();
        topicInfo.content = this.contentEdit.getText().toString().trim();
        topicInfo.circleId = this.circleId;
        topicInfo.title = this.titleEdit.getText().toString().trim();
        this.publishProgressDialog = new LoadingDialog2(this);
        this.publishProgressDialog.setMessage(getString(R.string.publish_in_progress));
        this.publishProgressDialog.setCanceledOnTouchOutside(false);
        this.publishProgressDialog.setCancelable(false);
        this.publishProgressDialog.show();
        // A fallback runnable is queued 60000 ms (60 s) after sending; onDestroy clears it from
        // mainHandler if the screen goes away first.
        this.mainHandler.postDelayed(new DismissProgressRunnable(this), 60000L);
        // The callback gets this activity twice, as its context and as the screen it reports back
        // to.
        ManagerProxy.getManager(CircleService.class).postTopic(topicInfo, new SendTopicCallback(this, this));
    }

    /**
     * Does nothing while the activity is paused; an empty description is replaced by the message
     * ErrorCodes maps to the code, and the positive button carries the resend label.
     */
    public final void showWarningDialog(int errorCode, String errorDesc) {
        if (isPaused())
            return;
        if (TextUtils.isEmpty(errorDesc))
            errorDesc = ErrorCodes.getErrorMessage(errorCode);
        AlertDialogFragment dialog = AlertDialogFragment.createWithButtonsDismissable(getString(R.string.game_circle_publish_failed_title), errorDesc, null, getString(R.string.game_circle_publish_resend));
        dialog.setPositiveClickListener(new ConfirmSendTopicListener(this, dialog));
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Same guard and message lookup as showWarningDialog, but the positive button is labelled
     * cancel and the dialog is built with createWithButtons.
     */
    public final void showErrorDialog(int errorCode, String errorDesc) {
        if (isPaused())
            return;

        if (TextUtils.isEmpty(errorDesc))
            errorDesc = ErrorCodes.getErrorMessage(errorCode);
        AlertDialogFragment dialog = AlertDialogFragment.createWithButtons(getString(R.string.game_circle_publish_failed_title), errorDesc, null, getString(R.string.dialog_button_cancel));
        dialog.setPositiveClickListener(new PublishDialogDismissListener(this, dialog));
        dialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Shows only the title panel and unchecks the face toggle.
     */
    public final void showTitleEtFaceView() {
        contentFacePanel.getRootView().setVisibility(View.GONE);
        titleFacePanel.getRootView().setVisibility(View.VISIBLE);
        faceToggle.setChecked(false);
        this.faceViewVisible = true;
    }

    /**
     * Shows only the content panel and also makes the bottom panel view visible, which
     * showTitleEtFaceView does not.
     */
    public final void showContentFaceView() {
        contentFacePanel.getRootView().setVisibility(View.VISIBLE);
        titleFacePanel.getRootView().setVisibility(View.GONE);
        faceToggle.setChecked(false);
        contentView.setVisibility(View.VISIBLE);
        this.faceViewVisible = false;
    }

    /**
     * Rereads the stored keyboard height, since it may have changed after onCreate. With 0 stored
     * the container takes face_panel_default_height, otherwise exactly the keyboard height, and
     * both panels get their dot padding recomputed to match.
     */
    public final void setFaceViewHeight() {
        this.savedKeyboardHeight = ResourceHelper.getPreferencesProxy("tt_voice_app").getInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"));
        ViewGroup.LayoutParams layoutParams = this.faceContainer.getLayoutParams();
        if (this.savedKeyboardHeight > 0)
            layoutParams.height = this.savedKeyboardHeight;
        else
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.face_panel_default_height);
        this.faceContainer.setLayoutParams(layoutParams);
        contentFacePanel.setDotsPadding(getCursorMarginBottom());
        titleFacePanel.setDotsPadding(getCursorMarginBottom());
    }

    public final void setRightButtonEnabledContent(boolean enabled) {
        this.contentEnabled = enabled;
        setRightButtonEnabled();
    }

    public final void setRightButtonEnabledImage(boolean enabled) {
        this.imageEnabled = enabled;
        setRightButtonEnabled();
    }

    /**
     * Both setters come through here, so the button always reflects the latest pair of flags.
     */
    private void setRightButtonEnabled() {
        this.titleBar.setConfirmEnabled2(getPublishEnable());
    }

    private boolean getPublishEnable() {
        return (this.contentEnabled) || (this.imageEnabled);
    }

    /**
     * Switches the window so the soft keyboard neither pans nor resizes the layout;
     * setSoftInputModeAdjustResize restores resizing.
     */
    public final void setSoftInputModeAdjustNothing() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public final void setSoftInputModeAdjustResize() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results change nothing.
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                // Request 0 replaces the adapter's whole path list with the list stored under
                // PictureActivity's simple class name.
                case 0:
                    ArrayList<String> imagePaths = data.getStringArrayListExtra(PictureActivity.class.getSimpleName());
                    this.picturesAdapter.setImagePaths(imagePaths);
                    this.picturesAdapter.notifyDataSetChanged();
                    break;
                // Request 10 appends one camera path, and only when CameraCapture returns a
                // non-empty one.
                case 10:
                    String capturedPath = CameraCapture.getCapturedPath((Context) this);
                    if (!TextUtils.isEmpty(capturedPath)) {
                        this.picturesAdapter.addImagePath(capturedPath);
                        this.picturesAdapter.notifyDataSetChanged();
                    }
                    break;
            }
    }

    /**
     * Opens the picture source chooser; its choice comes back through PublishDialogCallback.
     */
    public final void choosePicture() {
        PictureChooseEnterDialogFragment dialog = PictureChooseEnterDialogFragment.newInstance();
        dialog.setCallback(new PublishDialogCallback(this));
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears pending mainHandler work, including the 60 s progress fallback, so nothing runs
        // against a destroyed activity.
        this.contentEdit.removeTextChangedListener(this.contentWatcher);
        this.mainHandler.removeCallbacksAndMessages(null);
        // Empties the shared ImageCache when this screen is destroyed.
        ImageCache.getInstance().clean();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the two events started in onResume, with matching keys and labels.
        StatisticReporter.endEvent(this, "game_circle_use", getClass().getSimpleName());
        CircleInfo circleInfo = ManagerProxy.getManager(CircleService.class).getSyncCircleInfo(circleId);
        StatisticReporter.endEvent(this, "game_circle_use_time", circleInfo != null ? circleInfo.name : String.valueOf(circleId));
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open face container and hides the switch panel while keeping its
        // space; only a second press reaches the exit checks.
        if (this.faceContainer.getVisibility() == View.VISIBLE) {
            this.faceContainer.setVisibility(View.GONE);
            this.panelLayout.setVisibility(View.INVISIBLE);
        } else if (showAlertPrompt()) {
            // The keyboard is asked to hide and the exit prompt is posted 200 ms later on a new
            // Handler.
            this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
            new Handler().postDelayed(new AlertPromptRunnable(this), 200L);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * True when send is enabled or the title has text: a title of "  abc " trims to length 3, so
     * the prompt appears even with the send button still disabled.
     */
    private boolean showAlertPrompt() {
        return (getPublishEnable()) || (this.titleEdit.getText().toString().trim().length() > 0);
    }

    /**
     * Exit confirmation whose positive button dismisses and finishes and whose negative button
     * only dismisses.
     */
    public final void alertPrompt() {
        AlertDialogFragment dialog = AlertDialogFragment.createWithFlags(getString(R.string.game_circle_title), getString(R.string.game_circle_publish_exit_confirm), true, true);
        dialog.setPositiveClickListener(new DismissAndFinishListener(this, dialog));
        dialog.setNegativeClickListener(new DismissDialogClickListener3(this, dialog));
        dialog.show(getSupportFragmentManager(), "");
    }

    private IGameCircleEvent.IGameCircleSendTopicProgress sendProgressListener;
    View.OnTouchListener contentTouchListener;

    View.OnClickListener editClickListener;
    OpenCloseListener keyboardListener;

    CompoundButton.OnCheckedChangeListener checkedListener;

    TextWatcher titleWatcher;
    TextWatcher contentWatcher;
    public View.OnClickListener faceButtonClickListener;
    private Handler mainHandler;

    {
        mainHandler = new Handler();
        sendProgressListener = new TopicSendProgressListener(this);
        faceViewVisible = false;
        contentTouchListener = new ContentTouchListener(this);
        editClickListener = new FaceToggleClickListener(this);
        keyboardListener = new FacePanelListener(this);
        checkedListener = new EmojiToggleCheckedListener(this);
        titleWatcher = new ContentLengthWatcher(this);
        contentWatcher = new ContentTextWatcher(this);
        faceButtonClickListener = new AddPictureClickListener(this);
    }
}
