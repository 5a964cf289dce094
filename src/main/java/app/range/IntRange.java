/*
 * An int progression whose equality and hash depend only on first and last. Every empty range
 * counts as equal to every other.
 */
package app.range;

public final class IntRange extends IntProgression {
    /**
     * first > last, so this instance reports itself as empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // The step is ignored. Two empty ranges are equal whatever their bounds, so 5..1
            // equals EMPTY.
            return (isEmpty() && ((IntRange) obj).isEmpty()) || (this.first == ((IntRange) obj).first && this.last == ((IntRange) obj).last);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Empty ranges share -1, which matches equals. Otherwise 2..5 hashes to 2*31+5 = 67.
        if (isEmpty()) {
            return -1;
        }
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        // The string does not show the step or emptiness, so EMPTY prints as "1..0".
        return this.first + ".." + this.last;
    }
}
