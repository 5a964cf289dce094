/*
 * Walks an arithmetic progression from first towards last in fixed steps, returning each value as
 * a boxed Integer. hasRemaining marks whether values are left, and nextValue holds the value the
 * next call returns. Removal is unsupported.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class IntProgressionIterator implements Iterator {
    public final int step;
    public final int last;
    public boolean hasRemaining;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean hasElements = false;
        // A positive step needs first <= last, and a zero or negative step needs first >= last.
        // For example, (5, 1, 1) is empty, while (5, 1, -2) yields 5, 3, 1.
        if (step > 0 ? first <= last : first >= last) {
            hasElements = true;
        }
        this.hasRemaining = hasElements;
        // an empty progression starts at its last element, so next() throws
        this.nextValue = !hasElements ? last : first;
    }

    @Override // java.util.Iterator
    public boolean hasNext() {
        return this.hasRemaining;
    }

    @Override // java.util.Iterator
    public Object next() {
        int value = this.nextValue;
        // Iteration ends only when nextValue equals last exactly, so last must be reachable from
        // first in whole steps. For example, (1, 7, 3) yields 1, 4, 7, and the call that returns 7
        // clears hasRemaining.
        if (value == this.last) {
            if (!this.hasRemaining) {
                throw new NoSuchElementException();
            }
            this.hasRemaining = false;
            return Integer.valueOf(value);
        }
        this.nextValue = value + this.step;
        return Integer.valueOf(value);
    }

    @Override // java.util.Iterator
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
