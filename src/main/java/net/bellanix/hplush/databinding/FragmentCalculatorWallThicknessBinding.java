/*
 * Keeps the spinner and button of the wall-thickness layout in step with a ProductWidthViewModel
 * and a SpinnerListener. The setters and the change callbacks only OR bits into mDirtyFlags under
 * the instance lock and then ask for a rebind. executeBindings later takes and clears those bits
 * and pushes only the affected values into the views. The view model's spinner item list is
 * observed on its own in registration slot 0, and is re-registered each time the list is re-read,
 * so a list change alone rebuilds the adapter. Instances come from the static inflate and bind
 * factories, which check the root view's layout tag.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingListViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.SpinnerListener;
import net.bellanix.hplush.viewmodels.ProductWidthViewModel;
import net.bellanix.hplush.viewmodels.SpinnerItemViewModel;
import net.bellanix.hplush.viewmodels.SpinnerViewModel;

public class FragmentCalculatorWallThicknessBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final Spinner list;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The button at index 2, whose click listener comes from the SpinnerListener's onClick field.
     */
    @NonNull
    private final Button mboundView2;
    @Nullable
    private ProductWidthViewModel mViewModel;
    @Nullable
    private SpinnerListener mListener;

    public FragmentCalculatorWallThicknessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable registration slots: slot 0 for the spinner item list
        // and slot 1 for the view model.
        super(bindingComponent, root, 2);
        // Collects three views by binding tag: index 0 is the root LinearLayout, 1 the spinner and
        // 2 the button; each tag is then cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.list = (Spinner) bindings[1];
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll schedules the first
        // full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // This assigns instead of ORing, because flag 4 (0x10) is part of every mask in
                // executeBindings (0x14, 0x13, 0x1a, 0x1b), so it alone refreshes every view;
                // replacing the initial all-ones value with 0x10 still runs all three updates.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids leave the binding untouched and return false to the caller.
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((SpinnerListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((ProductWidthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable SpinnerListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Flag 2 (0x4) only matches mask 0x14, so just the button's click listener is redone
            // on the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public SpinnerListener getListener() {
        return mListener;
    }
    public void setViewModel(@Nullable ProductWidthViewModel ViewModel) {
        // Moves registration slot 1 to the new view model, so its property changes reach
        // onFieldChange with localFieldId 1; flag 1 (0x2) then recomputes both the adapter and the
        // selection.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public ProductWidthViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot, and a true result tells the base class that a
        // rebind is needed; any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSpinnerItems((ObservableList<SpinnerItemViewModel<Integer>>) object, fieldId);
            case 1 :
                return onChangeViewModel((ProductWidthViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSpinnerItems(ObservableList<SpinnerItemViewModel<Integer>> ViewModelSpinnerItems, int fieldId) {
        // List notifications only count when they carry BR._all; they set flag 0, which matches
        // mask 0x13, so only the adapter is rebuilt.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ProductWidthViewModel ViewModel, int fieldId) {
        // BR._all marks the whole view model (flag 1), while selectedItem sets flag 3, which only
        // reaches the selection mask 0x1a; any other property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.selectedItem) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a change that arrives during
            // this pass sets fresh bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<SpinnerItemViewModel<Integer>> viewModelSingleItemView = null;
        BindingListViewAdapter.ItemIds<SpinnerItemViewModel<Integer>> viewModelItemIds = null;
        // These defaults are applied when there is no view model: selection 0, null adapter inputs
        // and a null click listener.
        int viewModelSelectedItem = 0;
        SpinnerListener Listener = mListener;
        android.view.View.OnClickListener listenerOnClick = null;
        ObservableList<SpinnerItemViewModel<Integer>> viewModelSpinnerItems = null;
        ProductWidthViewModel ViewModel = mViewModel;

        // Mask 0x14 is flag 2 (listener) or flag 4 (full invalidate).
        if ((dirtyFlags & 0x14L) != 0) {
                if (Listener != null) {
                    // read listener::onClick
                    listenerOnClick = Listener.onClick;
                }
        }
        // Mask 0x1b joins every flag that needs view-model reads; the inner masks 0x13 and 0x1a
        // then split them.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x13L) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.singleItemView
                            viewModelSingleItemView = ViewModel.singleItemView;
                            // read viewModel.itemIds
                            viewModelItemIds = ViewModel.itemIds;
                            // read viewModel.spinnerItems
                            viewModelSpinnerItems = ViewModel.spinnerItems;
                        }
                        // This runs even when the view model is null, so slot 0 is either moved to
                        // the current list or cleared; after setViewModel(null), for example, the
                        // old list no longer triggers rebinds.
                        updateRegistration(0, viewModelSpinnerItems);
                }
                // The selected item is only re-read for flags 1, 3 or 4; a change to the item list
                // alone (0x1) skips this.
                if ((dirtyFlags & 0x1aL) != 0) {
                        if (ViewModel != null) {
                            // read viewModel.selectedItem
                            viewModelSelectedItem = ViewModel.getSelectedItem();
                        }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Passes the selected index to the SpinnerViewModel helper; when there is no view
            // model, 0 is passed.
            SpinnerViewModel.setSpinnerDefaultItem(this.list, viewModelSelectedItem);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Builds the spinner adapter from the item binding, the observable list and the item
            // ids, with R.layout.spinner_item_dropdown as the dropdown row; the remaining
            // arguments are passed as null.
            BindingCollectionAdapters.setAdapter(this.list, viewModelSingleItemView, (Integer)null, viewModelSpinnerItems, (BindingListViewAdapter)null, R.layout.spinner_item_dropdown, viewModelItemIds, (BindingListViewAdapter.ItemIsEnabled)null);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener leaves the button with no click handler.
            this.mboundView2.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, the default DataBindingComponent is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCalculatorWallThicknessBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_calculator_wall_thickness, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then binds it through the tag-checked bind method.
        return bind(inflater.inflate(R.layout.fragment_calculator_wall_thickness, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallThicknessBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other view throws a RuntimeException
        // before any fields are assigned.
        if (!"layout/fragment_calculator_wall_thickness_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorWallThicknessBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.spinnerItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): listener
        flag 3 (0x8L): viewModel.selectedItem
        flag 4 (0x10L): null
    flag mapping end*/
}
