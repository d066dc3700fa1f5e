/*
 * Collects a sign-up form made of a description, pictures, chosen games, guild, zodiac, classify,
 * bust, height, weight, age and contact fields. onActivityCreate looks up the views, attaches
 * click listeners, then creates a SignUpPresenterImpl and asks it to refresh and fetch config. The
 * presenter calls back through the SignUpView methods to fill the option lists and tag candidates
 * and to show or dismiss progress. The three picker wheels are built lazily on first use, and
 * later list updates are pushed into wheels that already exist. submit validates the fields in a
 * fixed order and shows a success alert only when all of them pass, while getSignUpData reads the
 * current widget values into a model.
 */
package com.rennonix.ga.client.goddess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.rennonix.ga.R;
import com.rennonix.ga.client.common.app.ActionTitleActivity;
import com.rennonix.ga.client.goddess.dialog.GoddessImageRequireDialogFragment;
import com.rennonix.ga.client.widget.base.TitleBarView;
import com.rennonix.ga.model.guild.MyGuildDetailInfo;

import java.util.List;

import unnamed.GameChosenAdapter2;
import unnamed.GoddessSignUpModel;
import unnamed.ConfirmDialogListener;
import unnamed.BustClickListener;
import unnamed.ClassifyClickListener;
import unnamed.ImageRequiredClickListener;
import unnamed.SubmitClickListener;
import unnamed.UpdateBustClickListener;
import unnamed.UpdateClassifyClickListener;
import unnamed.UpdateZodiacSignClickListener;
import unnamed.SignUpPresenterImpl;
import unnamed.SignUpPresenter;
import unnamed.SignUpView;
import unnamed.PictureGridAdapter;
import unnamed.WheelPickerPopup;
import unnamed.WheelPickerFactory;
import unnamed.KeyboardUtil;
import unnamed.TitleMode;
import unnamed.DialogFactory2;
import unnamed.LoadingDialog2;
import unnamed.SignUpOption;
import unnamed.ManagerProxy;
import unnamed.GuildService;
import unnamed.INetworkManager;
import unnamed.NetworkType;
import unnamed.AccountService;
import unnamed.UiHelper;
import unnamed.TextStyleSpan;
import unnamed.ZodiacSignClickListener;

/**
 * 提交报名界面
 */
public class GoddessSignUpActivity extends ActionTitleActivity implements SignUpView {

    /**
     * Validation requires at least 30 characters here.
     */
    private EditText descriptionEdit;
    private GridView imageGrid;
    /**
     * Its picture list must hold at least 9 entries to pass validation; onActivityResult feeds
     * picker results into it.
     */
    private PictureGridAdapter imageAdapter;

    private TextView submitButton;

    private GridView tagGrid;
    /**
     * Candidates come from initGameData, and at least one selected item is required.
     */
    private GameChosenAdapter2 tagAdapter;

    private TextView guildNameView;
    private TextView guildHintView;

    /**
     * Zodiac and bust count as filled once their text is non-empty, which updateZodiacSign and
     * updateBust set. classifyView only displays the choice; validation checks selectedClassify
     * instead.
     */
    private TextView zodiacView;
    private TextView classifyView;
    private TextView bustView;

    private EditText heightEdit;
    private EditText weightEdit;

    private EditText ageEdit;
    private EditText contactEdit;

    private TextView imageRequireView;

    /**
     * Each wheel is built on first show by the matching show method and kept for later shows.
     */
    public WheelPickerPopup<String> zodiacWheel;
    public WheelPickerPopup<String> bustWheel;
    public WheelPickerPopup<SignUpOption> classifyWheel;

    /**
     * These stay null until the presenter delivers them, and a null zodiacList is what triggers
     * another fetchConfig.
     */
    private List<String> bustList;
    private List<String> zodiacList;
    private List<SignUpOption> classifyList;
    /**
     * Null until a classify option is chosen; classify validation fails and getClassifyType
     * returns 0 while it is null.
     */
    public SignUpOption selectedClassify;

