/*
 * Empty class with only a package-private no-argument constructor and no state or behaviour.
 */
package unnamed;

class ChannelPlaceholder {
    ChannelPlaceholder() {
    }
}
