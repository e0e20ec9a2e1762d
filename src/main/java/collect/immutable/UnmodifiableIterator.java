/*
 * Base iterator whose remove always throws UnsupportedOperationException; kind selects a switch
 * branch, but both branches throw the same exception.
 */
package collect.immutable;

import java.util.Iterator;

public abstract class UnmodifiableIterator implements Iterator {
    public final int kind;

    public UnmodifiableIterator(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }

    }
}
