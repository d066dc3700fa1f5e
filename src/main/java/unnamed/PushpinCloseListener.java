/*
 * Callback interface with a single no-argument method for a close button click.
 */
package unnamed;

// 公告关闭按钮的监听器
public interface PushpinCloseListener {
    void onPushpinCloseBtnClicked();
}
