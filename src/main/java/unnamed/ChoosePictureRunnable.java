/*
 * Delayed step of AddPictureClickListener: runs choosePicture on the activity reached through that
 * listener.
 */
package unnamed;

class ChoosePictureRunnable implements Runnable {

    final AddPictureClickListener owner;

    ChoosePictureRunnable(AddPictureClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.choosePicture();
    }
}
