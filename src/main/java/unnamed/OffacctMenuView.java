/*
 * View operations for an official-account chat menu, reached through the fragment's menu view.
 */
package unnamed;

public interface OffacctMenuView {

     void onKeyboardBtnClicked();
     void setLoadingMessageViewVisibility(int visibility);
     void setOffacctMenuEnabled(boolean enabled);
}
