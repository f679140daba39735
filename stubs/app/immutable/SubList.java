// Stand-in for Guava's ImmutableList sub-list view.
package app.immutable;

import com.google.common.base.Preconditions;

/**
 * Stand-in for Guava's view of a range of an ImmutableList.
 */
public final class SubList extends ImmutableList {
    public final ImmutableList parent;
    public final int offset;
    public final int length;

    public SubList(ImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public Object get(int index) {
        Preconditions.checkElementIndex(index, length);
        return parent.get(index + offset);
    }

    @Override
    public int size() {
        return length;
    }

    @Override
    public ImmutableList subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, length);
        return parent.subList(fromIndex + offset, toIndex + offset);
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
