/*
 * Reversed view of another ImmutableList that maps index i to size - 1 - i without copying.
 * Reversing it again returns the wrapped list. Each index search runs the opposite search on the
 * wrapped list and mirrors the result.
 */
package collect.immutable;

import com.google.common.base.Preconditions;

public final class ReversedImmutableList extends ImmutableList {
    public final transient ImmutableList original;

    public ReversedImmutableList(ImmutableList forward) {
        super();
        this.original = forward;
    }

    @Override
    public final boolean contains(Object element) {
        return this.original.contains(element);
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, original.size());
        int mirroredIndex = original.size() - 1 - index;
        return original.get(mirroredIndex);
    }

    @Override
    public final ImmutableList reverse() {
        return this.original;
    }

    @Override
    public final ImmutableList subList(int start, int end) {
        Preconditions.checkPositionIndexes(start, end, original.size());
        // View range [start, end) matches wrapped range [size - end, size - start), reversed. For
        // example, with size 5, view 1..3 maps to wrapped 2..4: view indices 1 and 2 become
        // wrapped 3 and 2.
        return original.subList(original.size() - end, original.size() - start).reverse();
    }

    @Override
    public final int indexOf(Object element) {
        // The first match in the view is the last match in the wrapped list. For example, size 5
        // with a match at wrapped 3 gives view index 1; a miss stays -1.
        int i = original.lastIndexOf(element);
        if (i >= 0) {
            i = original.size() - 1 - i;
        } else {
            i = -1;
        }
        return i;
    }

    @Override
    public final int lastIndexOf(Object element) {
        int i = original.indexOf(element);
        if (i >= 0) {
            i = original.size() - 1 - i;
        } else {
            i = -1;
        }
        return i;
    }

    @Override
    public final int size() {
        return this.original.size();
    }
}
