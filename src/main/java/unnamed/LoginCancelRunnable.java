/*
 * Posted on the main looper by ThirdPartyLoginController.onCancel; holds that controller.
 */
package unnamed;

class LoginCancelRunnable implements Runnable {

    final ThirdPartyLoginController controller;

    LoginCancelRunnable(ThirdPartyLoginController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
    }

}
