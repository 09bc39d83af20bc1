package net.bellanix.hplush.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;

import java.util.Arrays;

import net.bellanix.hplush.models.Product;

/**
 * Static helpers for connectivity, rounding, transport capacity and int arrays.
 */
public class Utils {

    /**
     * Pallets that fit on one transport before its weight limit is applied.
     */
    private static final int PALLETS_PER_TRANSPORT = 24;

    private Utils() {
    }

    /**
     * False for a null context, or when no connected network is active.
     */
    public static boolean isOnline(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int round(float value) {
        return Math.round(value);
    }

    public static float round(float value, int decimals) {
        final float factor = (float) Math.pow(10, decimals);
        return Math.round(value * factor) / factor;
    }

    /**
     * A started pallet counts as a whole one.
     */
    public static int roundPalletCount(float pallets) {
        return (int) Math.ceil(round(pallets, 3));
    }

    public static int getMaxPalletForTransport(Product product) {
        return PALLETS_PER_TRANSPORT;
    }

    public static int[] stripArrayOfNegatives(int[] array) {
        return strip(array, false);
    }

    public static int[] stripArrayOfZeros(int[] array) {
        return strip(array, true);
    }

    /**
     * Keeps the order; drops zeros when zeros is set, else negatives.
     */
    private static int[] strip(int[] array, boolean zeros) {
        int count = 0;
        final int[] out = new int[array.length];
        for (int value : array) {
            if (zeros ? value != 0 : value >= 0) {
                out[count++] = value;
            }
        }
        return Arrays.copyOf(out, count);
    }
}
