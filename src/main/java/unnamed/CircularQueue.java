/*
 * Cycles endlessly through its own copy of the constructor's array: next returns the current
 * element and advances, peek reads it without moving, and isWrapped reports a finished pass.
 */
package unnamed;

import com.rennonix.ga.base.util.Log;

public final class CircularQueue<T> {

    final Object[] items;
    private int size;
    private int position;
    private boolean wrapped = false;

    /**
     * Rejects null or empty input, so size is at least one and the modulo in next never divides by
     * zero.
     */
    public CircularQueue(T[] elements) {
        if (elements == null || elements.length == 0) {
            throw new IllegalStateException("array can not be empty");
        }

        position = 0;
        size = elements.length;
        items = new Object[size];
        System.arraycopy(elements, 0, items, 0, size);
    }

    public T next() {
        Log.d("CircularQueue", "current pos %d", position);
        T ret = (T) items[position];
        position++;
        position %= size;
        // True only right after the last element is returned; with size 3, the third call moves
        // position from 2 to 0 and sets it, and the fourth clears it.
        wrapped = (position == 0);

        Log.d("CircularQueue", "after pos %d, get %s", position, ret.toString());
        return ret;
    }

    public T peek() {
        return (T) items[position];
    }

    public boolean isWrapped() {
        return wrapped;
    }
}
