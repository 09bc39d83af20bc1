/*
 * Holds two parallel sets of menu data (stage ids, titles and icon resource ids), one for a
 * logged-in user and one for a logged-out user. Each getter picks a set by its loggedIn flag. The
 * arrays are kept by reference and are written to and read from a Parcel in one fixed order.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class MenuItems implements Parcelable {

    private int[] stageIdsLoggedIn;
    private int[] stageIdsLoggedOut;
    private String[] titlesLoggedIn;
    private String[] titlesLoggedOut;
    private int[] iconResLoggedIn;
    private int[] iconResLoggedOut;


    public MenuItems(int[] stagesLoggedIn, int[] stagesLoggedOut,
                     String[] titlesLoggedIn, String[] titlesLoggedOut,
                     int[] iconResLoggedIn, int[] iconResLoggedOut) {
        // Each logged-in array is checked only against its logged-out counterpart, so the stage,
        // title and icon arrays may differ in length from each other. A null array throws
        // NullPointerException here when its length is read.
        if (stagesLoggedIn.length != stagesLoggedOut.length
                || titlesLoggedIn.length != titlesLoggedOut.length
                || iconResLoggedIn.length != iconResLoggedOut.length) {
            throw new IllegalStateException();
        }
        this.stageIdsLoggedIn = stagesLoggedIn;
        this.stageIdsLoggedOut = stagesLoggedOut;
        this.titlesLoggedIn = titlesLoggedIn;
        this.titlesLoggedOut = titlesLoggedOut;
        this.iconResLoggedIn = iconResLoggedIn;
        this.iconResLoggedOut = iconResLoggedOut;
    }

    /**
     * Reads in the order writeToParcel writes: stages, titles, icons, each logged-in before
     * logged-out.
     */
    private MenuItems(Parcel in) {
        stageIdsLoggedIn = in.createIntArray();
        stageIdsLoggedOut = in.createIntArray();
        titlesLoggedIn = in.createStringArray();
        titlesLoggedOut = in.createStringArray();
        iconResLoggedIn = in.createIntArray();
        iconResLoggedOut = in.createIntArray();
    }

    public int[] getStages(boolean loggedIn) {
        return loggedIn ? stageIdsLoggedIn : stageIdsLoggedOut;
    }

    public String[] getTitles(boolean loggedIn) {
        return loggedIn ? titlesLoggedIn : titlesLoggedOut;
    }

    public int[] getIcons(boolean loggedIn) {
        return loggedIn ? iconResLoggedIn : iconResLoggedOut;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(stageIdsLoggedIn);
        dest.writeIntArray(stageIdsLoggedOut);
        dest.writeStringArray(titlesLoggedIn);
        dest.writeStringArray(titlesLoggedOut);
        dest.writeIntArray(iconResLoggedIn);
        dest.writeIntArray(iconResLoggedOut);
    }

    public static final Creator<MenuItems> CREATOR = new Creator<MenuItems>() {

        @Override
        public MenuItems createFromParcel(Parcel source) {
            return new MenuItems(source);
        }

        @Override
        public MenuItems[] newArray(int size) {
            return new MenuItems[size];
        }
    };
}
