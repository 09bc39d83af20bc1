/*
 * Notifies a listener with an order's id.
 */
package net.bellanix.hplush.interfaces;

public interface OrderCallback {

    void notify(int orderId);
}
