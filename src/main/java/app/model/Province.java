/*
 * Three nested levels of names, province to city to district, each level held as a list that is
 * null until filled, so a picker walks getCities and then getDistricts.
 */
package app.model;

import java.util.List;

/**
 * A province with its cities and their districts.
 */
public class Province {
    private String name;
    private List<City> cities;

    public String getName() {
        return name;
    }

    public List<City> getCities() {
        return cities;
    }

    public static class City {
        private String name;
        private List<District> districts;

        public String getName() {
            return name;
        }

        public List<District> getDistricts() {
            return districts;
        }

        /**
         * The innermost level: a district carries only its name.
         */
        public static class District {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
