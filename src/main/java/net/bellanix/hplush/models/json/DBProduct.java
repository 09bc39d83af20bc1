/*
 * Holds a product's dimensions, class identifiers, packing and weight figures and an optional
 * message as public fields, which the LoganSquare mapper reads and writes under annotated JSON
 * keys.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class DBProduct {

    @JsonField(name = "product_id")
    public int productId;

    @JsonField(name = "product_priority")
    public int productPriority;

    @JsonField(name = "product_name_id")
    public int productNameId;

    @JsonField(name = "precision_class_id")
    public int precisionClassId;

    @JsonField(name = "density_class_id")
    public int densityClassId;

    @JsonField(name = "profiling_type_id")
    public int profilingTypeId;

    @JsonField(name = "length")
    public int length;

    @JsonField(name = "width")
    public int width;

    @JsonField(name = "height")
    public int height;

    @JsonField(name = "production_facility_id")
    public int productionFacilityId;

    @JsonField(name = "items_per_pallet")
    public int itemsPerPallet;

    @JsonField(name = "cubic_meters")
    public float cubicMeters;

    @JsonField(name = "grout_usage")
    public float groutUsage;

    @JsonField(name = "weight")
    public float weight;

    /**
     * The only field that can be null; when it is null the mapper leaves the message key out.
     */
    @JsonField(name = "message")
    public String message;

    /**
     * The mapper's parse creates instances through this constructor and then sets the fields one
     * by one.
     */
    public DBProduct() {
        super();
    }

    /**
     * Fifteen positional arguments follow the field declaration order, not the alphabetical JSON
     * key order, so callers must match positions carefully; for example aPriority, the second
     * argument, fills productPriority. Floats come after the ints, and the message comes last.
     */
    public DBProduct(int aProduct_id, int aPriority, int aProduct_name_id, int aPrecision_class_id, int aDensity_class_id, int aProfiling_type_id, int aLength, int aWidth, int aHeight, int aProduction_facility_id, int aItems_per_pallet, float aCubic_meters, float aGrout_usage, float aWeight, String aMessage) {
        productId = aProduct_id;
        productPriority = aPriority;
        productNameId = aProduct_name_id;
        precisionClassId = aPrecision_class_id;
        densityClassId = aDensity_class_id;
        profilingTypeId = aProfiling_type_id;
        length = aLength;
        width = aWidth;
        height = aHeight;
        productionFacilityId = aProduction_facility_id;
        itemsPerPallet = aItems_per_pallet;
        cubicMeters = aCubic_meters;
        groutUsage = aGrout_usage;
        weight = aWeight;
        message = aMessage;
    }
}
