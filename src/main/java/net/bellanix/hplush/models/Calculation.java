/*
 * Holds one wall's inputs (zip code, production facility ids, thickness and density ids, product,
 * wall area) and derives from them the pallet count, pallet weights, pallets per transport and
 * grout use. Derived values are cached in counter fields that use zero to mean "not yet computed",
 * and every setter calls resetCounters so the next query recomputes them. The transport methods
 * run setWeights and then setMaxCapacity, and both rely on getPalletsCount. Instances are created
 * through init, next or restore, and can be written to and rebuilt from a Parcel.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.Utils;

/**
 * Class wrapping pallet, weight and transport calculations for a wall.
 */
public class Calculation implements Parcelable {

    /**
     * Weight limit for one transport, in the same units as the per-pallet weight from setWeights;
     * setMaxCapacity trims the pallet count to stay under it.
     */
    private static final float MAX_WEIGHT = 24000f;

    /**
     * id and time are set only through restore; init and next pass zero, and the Parcel round trip
     * does not carry them, so a parceled copy has both at zero.
     */
    private int id;
    private int time;
    private int zipCode;
    /**
     * May be null, meaning no production facility is chosen, which isProductionFacilitySet and
     * isOnList test for. The array is held by reference, not copied.
     */
    private int[] facilitiesIds;
    private int wallThickness; //vastagság
    private int densityClass;
    private float wallSize; //felület nagyság
    private Product product;
    /**
     * Stored volume read by getPalletsCount; it changes only through the constructor or a call to
     * getCubicMeters.
     */
    private float cubicMeters;

    // service counters
    private int palletCount;
    /**
     * Unrounded pallet count, cubicMeters divided by volume per pallet; palletCount is this value
     * passed through Utils.roundPalletCount.
     */
    private float palletCountF;
    // pallets per transport
    private int maxCapacity;
    private float allPalletsWeight;
    private float singlePalletWeight;
    /**
     * Weight headroom left in one full transport, filled by setMaxCapacity and zero until it runs.
     */
    private float leftWeight;



    private Calculation(int id, int time, int zipCode, int[] facilitiesIds, int widthId, int densityClassId, Product product, float wallSize, float cubicMeters) {
        this.id = id;
        this.time = time;
        this.zipCode = zipCode;
        this.facilitiesIds = facilitiesIds;
        this.wallThickness = widthId;
        this.densityClass = densityClassId;
        this.wallSize = wallSize;
        this.product = product;
        this.cubicMeters = cubicMeters;

        resetCounters();
    }

    protected Calculation(Parcel in) {
        zipCode = in.readInt();
        facilitiesIds = in.createIntArray();
        wallThickness = in.readInt();
        densityClass = in.readInt();
        product = in.readParcelable(Product.class.getClassLoader());
        wallSize = in.readFloat();
        cubicMeters = in.readFloat();
    }

    public static Calculation init() {
        // -1 marks zip code, thickness and density as unset; isZipCodeEmpty treats any zip of zero
        // or below as empty.
        return new Calculation(0, 0, -1, null, -1, -1, Product.init(-1), 0, 0);
    }

    /**
     * Starts a new wall for the same site: keeps the zip code, the same facility ids array
     * (shared, not copied) and a fresh product bound to the previous product's facility id, while
     * every other input starts unset.
     */
    public static Calculation next(Calculation previousCalculation) {
        return new Calculation(0,
                0,
                previousCalculation.getZipCode(),
                previousCalculation.getProductionFacilitiesIds(),
                -1,
                -1,
                Product.init(previousCalculation.getProduct().getProductionFacilityId()),
                0,
                0);
    }

    public static Calculation restore(int id, int time, int zipCode, List<Integer> productionFacilitiesIds, int widthId, int densityClassId, Product product, float wallSize, float cubicMeters) {
        return new Calculation(id, time, zipCode, toArray(productionFacilitiesIds), widthId, densityClassId, product, wallSize, cubicMeters);
    }

