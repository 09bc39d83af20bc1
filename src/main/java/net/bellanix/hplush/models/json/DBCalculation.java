/*
 * Holds one calculation record whose public fields are read and written directly by the
 * LoganSquare mapper, under the JSON keys named in the annotations.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

@JsonObject
public class DBCalculation {

    @JsonField(name = "zip_code")
    public int zipCode;

    @JsonField(name = "facility_id")
    public List<Integer> facilitiesIds = null;

    @JsonField(name = "wall_thickness" )
    public int wallThickness;

    @JsonField(name = "density_class")
    public int densityClass;

    @JsonField(name = "time")
    public int time;

    @JsonField(name = "product")
    public DBProduct product;

    @JsonField(name = "wall_size")
    public float wallSize;

    @JsonField(name = "cubic_meters")
    public float cubicMeters;

    @JsonField(name = "id")
    public int id;

    public DBCalculation() {

    }

    /**
     * Arguments map to fields by position: aArea fills wallSize and aVolume fills cubicMeters, and
     * the int array is copied into a new boxed list.
     */
    public DBCalculation(int id, int aTime, int aZip_code, int[] facilities_ids, int aWalls_thickness, int aDensity_class, DBProduct aProductIdOrItem, float aArea, float aVolume) {
        this.id = id;
        time = aTime;
        zipCode = aZip_code;

        facilitiesIds = makeAList(facilities_ids);

        wallThickness = aWalls_thickness;
        densityClass = aDensity_class;
        product = aProductIdOrItem;
        wallSize = aArea;
        cubicMeters = aVolume;
    }

    /**
     * Boxes each int in order, so {4, 7} becomes [4, 7]; a null array gives a null list and an
     * empty array gives an empty list.
     */
    private List<Integer> makeAList(int[] ints) {
        List<Integer> facilities = null;
        if (ints != null) {
            facilities = new ArrayList<>(ints.length);
            for (int id : ints) {
                facilities.add(id);
            }
        }

        return facilities;
    }
}
