/*
 * Holds the text span manager that an expression message bubble uses, and keeps a reference to its
 * owning item.
 */
package unnamed;

public class ExpressionHolder extends MessageViewHolder {
    public TextSpanManager bubbleHolder;

    final ExpressionItem host;

    protected ExpressionHolder(ExpressionItem host) {
        super(host);
        this.host = host;
    }
}
