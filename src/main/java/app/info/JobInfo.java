/*
 * Holds the five text values of the job-info step, filled by setters. fillDefaults turns any value
 * never set into an empty string before the object is sent.
 */
package app.info;

/**
 * The work data of the job-info step.
 */
public class JobInfo {
    private String job;
    private String income;
    private String companyName;
    private String companyAddress;
    private String companyPhone;

    public void setJob(String job) {
        this.job = job;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    /**
     * Sends an unset field as an empty string rather than leaving it out.
     */
    public void fillDefaults() {
        // Only null is replaced; a value set to an empty or blank string is kept as it is.
        if (job == null) job = "";
        if (income == null) income = "";
        if (companyName == null) companyName = "";
        if (companyAddress == null) companyAddress = "";
        if (companyPhone == null) companyPhone = "";
    }
}
