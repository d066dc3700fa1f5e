/*
 * View holder for ImageMessageItem rows that adds the TextSpanManager used to render the face
 * content.
 */
package unnamed;

public class FaceViewHolder extends MessageViewHolder3 {
    protected FaceViewHolder(ImageMessageItem item) {
        super(item);
        imageItem = item;
    }

    public TextSpanManager spanManager;
    final ImageMessageItem imageItem;
}
