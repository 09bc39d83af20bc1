/*
 * Backs the density-class spinner: it is filled from the DataManager's filtered densities and
 * preselects the calculation's current class. On selection it turns the shown density back into a
 * class id and stores that id on the current calculation.
 */
package net.bellanix.hplush.viewmodels;

import android.util.Log;
import android.widget.Spinner;

import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.ParcelableSparseArray;

public class DensityClassViewModel extends SpinnerViewModel<String> {

    private final DataManager manager;

    public DensityClassViewModel(DataManager manager) {
        super(manager.getFilteredDensities(), null, manager.getCurrentCalculation().getDensityClass());
        this.manager = manager;
    }

    @Override
    public void onItemSelected(Spinner spinner) {
        Log.d("item", "item: " + spinner.getSelectedItemPosition() + " clicked");

                // The selected text must parse as an integer once the suffix is cut off, otherwise
                // parseInt throws.
                int value = Integer.parseInt(getName(spinner));

                ParcelableSparseArray<Integer> classes = manager.getProducts().getProductionDetails().getDensityClasses();
        // Reverse lookup: the density is the map's value, and its key is the class id saved on the
        // calculation.
        int classId = classes.getKeyForValue(value);

        manager.getCurrentCalculation().setDensityClass(classId);
    }

    private String getName(Spinner spinner) {
        String name;
        name = spinnerItems.get(spinner.getSelectedItemPosition()).getItemValueAsText();
        if (suffix != null) {
            name = name.substring(0, name.length() - suffix.length());
        }
        return name;
    }



}
