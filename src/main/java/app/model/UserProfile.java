/*
 * Value type for a user's profile: id, first and last name, phone, address, and verified and
 * active flags.
 */
package app.model;

public class UserProfile {
    int id;
    private String firstName;
    private String lastName;
    private String phone;
    private String address;
    private boolean verified;
    private boolean active;

    public UserProfile() {
    }

    /**
     * The parameter order puts active before verified, the reverse of the field order; both are
     * booleans, so passing them swapped compiles without error.
     */
    public UserProfile(int id, String firstName, String lastName, String phone, String address, boolean active, boolean verified) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.address = address;
        this.verified = verified;
        this.active = active;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getAddress() {
        return address;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVerified() {
        return verified;
    }
}
