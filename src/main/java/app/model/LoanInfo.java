/*
 * Holds the base-info step's four values, the birthday among them, as strings stored by their
 * setters without checks; nothing here reads them back.
 */
package app.model;

/**
 * The personal data of the base-info step.
 */
public class LoanInfo {
    private String birthday;
    private String address;
    private String education;
    private String marriage;

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }
}
