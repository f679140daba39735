// Stand-in for the list-adapter library's load-more listener, reached under this name.
package z2;

/**
 * Stand-in for the list-adapter library's load-more listener (renamed): asked for the next page.
 */
public interface i_2 {
    void onLoadMore();
}
