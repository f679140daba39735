/*
 * Holds one dictionary as a list of Item pairs. The getter returns the stored list itself, not a
 * copy, in the order it was given, and returns null until a list is set.
 */
package model;

import java.util.List;

/**
 * One dictionary (education, marriage, job, salary, area, ...): its entries in display order.
 */
public class DictRes {
    private List<Item> list;

    public List<Item> getList() {
        return list;
    }

    /**
     * One entry: the label shown and its value.
     */
    public static class Item {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
