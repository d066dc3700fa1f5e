/*
 * Shows a fixed toast on the controller's activity; ThirdPartyLoginController.onError posts it to
 * the main looper.
 */
package unnamed;

class LoginErrorToastRunnable implements Runnable {

    final ThirdPartyLoginController controller;

    LoginErrorToastRunnable(ThirdPartyLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        UiHelper.showToast(controller.activity, "微信登录失败，请下载安装微信客户端");
    }

}
