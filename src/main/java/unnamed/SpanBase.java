/*
 * A base TextSpanHandler that keeps the SpanHost passed to setHost for subclasses.
 */
package unnamed;

public abstract class SpanBase implements TextSpanHandler {
    protected SpanHost host;

    @Override
    public void setHost(SpanHost host) {
        this.host = host;
    }
}
