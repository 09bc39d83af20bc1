/*
 * Describes one block product: ids for type, precision class, density class, profiling and
 * facility, plus dimensions, items per pallet, grout usage, weight, a message and a volume derived
 * once from the dimensions. fromMappedJson builds a product from a JSON record by resolving
 * dimension ids and facility-dependent figures through ProductionDetails and the converters. Every
 * field except the priority is final. The object is parceled field by field in a fixed order.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import net.bellanix.hplush.models.json.JsonProduct;
import net.bellanix.hplush.utils.ArrayConverters;
import net.bellanix.hplush.utils.Converters;

public class Product implements Parcelable {

    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel source) {
            return new Product(source);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    /**
     * Named values for productPriority, the only field that can change after construction.
     */
    public static final int PRIORITY_RECOMMENDED = 0;
    public static final int PRIORITY_PREFERRED = 1;
    public static final int PRIORITY_NORMAL = 2;
    private final String message;
    private final int productId;
    private final int productTypeId;
    private final int precisionClassId;
    private final int productionFacilityId;
    private final int itemsPerPallet;
    private final float groutUsage;
    private final float weight;
    private final int densityClassId;
    private final int profilingTypeId;
    private final int length;
    private final int width;
    private final int height;
    private int productPriority;

    /**
     * Volume of one item: the product of the three dimensions divided by 1,000,000,000, e.g. 600 x
     * 240 x 200 gives 0.0288.
     */
    private final float cubicMeters;

    /**
     * Argument order differs from field order: priority comes second, and the facility id comes
     * after the dimensions.
     */
    public Product(int productId, int productPriority, int productTypeId, int precisionClassId, int densityClassId,
                   int profilingTypeId, int length, int width, int height, int productionFacilityId, int itemsPerPallet,
                   float groutUsage, float weight, String message) {
        this.productId = productId;
        this.productTypeId = productTypeId;
        this.precisionClassId = precisionClassId;
        this.densityClassId = densityClassId;
        this.profilingTypeId = profilingTypeId;
        this.length = length;
        this.width = width;
        this.height = height;
        this.productionFacilityId = productionFacilityId;
        this.productPriority = productPriority;
        this.itemsPerPallet = itemsPerPallet;
        cubicMeters = length * width * height /  1000000000.f;
        this.groutUsage = groutUsage;
        this.weight = weight;
        this.message = message;
    }

    /**
     * Reads in the same sequence writeToParcel writes; cubicMeters is read back rather than
     * recomputed from the dimensions.
     */
    Product(Parcel in) {
        productId = in.readInt();
        productPriority = in.readInt();
        productTypeId = in.readInt();
        precisionClassId = in.readInt();
        densityClassId = in.readInt();
        profilingTypeId = in.readInt();
        length = in.readInt();
        width = in.readInt();
        height = in.readInt();
        productionFacilityId = in.readInt();
        itemsPerPallet = in.readInt();
        cubicMeters = in.readFloat();
        groutUsage = in.readFloat();
        weight = in.readFloat();
        message = in.readString();
    }

    public static Product fromMappedJson(int productId, JsonProduct product,
                                         final ProductionDetails details) {
        // The priority is derived from the promoted facility in details together with the JSON
        // record.
        int productValue
                = Converters.getProductValue(details.getPromotedFacility(), product);

        final int precisionClass = product.precisionClassId;
        final int densityClass = product.densityClassId;
        final int profilingType = product.profilingTypeId;
        final float grout = Converters.getGroutUsage(details, product);
        final float weight = Converters.getWeight(details, product);

        // Dimensions arrive as ids into the width, length and height tables of details and are
        // resolved to values here.
        final int width = ArrayConverters.getValueFromArray(details.getWidths(), product.widthId);
        final int length = ArrayConverters.getValueFromArray(details.getLengths(), product.lengthId);
        final int height = ArrayConverters.getValueFromArray(details.getHeights(), product.heightId);

        // Logs the full set of derived values whenever the profiling type id is 0.
        if (profilingType == 0)
            Log.d("fromMappedJson",  productValue+ "," + product.typeId + ","+ precisionClass +
                ","+ densityClass +","+ profilingType +","+ length +","+ width +","+ height +","+
                product.productionFacilityId +","+ product.itemsPerPallet +","+ grout +","+ weight);

        return new Product(productId, productValue, product.typeId, precisionClass, densityClass,
                profilingType, length, width, height, product.productionFacilityId,
                product.itemsPerPallet, grout, weight, product.message);
    }

    /**
     * An empty product: id -1, zero dimensions and figures, two items per pallet, the given
     * facility and a null message, so its volume is 0.
     */
    public static Product init(int productionFacilityId) {
        return new Product(-1, 0, 0, 0, 0, 0, 0, 0, 0, productionFacilityId, 2, 0, 0, null);
    }

    public int getProductId() {
        return productId;
    }

    public int getProductTypeId() {
        return productTypeId;
    }

    public int getPrecisionClassId() {
        return precisionClassId;
    }

    public int getDensityClassId() {
        return densityClassId;
    }

    public int getProfilingTypeId() {
        return profilingTypeId;
    }

    public int getLength() {
        return length;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getProductionFacilityId() {
        return productionFacilityId;
    }

    public int getProductPriority() {
        return productPriority;
    }

    public void setProductPriority(int productPriority) {
        this.productPriority = productPriority;
    }

    public int getItemsPerPallet() {
        return itemsPerPallet;
    }

    public float getGroutUsage() {
        return groutUsage;
    }

    public float getCubicMeters() {
        return cubicMeters;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the weight passed to the constructor; in fromMappedJson it comes from
     * Converters.getWeight.
     */
    public float getWeightConstant() {
        return weight;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel format that Product(Parcel) reads; a change on one side
        // needs the same change on the other.
        dest.writeInt(this.productId);
        dest.writeInt(this.productPriority);
        dest.writeInt(this.productTypeId);
        dest.writeInt(this.precisionClassId);
        dest.writeInt(this.densityClassId);
        dest.writeInt(this.profilingTypeId);
        dest.writeInt(this.length);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.productionFacilityId);
        dest.writeInt(this.itemsPerPallet);
        dest.writeFloat(this.cubicMeters);
        dest.writeFloat(this.groutUsage);
        dest.writeFloat(this.weight);
        dest.writeString(this.message);
    }
}
