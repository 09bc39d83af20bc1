/*
 * Adds list editing to input validation: adding an item taken from a Spinner, removing one,
 * checking the last one was added and storing them.
 */
package net.bellanix.hplush.interfaces;

import android.widget.Spinner;

public interface ListManager extends ViewModelTextValidator {

    boolean storeItems();

    boolean isLastItemAdded();

    void addItem(Spinner spinner);

    void removeItem();

    boolean checkInputValidity();
}
