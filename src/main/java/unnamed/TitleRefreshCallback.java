/*
 * Menu result callback for title changes: on error code 0 it drops the placeholder title and
 * rebinds the topic; otherwise it shows an error toast.
 */
package unnamed;

import com.rennonix.ga.model.gamecircle.CircleTopicInfo;

class TitleRefreshCallback extends ResultCallback {

    final CircleTopicViewController controller;

    TitleRefreshCallback(CircleTopicViewController controller, Object context) {
        super(context);
        this.controller = controller;
    }

    @Override
    public void onResult(int errCode, String errMsg, Object... data) {
        if (errCode == 0) {
            TopicViewHolder holder = controller.topicHolder();
            CircleTopicInfo topic = controller.getTopic();
            // A lone U+3000 title with no content is bindTopic's placeholder; clearing it lets the
            // rebind decide again, and bindTopic puts it back if the topic is still highlighted.
            if (topic.title.equals("\u3000") && !controller.hasContent()) { // topic without title
                topic.title = "";
            }
            controller.bindTopic(holder, controller.getTopic());
        } else {
            UiHelper.showErrorToastWithCode(controller.context, errCode, errMsg);
        }
    }
}
