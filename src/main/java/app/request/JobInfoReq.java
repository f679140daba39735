/*
 * Pairs a step type with the work details it submits, each set through its own setter.
 */
package app.request;

import app.info.JobInfo;

public class JobInfoReq {
    private String type;
    private JobInfo jobInfo;

    public void setType(String type) {
        this.type = type;
    }

    public void setJobInfo(JobInfo jobInfo) {
        this.jobInfo = jobInfo;
    }
}
