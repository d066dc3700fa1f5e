/*
 * Supplies span handlers for a bitmask of flags. hasFlag tests shared bits: flags 5 contain flag 4
 * but not flag 2.
 */
package unnamed;

import java.util.List;

public abstract class SpanProvider {
    public abstract List<TextSpanHandler> getSpans(int flags);

    public boolean hasFlag(int flags, int flag) {
        return (flag & flags) != 0;
    }
}
