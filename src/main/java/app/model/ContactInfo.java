/*
 * Write-only holder of one contact's name, phone and second title, filled through setters; no
 * getters are declared.
 */
package app.model;

/**
 * One emergency contact.
 */
public class ContactInfo {
    private String name;
    private String phone;
    private String secondTitle;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSecondTitle(String secondTitle) {
        this.secondTitle = secondTitle;
    }
}
