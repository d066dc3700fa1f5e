/*
 * Drives the sign-up screen. fetchConfig requests the option config, which ConfigRequestHandler
 * caches and applies. refresh applies the cached copy and reads it from serialized storage only
 * while the field is null. submit shows a progress dialog, then runs a compress step handed to
 * ThreadUtils, an upload step posted to the main looper and a final POST of the model, each stage
 * handing off to the next, and the result goes to the given callback. The handler, retryCount and
 * cached config are shared with these helper classes.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.base.util.GsonUtil;
import com.rennonix.ga.base.util.Log;
import com.rennonix.ga.base.util.SerializeUtils;
import com.rennonix.ga.base.util.ThreadUtils;

public class SignUpPresenterImpl implements SignUpPresenter {
    private SignUpView view;
    private GoddessData config;
    static final String TAG = SignUpPresenterImpl.class.getSimpleName();
    /**
     * Bound to the main looper, so runnables posted to it run on the UI thread.
     */
    Handler handler;
    int retryCount = 0;

    public SignUpPresenterImpl(SignUpView view) {
        this.view = view;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void fetchConfig() {
        Log.i(TAG, "requestSignUpData");
        String url = UrlConfig.getGoddessConfigUrl(this.view.getActivity());
        FileDownloader.requestGet(url, new ConfigRequestHandler(this));
    }

    @Override
    public void refresh() {
        GoddessData data = loadCachedConfig();
        // When nothing is cached, loadCachedConfig returns null and applyConfig does nothing.
        this.applyConfig(data);
    }

    void applyConfig(GoddessData config) {
        if (config != null) {
            this.view.initBustData(config.bustOptions);
            this.view.initClassifyData(config.classifyOptions);
            this.view.initGameData(config.gameOptions, config.maxGameCount);
            this.view.initZodiacSignData(config.zodiacSignOptions);
        }
    }

    private GoddessData loadCachedConfig() {
        if (this.config == null) {
            this.config = (GoddessData) SerializeUtils.readObject("goddess_config", GoddessData.class);
            Log.i(TAG, "read goddess config %s", this.config);
        }
        return this.config;
    }

    final void saveConfig(GoddessData config) {
        this.config = config;
        SerializeUtils.asyncWriteObject("goddess_config", config);
    }

    @Override
    public void submit(BaseResultHandler callback) {
        GoddessSignUpModel signUpModel = this.view.getSignUpData();
        this.showProgress();
        this.compressAndUpload(signUpModel, callback);
    }

    private void showProgress() {
        this.view.showProgressDialog();
        // The dialog is dismissed after a minute at the latest
        this.handler.postDelayed(new DismissProgressRunnable2(this), 60000L);
    }

    final void dismissProgress() {
        this.view.dismissProgressDialog();
    }

    final void postSignUp(GoddessSignUpModel signUpModel, ResultCallback callback) {
        // By this point the model's photo list holds the uploaded URLs, set by
        // UploadImagesCallback just before this call.
        String json = GsonUtil.getGson().toJson(signUpModel);
        Log.i(TAG, "json = " + json);
        String url = UrlConfig.getGoddessSignupUrl(this.view.getActivity());
        FileDownloader.requestPost(url, json, new SubmitRequestHandler(this, callback));
    }

    private void compressAndUpload(GoddessSignUpModel signUpModel, ResultCallback callback) {
        ThreadUtils.execute(new CompressImagesRunnable(this, signUpModel, callback));
    }
}
