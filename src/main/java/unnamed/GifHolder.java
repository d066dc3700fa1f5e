/*
 * View holder for GIF items; GifMessageView.bindViews sets gifView, and it stays null until then.
 */
package unnamed;

import pl.droidsonroids.gif.GifImageView;

class GifHolder extends MessageViewHolder {
    final GifMessageView messageView;
    public GifImageView gifView;

    GifHolder(GifMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
