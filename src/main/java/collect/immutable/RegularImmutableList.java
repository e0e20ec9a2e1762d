/*
 * Immutable list made of the first count slots of an array. It reports internal offset 0 and end
 * count, so code that reads the backing array directly sees exactly those slots.
 */
package collect.immutable;

import java.util.Objects;

import com.google.common.base.Preconditions;

public final class RegularImmutableList extends ImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int count;
    public RegularImmutableList(int count, Object[] elements) {
        super();
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int internalOffset() {
        return 0;
    }

    @Override
    public final int internalEnd() {
        return this.count;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        // Copies only the first count slots to the start of dst, so dst needs room for at least
        // count elements. Returns how many were copied.
        System.arraycopy(elements, 0, dst, 0, count);
        return count;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.count);
        Object element = this.elements[index];
        // A null slot inside the range throws NullPointerException instead of returning null.
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.count;
    }
}
