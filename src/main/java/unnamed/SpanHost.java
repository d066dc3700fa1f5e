package unnamed;

/**
 * The host a TextSpanManager hands to each of its span handlers through setHost.
 */
public interface SpanHost {
}
