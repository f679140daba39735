/*
 * The body of one certification step: a type string plus either a map of fields or, for the
 * identify step, a RealNameEntity.
 */
package app.request;

import java.util.Map;

import app.entity.RealNameEntity;

/**
 * Submits or updates one certification step: its certify type and the step's data, keyed by the
 * server's field names; the identify step sends realName instead.
 */
public class CertifyRequest {
    private String type;
    private Map<String, ?> data;
    /**
     * Left null for steps that send data.
     */
    private RealNameEntity realName;

    public void setType(String type) {
        this.type = type;
    }

    public void setData(Map<String, ?> data) {
        this.data = data;
    }

    public void setRealName(RealNameEntity realName) {
        this.realName = realName;
    }
}