    /**
     * A null list gives a null array, which isProductionFacilitySet reads as no facility; a null
     * element in the list throws NullPointerException on unboxing.
     */
    private static int[] toArray(List<Integer> productionFacilitiesIds) {
        int facilitiesIds[] = null;
        if (productionFacilitiesIds != null) {
            facilitiesIds = new int[productionFacilitiesIds.size()];
            for (int i = 0, s = productionFacilitiesIds.size(); i < s; i++) {
                facilitiesIds[i] = productionFacilitiesIds.get(i);
            }
        }
        return facilitiesIds;
    }

    /**
     * Zero is the "not computed" marker checked by getPalletsCount, setWeights and setMaxCapacity,
     * so clearing here forces recomputation after any input change.
     */
    private void resetCounters() {
        palletCount = 0;
        palletCountF = 0f;
        allPalletsWeight = 0;
        singlePalletWeight = 0;
        leftWeight = 0f;
        maxCapacity = 0;
    }

    public int getId() {
        return id;
    }

    public int getTime() {
        return time;
    }

    public int getZipCode() {
        return zipCode;
    }

    public void setZipCode(int zipCode) {
        this.zipCode = zipCode;
        resetCounters();
    }

    /**
     * Returns the same value as getWallThickness, the thickness id.
     */
    public int getWidthId() {
        return wallThickness;
    }

    public int getWallThickness() {
        return wallThickness;
    }

    public void setWallThickness(int wallThicknessId) {
        this.wallThickness = wallThicknessId;
        resetCounters();
    }

    public int getDensityClassId() {
        return densityClass;
    }

    public int getProductId() {
        return product.getProductId();
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
        resetCounters();
    }

    public float getWallSize() {
        return wallSize;
    }

    public void setWallSize(float wallSize) {
        this.wallSize = wallSize;
        resetCounters();
    }

    public boolean isZipCodeEmpty() {
        return zipCode <= 0;
    }

    public int[] getProductionFacilitiesIds() {
        return facilitiesIds;
    }

    public void setProductionFacilitiesIds(int[] productionFacilitiesIds) {
        this.facilitiesIds = productionFacilitiesIds;
        resetCounters();
    }

    /**
     * Area times product width divided by 1000, e.g. wallSize 20 and width 300 give 6.0; the
     * result is also stored for getPalletsCount to use.
     */
    public float getCubicMeters() {
        cubicMeters = wallSize * product.getWidth() / 1000f;
        return cubicMeters;
    }

    /**
     * Volume per pallet is product volume times items per pallet, passed to Utils.round with 3,
     * and the stored cubicMeters is divided by it. A computed count of zero looks the same as "not
     * computed", so it is redone on every call.
     */
    public int getPalletsCount() {
        if (palletCount == 0) {
            float cubicMetersPerPallet = Utils.round(product.getCubicMeters() * product.getItemsPerPallet(), 3);
            palletCountF = cubicMeters / cubicMetersPerPallet;
            palletCount = Utils.roundPalletCount(palletCountF);
        }
        Log.d("Calculation", "palletCount: "+ palletCount);
        return palletCount;
    }

    public int countFullTransports() {
        // setWeights must come first, because setMaxCapacity needs singlePalletWeight.
        setWeights();
        setMaxCapacity();
        // Integer division already drops the remainder, e.g. 53 pallets with capacity 26 give 2
        // full transports; the leftover pallets are counted by countPartialTransports.
        return (int) Math.round(Math.floor(getPalletsCount() / maxCapacity));
    }

    private int countPartialTransports() {
        setWeights();
        setMaxCapacity();
        // Pallets left for the last, partly filled transport, e.g. 53 % 26 = 1.
        return getPalletsCount() % maxCapacity;
    }

