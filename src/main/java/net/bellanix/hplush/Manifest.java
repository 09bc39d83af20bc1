/*
 * Declares the app-specific C2D_MESSAGE permission name as a string constant.
 */
package net.bellanix.hplush;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "net.bellanix.hplush.permission.C2D_MESSAGE";
    }
}
