/*
 * The outer class has no fields of its own. Each VerifyItem pairs a certify type with a status
 * string; both are read-only and null until set.
 */
package model;

/**
 * A product's certification steps.
 */
public class ProductDetail {

    /**
     * One certification step: its certify type and status ("0" to do, "1" done).
     */
    public static class VerifyItem {
        private String status;
        private String certifyType;

        public String getStatus() {
            return status;
        }

        public String getCertifyType() {
            return certifyType;
        }
    }
}
