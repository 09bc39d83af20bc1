/*
 * Holds an order's public fields: a list of calculations, four integer lists and an email, all
 * mapped to JSON keys through annotations.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class DBOrder {

    @JsonField(name = "calculations")
    public List<DBCalculation> calculations = new ArrayList<>();

    @JsonField(name = "fittings_type")
    public List<Integer> fittingsType;

    @JsonField(name = "fittings_count")
    public List<Integer> fittingsCount;

    @JsonField(name = "lintels_type")
    public List<Integer> lintelsType;

    @JsonField(name = "lintels_count")
    public List<Integer> lintelsCount;

    @JsonField(name = "order_email")
    public String orderEmail;
}
