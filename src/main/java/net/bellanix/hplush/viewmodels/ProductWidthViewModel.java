/*
 * Offers the data manager's wall widths in a spinner, each shown with a " mm" suffix and preset to
 * the default wall width. The chosen width is written into the current calculation as its wall
 * thickness.
 */
package net.bellanix.hplush.viewmodels;

import android.util.Log;
import android.widget.Spinner;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;

public class ProductWidthViewModel extends SpinnerViewModel<Integer> {

    private final DataManager dataManager;

    public ProductWidthViewModel(DataManager dataManager) {
        super(dataManager.getWidths(), Constants.DEFAULT_WALL_WIDTH, " mm");
        this.dataManager = dataManager;
    }

    @Override
    public void onItemSelected(Spinner spinner) {
        Log.d("item", "item: " + spinner.getSelectedItemPosition() + " clicked");
        // The selected position indexes spinnerItems and yields the stored integer width rather
        // than its display text.
        int width = spinnerItems.get(spinner.getSelectedItemPosition()).getItemValue();
        dataManager.getCurrentCalculation().setWallThickness(width);
    }

    /**
     * Strips the suffix back off the shown text: "240 mm" gives "240".
     */
    private String getName(Spinner spinner) {
        String name = spinnerItems.get(spinner.getSelectedItemPosition()).getItemValueAsText();
        if (suffix != null)
            name = name.substring(0, name.length() - suffix.length());
        return name;
    }
}
