/*
 * Immutable list backed by an array whose slots 0 to size-1 hold the contents. The internal-array
 * accessors expose exactly that range, so callers can copy straight from the backing array.
 */
package app.immutable;

import java.util.Objects;

import com.google.common.base.Preconditions;

public final class RegularImmutableList extends ImmutableList {
    /**
     * Shared empty instance, used by ImmutableList.of() with no arguments and by subList for a
     * zero-length range.
     */
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int size;

    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.size);
        Object element = this.elements[index];
        // A null slot makes get throw NullPointerException instead of returning null.
        Objects.requireNonNull(element);
        return element;
    }

    /**
     * Keeps the caller's array as the backing store. Later writes to that array show through the
     * list, and size must not exceed the array's length.
     */
    public RegularImmutableList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final int copyIntoArray(Object[] dst) {
        System.arraycopy(this.elements, 0, dst, 0, this.size);
        return this.size;
    }

    @Override
    public final int internalArrayEnd() {
        return this.size;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
