/*
 * One read-only phone string, returned exactly as stored and null until set.
 */
package model;

/**
 * The signed-in user's profile.
 */
public class UserProfileBean {
    private String phone;

    public String getPhone() {
        return phone;
    }
}
