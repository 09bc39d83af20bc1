/*
 * Holds one customer order as a list of wall calculations, the last being the current one, and
 * derives shipping totals from them: volume, pallets, grout, grout bags and pallets, full and
 * partial transports and spare weight capacity. Every total getter except getLeftCapacity
 * recomputes through countOrder when its cached value is zero or the current calculation reports a
 * change. countOrder clears all totals via resetData and re-sums them over every calculation.
 * Adding a calculation also clears the totals, so the next getter call rebuilds them. Contact
 * details, lintels and fittings travel with the order, which is passed between components as a
 * Parcelable.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.ParcelableSparseArray;
import net.bellanix.hplush.utils.Utils;

public class Order implements Parcelable {
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
    /**
     * Number of grout bags on one pallet; it is a float so the division in countGroutPallets keeps
     * its fraction for ceil and floor.
     */
    private static final float GROUT_BAGS_PER_PALLET = 40.f;
    /**
     * Calculations in insertion order; the last element is the current calculation, and most
     * methods assume at least one element exists.
     */
    private final List<Calculation> calculations;
    private final long creationTime;
    private final int id;
    private String orderEmail;
    private String orderPhone;
    /**
     * The totals from here down are written only by countOrder, its helpers and resetData. For the
     * getters, a zero value means not computed yet, so a total that is truly zero is recomputed on
     * every call.
     */
    private int palletsCount;
    private int groutPallets;
    private int fullTransports;
    private int partialTransport;
    private float cubicMeters;
    /**
     * Running sum of partial-transport percentages; after countOrder it holds only the remainder
     * below 100, because whole transports are moved into fullTransports.
     */
    private float percentage;
    private int grout;
    /**
     * Spare weight summed from the calculations plus the free pallet slots on the partial
     * transport.
     */
    private float leftCapacity;
    private int groutBags;
    /**
     * Null until set, and null again after clearLintels or clearFittings.
     */
    private ParcelableSparseArray<Integer> lintels;
    private ParcelableSparseArray<Integer> fittings;

    private Order(int id, long creationTime, List<Calculation> calculations) {
        this.id = id;
        this.creationTime = creationTime;
        this.calculations = calculations;
        orderPhone = "";
        orderEmail = "";
        // Zeroes every total so that the first getter call runs countOrder.
        resetData();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the totals are not in the
     * parcel, so they keep their zero defaults and are rebuilt on first access.
     */
    protected Order(Parcel in) {
        creationTime = in.readLong();
        calculations = in.createTypedArrayList(Calculation.CREATOR);
        id = in.readInt();
        lintels = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
        fittings = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
        orderEmail = in.readString();
        orderPhone = in.readString();
    }

    /**
     * A new order starts with one fresh calculation and the current time in milliseconds.
     */
    public static Order create(int id) {
        List<Calculation> calculations = new ArrayList<>(1);
        calculations.add(Calculation.init());
        return new Order(id, Calendar.getInstance().getTimeInMillis(), calculations);
    }

    public static Order recreate(int id, long creationTime, ParcelableSparseArray<Calculation> calculations) {
        return new Order(id, creationTime, Converters.sparseArrayToList(calculations));
    }

    public ParcelableSparseArray<Calculation> getCalculationsAsSparseArr() {
        return Converters.listToSparse(calculations);
    }

    /**
     * Totals are cleared before appending, so the next getter sees zeros and recomputes with the
     * new calculation included.
     */
    public void add(Calculation newCalculation) {
        resetData();
        calculations.add(newCalculation);
    }

    /**
     * On an empty list, for example after removeAll, get is called with index -1 and throws
     * IndexOutOfBoundsException.
     */
    public Calculation getCurrentCalculation() {
        return calculations.get(calculations.size() - 1);
    }

    public Calculation getCalculation(int calculationIndex) {
        // An index past the end falls back to the current calculation; for example, index 5 with 3
        // calculations returns index 2.
        return calculationIndex < calculations.size() ? calculations.get(calculationIndex) : getCurrentCalculation();
    }

    /**
     * Leaves the cached totals untouched; a calculation must be added before any method that reads
     * the current one is called.
     */
    public void removeAll() {
        if (calculations != null)
            calculations.clear();
    }

    public long getTime() {
        return creationTime;
    }

    public int getPalletsCount() {
        // Only the last calculation's change flag is checked; the same zero-or-changed test guards
        // the other total getters.
        if (palletsCount == 0 || getCurrentCalculation().isChanged()) {

            countOrder();
        }
        return palletsCount;
    }

    public int getFullTransports() {
        if (fullTransports == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return fullTransports;
    }

    public int getPartialTransport() {
        if (partialTransport == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return partialTransport;
    }

    public float getCubicMeters() {
        if (cubicMeters == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return cubicMeters;
    }

    public int getGrout() {
        if (grout == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return grout;
    }

    public int getGroutBags() {
        if (groutBags == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return groutBags;
    }

    public String getProductsSummary(ProductionDetails productionDetails) {
        int size = calculations.size();
        StringBuilder strB = new StringBuilder(size * 44); //approximate length ~44 per iteration
        // Writes one line per calculation, in the form "H+H type class density-profiling WxLxH
        // wall m²". Width comes first, then length and height, then the calculation's wall size.
        for (int i = 0; i < size; i++) {
            final Calculation calc = calculations.get(i);
            Product product = calc.getProduct();
            String precisionClass = productionDetails.getPrecisionClass(product.getPrecisionClassId());
            strB
                    .append("H+H ")
                    .append(productionDetails.getProductType(product.getProductTypeId()))
                    .append(" ")
                    .append(precisionClass)
                    .append(" ")
                    .append(Converters.getFormattedDensity(precisionClass, productionDetails, product))
                    .append("-")
                    .append(productionDetails.getProfilingType(product.getProfilingTypeId()))
                    .append(" ")
                    .append(product.getWidth())
                    .append("x")
                    .append(product.getLength())
                    .append("x")
                    .append(product.getHeight())
                    .append(" ")
                    .append(calc.getWallSize())
                    .append(" m²")
                    .append("\n");

        }
        return strB.toString();
    }

    public int getId() {
        return id;
    }

    public ParcelableSparseArray<Integer> getLintels() {
        return lintels;
    }

    public void setLintels(ParcelableSparseArray<Integer> lintels) {
        this.lintels = lintels;
    }

    public ParcelableSparseArray<Integer> getFittings() {
        return fittings;
    }

    public void setFittings(ParcelableSparseArray<Integer> fittings) {
        this.fittings = fittings;
    }

    public int getGroutPallets() {
        // && binds before ||: recompute when grout is not counted yet, (grout over 250 with no
        // pallets yet) or the current calculation changed.
        if (grout == 0 || grout > 250 && groutPallets == 0 || getCurrentCalculation().isChanged()) {
            countOrder();
        }
        return groutPallets;
    }

    /**
     * Returns the value from the last countOrder run without recomputing, so it is current only
     * after another getter has triggered a count.
     */
    public float getLeftCapacity() {
        return leftCapacity;
    }

    private void countOrder() {
        resetData();

        int maxPalletCapacity = 0;

        final int size = calculations.size();
        // Walks from the last calculation to the first. maxPalletCapacity is overwritten on each
        // pass, so it ends as the first calculation's maximum capacity.
        for (int i = size - 1; i >= 0; i--) {
            maxPalletCapacity = getCalcData(i);
        }
        // Grout is rounded up to a multiple of 25 before bags are counted, which makes the integer
        // division in countGroutBags exact: 60 becomes 75, giving 3 bags.
        grout = roundedGrout();
        groutBags += countGroutBags();
        groutPallets = countGroutPallets();
        // Grout pallets are added as a percent of maxPalletCapacity, rounded up, e.g. 1 pallet of
        // 24 gives ceil(100 / 24) = 5.
        percentage = (float) (percentage + Math.ceil((groutPallets * 100f) / maxPalletCapacity));
        // Whole hundreds of percentage move into fullTransports, leaving 0 to under 100; for
        // example, 150 adds one transport and leaves 50.
        fullTransports += countFullTransportsFromPercentage();

        // The remaining percentage becomes a pallet count on the partial transport; for example,
        // 50 percent of 24 gives 12 pallets.
        partialTransport = Utils.round(maxPalletCapacity * percentage / 100);
        Log.d("Order", "countOrder: leftCapacity: " + leftCapacity + ", maxPalletCapacity: " + maxPalletCapacity + ", partialTransport: " + partialTransport);
        // Free slots on the partial transport are converted to weight using the last calculation's
        // pallet weight; for example, 24 - 12 = 12 slots times that weight.
        leftCapacity = (leftCapacity + (maxPalletCapacity - partialTransport) * getCalculation(size - 1).getPalletWeight());
        Log.d("Order", "countOrder: leftCapacity + pallete space: " + leftCapacity);
    }

    /**
     * Bags beyond whole pallets get a pallet only when more than 10 remain: 11 bags give 1, 40
     * bags give 1, 50 bags give 1.
     */
    private int countGroutPallets() {
        return (groutBags % 40) > 10 ?
                (int) Math.ceil(groutBags / GROUT_BAGS_PER_PALLET)
                : (int) Math.floor(groutBags / GROUT_BAGS_PER_PALLET);
    }

    /**
     * Adds one calculation's figures to the running totals and returns its maximum pallet capacity
     * to countOrder.
     */
    private int getCalcData(int i) {
        final Calculation calc = calculations.get(i);

        Log.v("Order", "cubic meters " + calc.getCubicMeters());

        cubicMeters += calc.getCubicMeters();
        palletsCount += calc.getPalletsCount();
        fullTransports += calc.countFullTransports();
        percentage += calc.countPartialTransportsInPercent();
        grout += calc.getGroutUsage();
        leftCapacity += calc.getLeftWeight();

        return calc.getMaxCapacity();
    }

    private int countFullTransportsFromPercentage() {
        // percentage is a float, so floor yields whole hundreds: 230.5 gives 2 and leaves 30.5.
        int fulls = (int) Math.floor(percentage / 100);
        percentage -= fulls * 100;
        return fulls;
    }

    private int roundedGrout() {
        // grout / 25 is integer division, so the floor has no effect; the expression rounds up to
        // the next multiple of 25, e.g. 51 gives 50 + 25 = 75, while 50 stays 50.
        return (int) (25 * Math.floor(grout / 25) + (grout % 25 > 0 ? 25 : 0));
    }

    private int countGroutBags() {
        // This is also integer division, so it truncates; the result is exact here because
        // countOrder rounds grout to a multiple of 25 first.
        return (int) Math.ceil(grout / 25);
    }

    private void resetData() {
        palletsCount = 0;
        groutPallets = 0;
        fullTransports = 0;
        partialTransport = 0;
        cubicMeters = 0;
        grout = 0;
        groutBags = 0;
        percentage = 0;
        leftCapacity = 0;
    }

    public void clearLintels() {
        lintels = null;
    }

    public void clearFittings() {
        fittings = null;
    }

    public boolean isProductOnList(Product product) {
        int size = calculations.size();

        final int id = product.getProductId();

        // The search runs only when more than one calculation exists, so an order with a single
        // calculation returns false. Otherwise every calculation, including the current one, is
        // compared by product id.
        if (size > 1) {
            for (int i = size - 1; i >= 0; i--) {
                final Product listProduct = calculations.get(i).getProduct();
                if (listProduct.getProductId() == id){
                    return true;
                }
            }
        }
        return false;
    }

    @NonNull
    public String getClientEmail() {
        return orderEmail;
    }

    public void setOrderEmail(@NonNull String orderEmail) {
        this.orderEmail = orderEmail;
    }

    @NonNull
    public String getClientPhone() {
        return orderPhone;
    }

    public void setOrderPhone(@NonNull String orderPhone) {
        this.orderPhone = orderPhone;
    }

    /**
     * True when the order holds exactly one calculation, which is its state right after create.
     */
    public boolean isFirstCalculation() {
        return calculations.size() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match Order(Parcel); the derived totals are left out and
        // recomputed after reading.
        dest.writeLong(this.creationTime);
        dest.writeTypedList(this.calculations);
        dest.writeInt(this.id);
        dest.writeParcelable(this.lintels, 0);
        dest.writeParcelable(this.fittings, 0);
        dest.writeString(this.orderEmail);
        dest.writeString(this.orderPhone);
    }
}
