/*
 * Immutable Parcelable record of grout usage for a grout type and width id; writeToParcel and the
 * Parcel constructor use the same order: width id, type id, then usage.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Grout implements Parcelable {

    public final int widthId;
    public final int typeId;
    public final float usage;


    /**
     * The arguments come type first and width second, unlike the field and parcel order.
     */
    public Grout(int typeId, int widthId, float usage) {
        this.widthId = widthId;
        this.typeId = typeId;
        this.usage = usage;
    }

    private Grout(Parcel in) {
        this.widthId = in.readInt();
        this.typeId = in.readInt();
        this.usage = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(widthId);
        dest.writeInt(typeId);
        dest.writeFloat(usage);
    }

    public static final Creator<Grout> CREATOR = new Creator<Grout>() {

        @Override
        public Grout createFromParcel(Parcel source) {
            return new Grout(source);
        }

        @Override
        public Grout[] newArray(int size) {
            return new Grout[size];
        }
    };
}