    /**
     * A new dialog is created on each showProgressDialog call, and the reference is cleared on
     * dismiss.
     */
    private LoadingDialog2 progressDialog = null;

    public SignUpPresenter presenter;

    @Override
    protected void onViewResSetBefore() {
        super.onViewResSetBefore();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goddess_sign_up;
    }

    @Override
    public void initTitleBar(TitleBarView titleBar) {
        titleBar.setMode(TitleMode.MODE_CENTER);
        titleBar.setBackgroundResource(R.color.title_bar_white_bg);
        titleBar.setBottomDividerBackground(R.color.divider);
        titleBar.setTitleText(getString(R.string.goddess_apply));
    }

    @Override
    public void onTitleViewClick(String key) {
        // Only the left icon key is handled; other keys are ignored.
        if (key.equals("LEFT_FIRST_ICON")) {
            this.onBackPressed();
        }
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        // The presenter is created last so that any callback it makes from refresh or fetchConfig
        // finds tagAdapter and the views already set up.
        initViews();
        initListeners();
        initGoddessSignUpPresenter();
    }

    private void initGoddessSignUpPresenter() {
        presenter = new SignUpPresenterImpl(this);
        presenter.refresh();
        // Config is fetched once here; requestConfigIfNeed repeats the request if the zodiac list
        // has still not arrived when a wheel is opened.
        presenter.fetchConfig();
    }

