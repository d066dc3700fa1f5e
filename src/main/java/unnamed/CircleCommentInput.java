/*
 * Runs a comment input bar made of an edit field, a check box that swaps the soft keyboard for an
 * emotion panel, an image picker button and a send button. The constructor finds these views in
 * rootView and wires them to listener objects that call back into this class. Sending builds a
 * CircleTopicCommentInfo from the trimmed text and the fragment's pictures, marks it as a reply
 * when the edit field carries a tag, and posts it through CircleService. CommentResultCallback
 * then restores the send button's listener.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennonix.ga.base.util.ListUtils;
import com.rennonix.ga.base.util.ResourceHelper;
import com.rennonix.ga.client.gamecircles.detail.FgmGameCircleItemDetail;
import com.rennonix.ga.model.gamecircle.CircleTopicCommentInfo;

import java.util.ArrayList;
import java.util.List;

public class CircleCommentInput {

    private View rootView;
    EditText inputEdit;
    CheckBox anonymousCheckBox;
    Button sendButton;
    LinearLayout container;
    ExpressionPanel emotionPanel;
    Activity activity;
    FgmGameCircleItemDetail fragment;

    InputMethodManager inputMethodManager;
    private View divider;
    private ImageView pickImageButton;
    /**
     * Static, so every instance and InputTextWatcher2 share one list; setImages refills it in
     * place instead of swapping the reference.
     */
    public static List<String> selectedImages = new ArrayList<>();

    private CircleService commentService;
    /**
     * Kept in a field so that hideInput can detach it while resetting the box and then attach it
     * again.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener = new AnonymousCheckListener(this);
    /**
     * Keyboard height from preferences, stored by adjustContainerHeight; it stays 0 until then, so
     * getPanelHeight returns the second dimension during initViews.
     */
    private int panelHeight;

    public CircleCommentInput(Activity activity, View rootView, FgmGameCircleItemDetail fragment) {
        this.activity = activity;
        this.rootView = rootView;
        this.fragment = fragment;
        commentService = ManagerProxy.getManager(CircleService.class);
        initViews();
    }

    private void initViews() {
        divider = rootView.findViewById(R.id.circle_comment_divider);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        pickImageButton = (ImageView) rootView.findViewById(R.id.circle_send_picture_input);
        pickImageButton.setOnClickListener(clickListener);

        anonymousCheckBox = (CheckBox) rootView.findViewById(R.id.circle_anonymous_fill_check);
        anonymousCheckBox.setOnCheckedChangeListener(checkedListener);
        inputEdit = (EditText) rootView.findViewById(R.id.voice_floating_input);
        inputEdit.setOnClickListener(clickListener);
        sendButton = (Button) rootView.findViewById(R.id.gh_send_btn);
        sendButton.setOnClickListener(clickListener);

        container = (LinearLayout) rootView.findViewById(R.id.gh_input_bar_container);
        // panelHeight is still 0 here, so the panel is built with the
        // view_more_action_whiteview_height2 size.
        emotionPanel = new ExpressionPanel(activity, R.layout.sv_item_emotion,
                R.layout.sv_item_sendbtn, R.layout.sv_emoj_dots, inputEdit,
                28, 7, getPanelHeight());
        emotionPanel.setDotMargin(activity.getResources().getDimensionPixelOffset(R.dimen.expression_dot_margin));
        container.addView(emotionPanel.getRootView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inputEdit.addTextChangedListener(new InputTextWatcher2(this));
    }

    /**
     * With true, it hides the keyboard first and then shows the panel sized to the keyboard
     * height. With false, it switches the window to pan mode, shows the keyboard after a delay,
     * and hides the panel 200 ms later in HideInputRunnable.
     */
    final void setInputShown(boolean isShown) {
        if (isShown) {
            hideInput();
            container.setVisibility(View.VISIBLE);
            adjustContainerHeight();
        } else {
            UiHelper.setAdjustPan(activity.getWindow());
            UiHelper.showKeyboardDelayed(activity, inputEdit);
            new Handler().postDelayed(new HideInputRunnable(this), 200L);
        }
    }

    /**
     * Uses the stored portrait keyboard height when it is positive and falls back to
     * gh_height_of_voice_panel when it is 0 or less.
     */
    private void adjustContainerHeight() {
        ViewGroup.LayoutParams lp = container.getLayoutParams();
        panelHeight = ResourceHelper.getPreferencesProxy("tt_voice_app")
                .getInt(KeyboardHeightKeys.getKeyboardHeightKey("type_portrait_normal"));
        if (panelHeight > 0) {
            lp.height = panelHeight;
        } else {
            lp.height = activity.getResources().getDimensionPixelOffset(R.dimen.gh_height_of_voice_panel);
        }
        UiHelper.setAdjustPan(activity.getWindow());
        // Runs after panelHeight is set, so a stored height now picks the first whiteview
        // dimension for the dot padding.
        emotionPanel.setDotsPadding(getPanelHeight());
        container.setLayoutParams(lp);
    }

    public boolean isInputShown() {
        return container != null && container.getVisibility() == View.VISIBLE;
    }


    /**
     * Unchecking fires AnonymousCheckListener with false, which shows the keyboard and hides the
     * panel. If the box is already unchecked, no change event fires.
     */
    public void focusInput() {
        // show keyboard
        inputEdit.requestFocus();
        anonymousCheckBox.setChecked(false);
    }

    public void hideKeyboard() {
        if (activity != null) {
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    /**
     * Package-private so that CommentResultCallback can reattach it to the send button.
     */
    View.OnClickListener clickListener = new InputClickListener(this);

    public void setImages(List<String> images){
        selectedImages.clear();
        selectedImages.addAll(images);
    }

    public List<String> getImages(){
        return selectedImages;
    }

    public void setImageButtonVisible(boolean visible){
        pickImageButton.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    public void setSendEnabled(boolean enabled){
        sendButton.setEnabled(enabled);
    }

    /**
     * Returns early when both the trimmed text and the picture list are empty. It removes the send
     * listener before posting so that a second tap cannot post again.
     */
    final void sendComment() {

        final String content = inputEdit.getText().toString().trim();
        final List<String> images = fragment.getSelectedPictures();

        if (TextUtils.isEmpty(content) && ListUtils.isEmpty(images)) {
            return;
        }
        sendButton.setOnClickListener(null);
        CircleTopicCommentInfo commentInfo = new CircleTopicCommentInfo(fragment.getTopicInfo().circleId,
                fragment.getTopicInfo().topicId, content, images);
        // A tag set by setReplyTarget turns this into a reply. Its id, author and text are copied
        // into repliedComment, then the hint and tag are cleared so the next comment is not a
        // reply.
        if (inputEdit.getTag() != null && inputEdit.getTag() instanceof CircleTopicCommentInfo) {
            CircleTopicCommentInfo info = (CircleTopicCommentInfo) inputEdit.getTag();
            commentInfo.repliedComment.commentId = info.commentId;
            commentInfo.repliedComment.creator.account = info.creator.account;
            commentInfo.repliedComment.creator.name = info.creator.name;
            commentInfo.repliedComment.content = info.content;
            inputEdit.setHint("");
            inputEdit.setTag(null);
        }
        commentService.postComment(commentInfo, new CommentResultCallback(this, activity, images));
    }

    /**
     * The box is reset with its listener detached; otherwise unchecking it would call
     * setInputShown(false) and reopen the keyboard. The keyboard is hidden whether or not the
     * panel was shown.
     */
    public void hideInput() {
        if (inputEdit != null) {
            if (isInputShown()) {
                anonymousCheckBox.setOnCheckedChangeListener(null);
                anonymousCheckBox.setChecked(false);
                anonymousCheckBox.setOnCheckedChangeListener(checkedListener);
                container.setVisibility(View.GONE);
                UiHelper.setAdjustResizeWindow(activity.getWindow());
            }
            inputMethodManager.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
    }

    public EditText getInputEdit() {
        return inputEdit;
    }

    /**
     * A positive stored keyboard height selects the first dimension; otherwise the second is used.
     */
    private int getPanelHeight() {
        int id = panelHeight > 0 ? R.dimen.view_more_action_whiteview_height : R.dimen.view_more_action_whiteview_height2;
        return activity.getResources().getDimensionPixelOffset(id);
    }

    /**
     * Acts only when the field is empty, so text already typed keeps its reply target.
     */
    public void resetHint() {
        if (inputEdit == null) {
            return;
        }

        if (TextUtils.isEmpty(inputEdit.getText().toString())) {
            inputEdit.setHint(R.string.circle_string_comment_hint);
            inputEdit.setTag(null);
        }
    }

    /**
     * The hint names the target's author, and the info becomes the tag that sendComment reads.
     */
    public void setReplyTarget(CircleTopicCommentInfo info) {
        if (inputEdit != null) {
            inputEdit.setHint(ResourceHelper.getString(R.string.circle_hint_reply, info.creator.name));
            inputEdit.setTag(info);
        }
    }
}
