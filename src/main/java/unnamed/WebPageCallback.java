/*
 * On confirm, shows a toast with the page's current config URL through its activity.
 */
package unnamed;

class WebPageCallback implements ConfirmCallback {

    final BaseWebPage page;

    WebPageCallback(BaseWebPage page) {
        this.page = page;
    }

    @Override
    public void onConfirm() {
        UiHelper.showToastMessage(page.activity, "url = " + page.getUrl());
    }
}
