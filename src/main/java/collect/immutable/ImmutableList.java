package collect.immutable;

import java.util.AbstractList;
import java.util.ListIterator;
import java.util.RandomAccess;

import com.google.common.base.Preconditions;

/** A list that cannot change: sub lists and reversed views share its elements. */
public abstract class ImmutableList extends AbstractList implements RandomAccess {

    public ImmutableList() {
        super();
    }

    @Override
    public ImmutableList subList(int start, int end) {
        Preconditions.checkPositionIndexes(start, end, size());
        if (start == 0 && end == size()) {
            return this;
        }
        if (start == end) {
            return RegularImmutableList.EMPTY;
        }
        return new SubImmutableList(this, start, end - start);
    }

    public ImmutableList reverse() {
        return size() <= 1 ? this : new ReversedImmutableList(this);
    }

    /** The array holding the elements, or null when the list has none of its own. */
    public Object[] internalArray() {
        return null;
    }

    public int internalOffset() {
        throw new UnsupportedOperationException();
    }

    public int internalEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements to the start of dst and returns how many. */
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i++) {
            dst[i] = get(i);
        }
        return size;
    }

    @Override
    public ListIterator listIterator(int index) {
        return new ImmutableListIterator(this, index);
    }
}
