/*
 * Holds one customer's id, name, nip, zip code, two address lines, city, e-mail and phone as
 * strings, and passes them between components as a Parcelable. Most fields are fixed at
 * construction, and only e-mail and phone have setters. writeToParcel writes the nine fields in
 * declaration order. The private constructor reads them back in that order through the public
 * constructor, and CREATOR is the entry point Android uses. stub builds a placeholder customer
 * from fixed values.
 */
package net.bellanix.hplush.utils;

import android.os.Parcel;
import android.support.annotation.Nullable;

import net.bellanix.hplush.interfaces.UserData;

/**
 * A logged-in customer as the login server describes it.
 */
public class UserDataImpl implements UserData {

    /**
     * Android looks up this static field by name to rebuild instances from a parcel.
     */
    public static final Creator<UserDataImpl> CREATOR = new Creator<UserDataImpl>() {
        @Override
        public UserDataImpl createFromParcel(Parcel source) {
            return new UserDataImpl(source);
        }

        @Override
        public UserDataImpl[] newArray(int size) {
            return new UserDataImpl[size];
        }
    };

    private final String id;
    private final String name;
    private final String nip;
    private final String zipCode;
    private final String address1;
    private final String address2;
    private final String city;
    /**
     * Not final, because setEmailAddress and setPhoneNumber can change these after construction.
     * writeToParcel writes whatever values they hold at that moment.
     */
    private String emailAddress;
    private String phoneNumber;

    /**
     * Values are stored exactly as given, and any of them may be null.
     */
    public UserDataImpl(String id, String name, String nip, String zipCode, String address1,
                        String address2, String city, String emailAddress, String phoneNumber) {
        this.id = id;
        this.name = name;
        this.nip = nip;
        this.zipCode = zipCode;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Read order must match writeToParcel.
     */
    private UserDataImpl(Parcel in) {
        // Java evaluates arguments left to right, so the nine reads fill id through phoneNumber in
        // the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
             in.readString(), in.readString(), in.readString(), in.readString());
    }

    /**
     * The user LocalApiService answers every login with, since the bundled data holds no users.
     */
    static UserDataImpl stub() {
        // The address, city, e-mail and phone fields are empty strings, not null.
        return new UserDataImpl("0000000", "Klient lokalny", "0000000000", "00-000", "", "", "",
                                "", "");
    }

    /**
     * Can be null, since StoreImpl builds instances with null defaults and a parcel can carry null
     * strings.
     */
    @Nullable
    public String getId() {
        return id;
    }

    @Nullable
    public String getName() {
        return name;
    }

    @Nullable
    public String getNip() {
        return nip;
    }

    @Nullable
    public String getZipCode() {
        return zipCode;
    }

    @Nullable
    public String getAddress1() {
        return address1;
    }

    @Nullable
    public String getAddress2() {
        return address2;
    }

    @Nullable
    public String getEmailAddress() {
        return emailAddress;
    }

    @Nullable
    public String getCity() {
        return city;
    }

    @Nullable
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it as null, so null fields survive the
        // round trip.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(nip);
        dest.writeString(zipCode);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(emailAddress);
        dest.writeString(phoneNumber);
    }
}