    private void initViews() {
        // description
        descriptionEdit = (EditText) findViewById(R.id.et_description);

        // image grid
        imageGrid = (GridView) findViewById(R.id.gv_pictures);
        submitButton = (TextView) findViewById(R.id.tv_sign_up);

        // tag grid
        tagGrid = (GridView) findViewById(R.id.gv_tags);

        // hint
        guildNameView = (TextView)findViewById(R.id.tv_guild_name);
        guildHintView = (TextView)findViewById(R.id.tv_guild_hint);

        // personal info
        zodiacView = (TextView) findViewById(R.id.tv_zodiac_content);
        classifyView = (TextView) findViewById(R.id.tv_classify_content);
        bustView = (TextView) findViewById(R.id.tv_bust_content);

        heightEdit = (EditText) findViewById(R.id.et_height);
        weightEdit = (EditText) findViewById(R.id.et_weight);

        ageEdit = (EditText) findViewById(R.id.et_age);
        contactEdit = (EditText) findViewById(R.id.et_contact);

        imageRequireView = (TextView) findViewById(R.id.tv_image_require);

        imageAdapter = new PictureGridAdapter(this);
        imageGrid.setAdapter(imageAdapter);

        tagAdapter = new GameChosenAdapter2(this);
        tagGrid.setAdapter(tagAdapter);

        // With a guild, its display name is shown and the hint is hidden; without one, the
        // no_guild text and the hint are shown.
        MyGuildDetailInfo myGuildInfo = ManagerProxy.getManager(GuildService.class).getMyGuildInfo();
        if (null != myGuildInfo) {
            guildNameView.setText(myGuildInfo.getDisplayName());
            guildHintView.setVisibility(View.GONE);
        } else {
            guildNameView.setText(R.string.no_guild);
            guildHintView.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        zodiacView.setOnClickListener(new ZodiacSignClickListener(this));
        bustView.setOnClickListener(new BustClickListener(this));
        classifyView.setOnClickListener(new ClassifyClickListener(this));

        submitButton.setOnClickListener(new SubmitClickListener(this));
        imageRequireView.setOnClickListener(new ImageRequiredClickListener(this));
    }

    /**
     * 资料填写完整时弹出提示对话框
     */
    public final void submit() {
        // A failing check has already shown its toast inside isInfoNotFilled, so nothing more
        // happens here in that case.
        boolean notFilled = isInfoNotFilled();
        if (!notFilled) {
            DialogFactory2.createSimpleAlert(this, getString(R.string.goddess_sign_up_success))
                    .setPositiveButton(R.string.ok, new ConfirmDialogListener(this))
                    .show();
        }
    }

    /**
     * 检查网络和用户需要填写的信息，有问题时提示
     *
     * @return 网络不可用或有信息未填写、格式不对时为 true
     */
    private boolean isInfoNotFilled() {
        CharSequence descriptionText = descriptionEdit.getText();
        String tipText = "";
        boolean notFilled = true;
        // Checks run top to bottom and only the first failure sets tipText. For example, with the
        // network up and a 29-character description, the description message is shown even if
        // pictures are also missing.
        if (ManagerProxy.getManager(INetworkManager.class).getNetworkState() == NetworkType.UNAVAILABLE) {
            tipText = getString(R.string.network_err_try);
        } else if (TextUtils.isEmpty(descriptionText) || descriptionText.length() < 30) {
            tipText = getString(R.string.goddess_sign_up_failure_description_not_filled);
        } else if (imageAdapter.getPictures().size() < 9) {
            tipText = getString(R.string.goddess_sign_up_failure_image_not_filled);
        } else if (tagAdapter.getSelectedItems().isEmpty()) {
            tipText = getString(R.string.goddess_sign_up_failure_tag_not_filled);
        } else if (selectedClassify == null) {
            tipText = getString(R.string.goddess_sign_up_failure_classify_not_filled);
        } else if (TextUtils.isEmpty(zodiacView.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_zodiac_not_filled);
        } else if (TextUtils.isEmpty(bustView.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_bust_not_filled);
        } else if (TextUtils.isEmpty(heightEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_height_not_filled);
        } else if (!TextUtils.isDigitsOnly(heightEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_height_not_number);
        } else if (TextUtils.isEmpty(weightEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_weight_not_filled);
        } else if (TextUtils.isEmpty(ageEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_age_not_filled);
        } else if (!TextUtils.isDigitsOnly(ageEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_age_not_number);
        } else if (TextUtils.isEmpty(contactEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_contact_not_filled);
        } else if (!TextUtils.isDigitsOnly(contactEdit.getText())) {
            tipText = getString(R.string.goddess_sign_up_failure_contact_not_number);
        } else {
            notFilled = false;
        }
        if (notFilled) {
            UiHelper.showToastMessage(this, tipText);
        }
        return notFilled;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 显示图片缺省对话框
     */
    public final void showImageRequiredDialog() {
        GoddessImageRequireDialogFragment.newInstance().show(getSupportFragmentManager(), "");
    }

    /**
     * 用来在出现spinner的前基本数据是否请求到。
     * <p/>
     * 只判断星星data
     */
    private void requestConfigIfNeed() {
        // Only zodiacList is checked, so a missing bust or classify list alone does not trigger a
        // new request.
        if (zodiacList == null) {
            presenter.fetchConfig();
        }
    }

    private void hideIME() {
        KeyboardUtil.hideFocusedSoftInputNotOnly(getActivity());
    }


    /**
     * 显示星座wheel
     */
    public final void showZodiacSignWheel(View showAtView) {
        requestConfigIfNeed();
        // If zodiacList has not arrived yet, the wheel is built with its current value, and a
        // later initZodiacSignData call fills it through setItems; the bust and classify wheels
        // below work the same way.
        if (zodiacWheel == null) {
            zodiacWheel = WheelPickerFactory.create(this, getString(R.string.zodiac_sign), zodiacList, new UpdateZodiacSignClickListener(this));
        }
        hideIME();
        zodiacWheel.show(showAtView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示bust wheel
     */
    public final void showBustWheel(View showAtView) {
        requestConfigIfNeed();
        if (bustWheel == null) {
            bustWheel = WheelPickerFactory.create(this, getString(R.string.bust), bustList, new UpdateBustClickListener(this));
        }
        hideIME();
        bustWheel.show(showAtView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 显示classify wheel
     */
    public final void showClassifyWheel(View showAtView) {
        requestConfigIfNeed();
        if (classifyWheel == null) {
            classifyWheel = WheelPickerFactory.create(this, getString(R.string.classify), classifyList, new UpdateClassifyClickListener(this));
        }
        hideIME();
        classifyWheel.show(showAtView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 获取分类的id值
     */
    private int getClassifyType() {
        return null != selectedClassify ? selectedClassify.getId() : 0;
    }

    /**
     * 获取身高的值
     */
    private int getHeight() {
        // Example: "170" gives 170, while "" or "17a" gives 0.
        String height = heightEdit.getText().toString();
        return !TextUtils.isEmpty(height) && TextUtils.isDigitsOnly(height) ?
                Integer.parseInt(height) : 0;
    }

    @Override
    public GoddessSignUpModel getSignUpData() {
        // Reads the widgets as they are at call time, so the values are only as checked as the
        // last isInfoNotFilled pass. The uid and web token come from the account and network
        // managers.
        GoddessSignUpModel model = new GoddessSignUpModel();

        model.setBust(bustView.getText().toString());
        model.setJob(weightEdit.getText().toString());
        model.setIntro(descriptionEdit.getText().toString());

        // game list
        model.setGameList(tagAdapter.getSelectedItems());

        // photo list
        model.setPhotoList(imageAdapter.getPictures());

        model.setHeight(getHeight());
        model.setClassifyType(getClassifyType());

        model.setPhone(ageEdit.getText().toString());
        model.setQq(contactEdit.getText().toString());

        model.setZodiacSign(zodiacView.getText().toString());

        model.setUid(ManagerProxy.getManager(AccountService.class).getMyUid());
        model.setToken(ManagerProxy.getManager(INetworkManager.class).getWebToken());

        return model;
    }


    public void updateZodiacSign(String option) {
        zodiacView.setText(option);
    }

    public void updateBust(String option) {
        bustView.setText(option);
    }

    public void updateClassify(String option) {
        classifyView.setText(getSpannableString(option));
    }

    private SpannableString getSpannableString(String text) {
        // The span runs from the first full-width opening parenthesis to the end of the text. For
        // "AB（C）" it covers indexes 2 to 5 and leaves "AB" in the default style.
        SpannableString span = new SpannableString(text);
        span.setSpan(new TextStyleSpan(getResources().getDimension(R.dimen.text_size_medium),
                        getResources().getColor(R.color.text_color_grey)),
                text.indexOf("（"), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    @Override
    public void initZodiacSignData(List<String> data) {
        // Stores the list for wheels built later and pushes it into the zodiac wheel if that wheel
        // already exists; the bust and classify methods below do the same for their wheels.
        zodiacList = data;
        if (null != zodiacWheel) {
            zodiacWheel.setItems(zodiacList);
        }
    }

    @Override
    public void initBustData(List<String> data) {
        bustList = data;
        if (null != bustWheel) {
            bustWheel.setItems(bustList);
        }
    }

    @Override
    public void initGameData(List<String> data, int finishCount) {
        // Replaces the tag candidates and redraws the grid.
        tagAdapter.setCandidates(data);
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void initClassifyData(List<SignUpOption> data) {
        classifyList = data;
        if (null != classifyWheel) {
            classifyWheel.setItems(classifyList);
        }
    }

    @Override
    public void showProgressDialog() {
        // Each call makes a new non-cancelable dialog and replaces the reference to any earlier
        // one.
        progressDialog = new LoadingDialog2(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        // Dismisses only a dialog that is showing and then clears the reference; a dialog that is
        // not showing is left as is.
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public Activity getActivity() {
        // Returns this activity, which hideIME passes to KeyboardUtil.
        return this;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handed to the picture adapter, together with the request
        // code; cancelled results change nothing.
        if (resultCode == Activity.RESULT_OK) {
            imageAdapter.handleActivityResult(requestCode, data);
        }
    }
    
}
