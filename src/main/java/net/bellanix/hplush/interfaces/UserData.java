/*
 * Describes a parcelable user profile whose getters are all @Nullable, so each value needs a
 * check. Only email address and phone number have setters.
 */
package net.bellanix.hplush.interfaces;

import android.os.Parcelable;
import android.support.annotation.Nullable;

public interface UserData extends Parcelable {

    @Nullable
    String getId();

    @Nullable
    String getName();

    @Nullable
    String getNip();

    @Nullable
    String getZipCode();

    @Nullable
    String getAddress1();

    @Nullable
    String getAddress2();

    @Nullable
    String getEmailAddress();

    @Nullable
    String getCity();

    @Nullable
    String getPhoneNumber();

    void setEmailAddress(String emailAddress);

    void setPhoneNumber(String phoneNumber);
}
