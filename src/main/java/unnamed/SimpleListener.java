/*
 * One-method listener with no arguments or result, named onCancel.
 */
package unnamed;

public interface SimpleListener {
    void onCancel();
}
