package unnamed;

/**
 * Told when a DelegatingCallback has finished handling its result, whatever the result was.
 */
public interface CompletionListener {
    void onComplete();
}
