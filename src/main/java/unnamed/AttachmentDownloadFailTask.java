/*
 * Posted by AttachmentDownloadCallback; when run, it gives the parent's result callback the
 * download type, URL and name, always with a false flag.
 */
package unnamed;

class AttachmentDownloadFailTask implements Runnable {
    final AttachmentDownloadCallback parent;

    AttachmentDownloadFailTask(AttachmentDownloadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.callback.onResult(this.parent.type, "", this.parent.url, this.parent.name, false);
    }
}
