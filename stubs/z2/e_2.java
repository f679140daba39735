// Stand-in for the list-adapter library's item click listener, reached under this name.
package z2;

import adapter.QuickAdapter;

/**
 * Stand-in for the list-adapter library's item click listener (renamed): told the adapter and the
 * data position of a tapped row.
 */
public interface e_2 {
    void onItemClick(QuickAdapter<?, ?> adapter, int position);
}
