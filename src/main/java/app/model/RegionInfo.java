/*
 * Holds the province list of a region reply, read back only through getData.
 */
package app.model;

import java.util.List;

/**
 * The provinces the user can pick from.
 */
public class RegionInfo {
    private List<Province> data;

    public List<Province> getData() {
        return data;
    }
}
