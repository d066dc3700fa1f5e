/*
 * Shows the file-too-large toast on the activity of an ImageUploadTask; it is posted to the UI
 * thread.
 */
package unnamed;

class ImageTooLargeToast implements Runnable {
    final ImageUploadTask task;

    ImageTooLargeToast(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        UiHelper.showToastResString(task.activity, R.string.chatting_file_too_large);
    }
}
