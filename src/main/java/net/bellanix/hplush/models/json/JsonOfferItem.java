/*
 * Holds one offer item's identifier, title, description, parameter text and image address, mapped
 * to JSON keys through annotations.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class JsonOfferItem {

    @JsonField(name = "opis")
    public String description;

    @JsonField(name = "id")
    public int id;

    @JsonField(name = "img")
    public String imageUrl;

    @JsonField(name = "parametry")
    public String params;

    @JsonField(name = "nazwa")
    public String title;

    /**
     * The mapper's parse creates instances through this constructor and fills the fields from the
     * JSON.
     */
    public JsonOfferItem() {
        super();
    }

}
