/*
 * Fills a manager container at startup. It first initialises the file downloader with the stored
 * context and registers the downloader's network listener. It then adds the login, network,
 * contact-config, verification, registration, settings, image and crash-report objects, each under
 * the service interface passed with it. How each add is stored and initialised is decided by the
 * Manager passed in.
 */
package unnamed;

import android.content.Context;

import com.rennonix.ga.base.util.Log;

public class AppManagerLoader implements ManagerLoader {

    private Context context;

	public AppManagerLoader(Context context) {
        this.context = context;
	}

    @Override
	public void loadManagers(Manager mgrProxy) {

        Log.i("AppMgrLoader", "load app managers begin");

        //初始化下载模块
        FileDownloader.init(context);
        GameDownloadManager4.registerNetworkListener();

        // 帐号/登录相关
        mgrProxy.addManager(AccountService.class, new LoginManager2());
        mgrProxy.addManager(INetworkManager.class, new NetworkManager());
        mgrProxy.addManager(NoDisturbService.class, new ContactConfigManager());

        // 注册流程
        mgrProxy.addManager(VerifyCodeService.class, new VerifyCodeProtocol());
        mgrProxy.addManager(PhoneRegisterService.class, new RegisterProtocol(context));

        // 设置相关
        mgrProxy.addManager(UserSettings.class, new UserConfigManager());

        mgrProxy.addManager(GuildSessionManager.class, new ImageManagerImpl(context));

        mgrProxy.addManager(UpgradeEventListener.class, new CrashReporter2(context));

        Log.i("AppMgrLoader", "load app managers end");
    }

}
