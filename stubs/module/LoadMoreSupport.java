// Stand-in for the list-adapter library's load-more marker interface.
package module;

import adapter.QuickAdapter;

/**
 * Stand-in for the list-adapter library's load-more marker: an adapter that implements it gets a
 * load-more helper from createLoadMoreHelper.
 */
public interface LoadMoreSupport {
    LoadMoreHelper createLoadMoreHelper(QuickAdapter<?, ?> adapter);
}
