/*
 * Window of length elements starting at offset inside a parent ImmutableList, sharing the parent's
 * backing array. get and the internal bounds shift positions by offset into the parent. subList
 * builds the new window on the parent directly instead of nesting windows.
 */
package collect.immutable;

import com.google.common.base.Preconditions;

public final class SubImmutableList extends ImmutableList {
    public final transient int offset;
    public final transient int length;
    public final ImmutableList parent;

    public SubImmutableList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override
    public final int internalOffset() {
        return this.parent.internalOffset() + this.offset;
    }

    @Override
    public final int internalEnd() {
        return this.parent.internalOffset() + this.offset + this.length;
    }

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int start, int end) {
        Preconditions.checkPositionIndexes(start, end, this.length);
        // Bounds are checked against this window's length and then shifted by offset. For example,
        // with offset 2, subList(1, 3) asks the parent for 3..5.
        return this.parent.subList(start + offset, end + offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
