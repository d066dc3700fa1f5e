/*
 * Implements BaseContract without adding any members of its own.
 */
package unnamed;

class DefaultContract implements BaseContract {
}
