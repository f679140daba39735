/*
 * Carries only the plan number that the request names.
 */
package app.request;

public class PlanRequest {
    private String planNo;

    public void setPlanNo(String planNo) {
        this.planNo = planNo;
    }
}
