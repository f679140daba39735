/*
 * Body of the home product request; because excludeIds is a Set, each excluded id is sent only
 * once.
 */
package app.net.request;

import java.util.Set;

/**
 * Asks for home products; the ids already shown are left out.
 */
public class HomepageRecommendReq {
    private Set<Long> excludeIds;

    public void setExcludeIds(Set<Long> excludeIds) {
        this.excludeIds = excludeIds;
    }
}
