/*
 * Holds the recommended-product entries of a server reply; each entry stores a name, slogan and
 * icon path set one by one.
 */
package app.bean;

/**
 * Only the enclosing name of RecommendItem; it declares no fields of its own.
 */
public class RecommendRes {

    /**
     * A recommended product: its name, slogan and icon path.
     */
    public static class RecommendItem {
        private String name;
        private String slogan;
        private String icon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
