// Stand-in for the liveness SDK's result of a server check.
package ai.advance.common.entity;

/**
 * Stand-in for the liveness SDK's result of a server check: success, its code and message and
 * the fields the check answers with.
 */
public class BaseResultEntity {
    public boolean success;

    public String code;

    public String message;

    public String extra;

    public String transactionId;

    public String pricingStrategy;

    public String data;

    public BaseResultEntity() {
    }
}
