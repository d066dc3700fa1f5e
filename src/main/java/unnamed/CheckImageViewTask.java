/*
 * Runnable that defers a checkImageView call for one account to whichever thread runs it.
 */
package unnamed;

class CheckImageViewTask implements Runnable {
    final FaceIconManager owner;
    final String account;

    CheckImageViewTask(FaceIconManager owner, String account) {
        this.owner = owner;
        this.account = account;
    }

    @Override
    public void run() {
        this.owner.checkImageView(this.account);
    }
}
