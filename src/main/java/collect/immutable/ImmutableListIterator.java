/*
 * Read-only two-way list iterator over an ImmutableList, whose cursor sits between 0 and the size
 * captured at construction. next reads at the cursor and then advances; previous steps back and
 * then reads. add, set and the inherited remove all throw.
 */
package collect.immutable;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
    public final ImmutableList list;
    /**
     * Size captured once here; hasNext compares against it rather than the live size.
     */
    public final int end;
    public int index;
    public ImmutableListIterator(ImmutableList list, int start) {
        super(0);
        int size = list.size();
        // start may equal size, which puts the cursor after the last element. For a 3-element
        // list, starts 0 through 3 are accepted and 4 throws.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException("index " + start + " is outside 0.." + size);
        }
        this.end = size;
        this.index = start;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public final boolean hasPrevious() {
        return this.index > 0;
    }

    @Override
    public final Object next() {
        if (this.hasNext()) {
            int i = this.index;
            this.index = i + 1;
            return this.elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.index;
    }

    @Override
    public final Object previous() {
        if (this.hasPrevious()) {
            int i = this.index - 1;
            this.index = i;
            return this.elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 when the cursor is at 0, as ListIterator requires.
        return this.index - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
