/*
 * Immutable holder for one offered product's id, name, image URL, description and parameter text,
 * passed between Android components as a Parcelable.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductOffer implements Parcelable {

    public static final Creator<ProductOffer> CREATOR = new Creator<ProductOffer>() {
        @Override
        public ProductOffer createFromParcel(Parcel source) {
            return new ProductOffer(source);
        }

        @Override
        public ProductOffer[] newArray(int size) {
            return new ProductOffer[size];
        }
    };
    private final String name;
    private final String description;
    private final String params;
    private final String imageUrl;
    private final int id;

    /**
     * The constructor takes imageUrl before description and params, which differs from the parcel
     * order.
     */
    public ProductOffer(int id, String name, String imageUrl, String description, String params) {
        this.id = id;
        this.name = name;
        this.imageUrl = imageUrl;
        this.description = description;
        this.params = params;
    }

    /**
     * Reads name, description, params, imageUrl and id in that order, mirroring writeToParcel; any
     * change must be made on both sides.
     */
    private ProductOffer(Parcel in) {
        name = in.readString();
        description = in.readString();
        params = in.readString();
        imageUrl = in.readString();
        id = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getParams() {
        return params;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.params);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.id);
    }
}
