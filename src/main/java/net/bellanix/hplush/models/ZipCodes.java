/*
 * Maps macro region ids to text lists of zip codes separated by "|". It keeps a compressed copy
 * for parcelling and an uncompressed cache for lookups. The public constructor fills both.
 * Restoring from a Parcel brings back only the compressed copy, and getMacroRegions rebuilds the
 * cache on first use. A lookup tests each region's list for the zip code and returns the ids of
 * the matching regions.
 */
package net.bellanix.hplush.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.util.SparseArray;

import java.io.IOException;

import net.bellanix.hplush.utils.Converters;
import net.bellanix.hplush.utils.ParcelableSparseArray;
import net.bellanix.hplush.utils.Utils;

public class ZipCodes implements Parcelable {

  private final ParcelableSparseArray<String> zipCodesListCompressed;
  private SparseArray<String> zipCodesCache;

  public ZipCodes(@NonNull ParcelableSparseArray<String> zipCodes) {
    zipCodesListCompressed = compress(zipCodes);
    zipCodesCache = zipCodes;
  }

  public int[] getMacroRegions(int zipCode) {
    if (zipCodesCache == null) {
      decompress();
    }
    return parseMacroRegionsList(zipCode);
  }

  private int[] parseMacroRegionsList(int zipCode) {
    // One slot per region, left at 0 unless the region's list holds the zip code. The zeros are
    // then handed to Utils.stripArrayOfZeros.
    int[] macroRegions = new int[zipCodesCache.size()];

    for (int i = 0, size = zipCodesCache.size(); i < size; i++) {
      // A zip code matches only at the start of the list followed by "|", or between two "|".
      // Example: for "1000|1200|", zip 1200 matches the second pattern. A code that ends the list
      // with no trailing "|" matches neither pattern.
      if (zipCodesCache.valueAt(i).matches(zipCode + "\\|.*")
          || zipCodesCache.valueAt(i).matches(".*\\|" + zipCode + "\\|.*")) {
        macroRegions[i] = zipCodesCache.keyAt(i);
      }
    }

    return Utils.stripArrayOfZeros(macroRegions);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    // Only the compressed copy is written, with flags 0.
    dest.writeParcelable(this.zipCodesListCompressed, 0);
  }

  protected ZipCodes(Parcel in) {
    this.zipCodesListCompressed = in.readParcelable(ParcelableSparseArray.class.getClassLoader());
    zipCodesCache = null;
  }

  public static final Parcelable.Creator<ZipCodes> CREATOR = new Parcelable.Creator<ZipCodes>() {
    @Override public ZipCodes createFromParcel(Parcel source) {
      return new ZipCodes(source);
    }

    @Override public ZipCodes[] newArray(int size) {
      return new ZipCodes[size];
    }
  };

  private ParcelableSparseArray<String> compress(ParcelableSparseArray<String> array) {
    // The IOException is caught outside the loop, so one failing entry ends the loop. Only the
    // entries compressed before it are returned.
    ParcelableSparseArray<String> zipCodesCompressed = new ParcelableSparseArray<>(array.size());

    try {
      for (int i = 0, size = array.size(); i < size; i++) {
        zipCodesCompressed.put(array.keyAt(i), Converters.compress(array.valueAt(i)));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }

    return zipCodesCompressed;
  }

  private boolean decompress() {
    try {
      // The cache is not parcelled, so it has to be rebuilt after restoring
      if (zipCodesCache == null) {
        zipCodesCache = new SparseArray<>(zipCodesListCompressed.size());
      }
      for (int i = 0, size = zipCodesListCompressed.size(); i < size; i++) {
        // Entries are put into the existing cache under the same keys as the compressed copy, one
        // decompressed string per region.
        zipCodesCache.put(zipCodesListCompressed.keyAt(i),
                          Converters.decompress(zipCodesListCompressed.valueAt(i)));
      }
      return zipCodesCache != null;
    } catch (IOException e) {
      e.printStackTrace();
    }

    return false;
  }

  public boolean isEmpty() {
    // Emptiness is judged from the compressed copy, which is present both after construction and
    // after restoring from a Parcel.
    return zipCodesListCompressed == null || zipCodesListCompressed.size() == 0;
  }
}
