/*
 * Runs on the main looper after a platform completes: shows a verification loading message and
 * sends login type, user id and token to AccountService.loginByThirdParty.
 */
package unnamed;

class ThirdPartyLoginRunnable implements Runnable {

    final ThirdPartyLoginController controller;

    ThirdPartyLoginRunnable(ThirdPartyLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        UiHelper.showLoadingMessage(controller.activity, "正在验证第三方登录信息, 请稍等");
        ManagerProxy.getManager(AccountService.class).loginByThirdParty(controller.getLoginType(), controller.getUserId(), controller.getToken());
    }

}
