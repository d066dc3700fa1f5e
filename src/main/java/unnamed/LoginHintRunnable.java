/*
 * Shows the login loading message after the click delay, unless a cancel or error has already set
 * finished.
 */
package unnamed;

class LoginHintRunnable implements Runnable {

    final ThirdPartyLoginController controller;

    LoginHintRunnable(ThirdPartyLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.finished) {
            UiHelper.showLoadingMessage(controller.activity, "正在登录");
        }
    }

}
