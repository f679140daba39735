/*
 * Each setter stores one value of the identify step without checks. No getters are declared, so
 * the fields are read only through reflection, if at all.
 */
package app.entity;

/**
 * The identity data of the identify step.
 */
public class RealNameEntity {
    /**
     * A primitive, so it is false until set, while the String fields start as null.
     */
    private boolean faceVerifying;
    private String idNumber;
    private String name;
    private String livenessToken;
    private String certifyId;
    private String certifyKey;

    public void setFaceVerifying(boolean faceVerifying) {
        this.faceVerifying = faceVerifying;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLivenessToken(String livenessToken) {
        this.livenessToken = livenessToken;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }

    public void setCertifyKey(String certifyKey) {
        this.certifyKey = certifyKey;
    }
}
