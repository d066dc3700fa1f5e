/*
 * View holder whose TextSpanManager wraps the description TextView; it is built in
 * TextDescriptionMessageView.bindViews.
 */
package unnamed;

class TextDescriptionHolder extends MessageViewHolder {
    final TextDescriptionMessageView messageView;
    public TextSpanManager spanManager;

    TextDescriptionHolder(TextDescriptionMessageView messageView) {
        super(messageView);
        this.messageView = messageView;
    }
}
