/*
 * Holds the parsed offer file as a LoganSquare model with a single list of offer items.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer file.
 */
@JsonObject
public class JsonOffer {

    /**
     * Starts as an empty list, so code reading it before any parse sees no items rather than null.
     */
    @JsonField(name = "items")
    public List<JsonOfferItem> items = new ArrayList<>();
}
