/*
 * Maps each certification step to the string used on the wire, and fromValue parses such a string
 * back to its constant.
 */
package app.constant;

/**
 * The certification steps, named by the type string the server and the screens exchange. The
 * order counts: screens branch on {@link #ordinal()}, positions 0 to 4 are the steps in the order
 * CertifyActivity opens their fragments, and COMPLETE (5) means every step is done.
 */
public enum CertifyType {
    IDENTIFY("identify"),
    CONTACTS("contacts"),
    BASE_INFO("selfInfo"),
    BANK_CARD("bankCard"),
    JOB_INFO("jobInfo"),
    /**
     * Must stay last, since its ordinal 5 is read as every step being done.
     */
    COMPLETE("complete");

    public final String type;

    CertifyType(String type) {
        this.type = type;
    }

    /**
     * The constant whose type string is value, or null when none matches.
     */
    public static CertifyType fromValue(String value) {
        // A linear scan over six constants; equals is called on the constant's string, so a null
        // value matches nothing and yields null.
        for (CertifyType certifyType : values()) {
            if (certifyType.type.equals(value)) {
                return certifyType;
            }
        }
        return null;
    }
}