    private void setMaxCapacity() {
        if (maxCapacity == 0) {
            maxCapacity = Utils.getMaxPalletForTransport(product);
            float weight = singlePalletWeight * maxCapacity;
            if (weight > MAX_WEIGHT) {
                // E.g. 30 pallets at 900 each weigh 27000; excess = ceil(3000 / 900) = 4, so
                // capacity drops to 26 (23400) and leftWeight becomes 600. Rounding up keeps the
                // trimmed load at or under MAX_WEIGHT.
                int excess = (int) Math.ceil((weight - MAX_WEIGHT) / singlePalletWeight);
                maxCapacity -= excess;
            }
            leftWeight = MAX_WEIGHT - maxCapacity * singlePalletWeight;
        }
        Log.d("Calculation", "maxCapacity: "+ maxCapacity);
    }

    public float countPartialTransportsInPercent() {
        float partial = countPartialTransports();
        // partial is a float, so this is float division: 1 leftover pallet out of 26 gives about
        // 3.85 percent.
        return partial / maxCapacity * 100;
    }

    private void setWeights() {
        if (allPalletsWeight == 0) {
            // Product volume times items per pallet times the weight constant, plus the empty
            // pallet weight from Constants.PALLET_WEIGHT.
            singlePalletWeight = getProduct().getCubicMeters() * getProduct().getItemsPerPallet() * getProduct().getWeightConstant() + Constants.PALLET_WEIGHT;
            allPalletsWeight = getPalletsCount() * singlePalletWeight;
        }
        Log.d("Calculation", "weight: single = "+singlePalletWeight+",all = "+allPalletsWeight);
    }

    public int getGroutUsage() {
        // Rounded up to whole units, e.g. wallSize 12.5 with usage 0.3 gives 3.75, reported as 4.
        return (int) Math.ceil(wallSize * product.getGroutUsage());
    }

    public String getZipCodeAsText() {
        return zipCode > 0 ? Converters.convertIntToZipCode(zipCode) : "";
    }

    public int getDensityClass() {
        return densityClass;
    }

    public void setDensityClass(int densityClass) {
        this.densityClass = densityClass;
        resetCounters();
    }

    public boolean isProductionFacilitySet() {
        return facilitiesIds != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must match the Parcel constructor. id, time and the counters are not written, so
     * the counters are recomputed after restore.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(zipCode);
        dest.writeIntArray(facilitiesIds);
        dest.writeInt(wallThickness);
        dest.writeInt(densityClass);
        dest.writeParcelable(product, 0);
        dest.writeFloat(wallSize);
        dest.writeFloat(cubicMeters);
    }

    public static final Parcelable.Creator<Calculation> CREATOR = new Parcelable.Creator<Calculation>() {
        @Override
        public Calculation createFromParcel(Parcel source) {
            return new Calculation(source);
        }

        @Override
        public Calculation[] newArray(int size) {
            return new Calculation[size];
        }
    };

    /**
     * Linear scan from the last element; returns false when facilitiesIds is null.
     */
    public boolean isOnList(int productionFacilityId) {
        boolean onList = false;
        if (facilitiesIds != null) {
            //look for Id starting at the end of an array
            for(int i = facilitiesIds.length-1; i >= 0; i--) {
                if (facilitiesIds[i] == productionFacilityId) {
                    onList = true;
                    break;
                }
            }
        }
        return onList;
    }

    /**
     * Zero until countFullTransports or countPartialTransportsInPercent has run since the last
     * reset.
     */
    public int getMaxCapacity() {
        return maxCapacity;
    }

    public float getLeftWeight() {
        return leftWeight;
    }

    /**
     * True whenever no pallet count is cached, that is, after construction or after any setter.
     */
    public boolean isChanged() {
        return palletCount == 0;
    }

    /**
     * Calls getPalletsCount so that palletCountF is filled before it is returned.
     */
    public float getRawPalletsCount() {
        if (palletCount == 0) {
            getPalletsCount(); //initialize pallets number
        }
        return palletCountF;
    }

    public float getPalletWeight() {
        return singlePalletWeight;
    }
}
