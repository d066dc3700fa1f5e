/*
 * Menu result callback: on error code 0 it rebinds the controller's current topic text through
 * bindTopic, and on any other code it shows an error toast with the code and message.
 */
package unnamed;

class InfoRefreshCallback extends ResultCallback {

    final CircleTopicViewController controller;

    InfoRefreshCallback(CircleTopicViewController controller, Object context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... data) {
        if (errCode == 0) {
            TopicViewHolder holder = controller.topicHolder();
            controller.bindTopic(holder, controller.getTopic());
        } else {
            UiHelper.showErrorToastWithCode(controller.context, errCode, errMsg);
        }
    }
}
