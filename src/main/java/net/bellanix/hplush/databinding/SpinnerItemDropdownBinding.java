/*
 * Binds a spinner dropdown row to a SpinnerItemViewModel, putting the model's itemValueAsText into
 * the row's TextView. setSpinnerItem and property notices from the item only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears the bits under the
 * instance lock and, if any bit in 0x7 was set, rewrites the text. The bits are 0x1 for a new item
 * or all properties changed, 0x2 for itemValueAsText, and 0x4 for full invalidation. The views
 * come from the spinner_item_dropdown layout, through the inflate or bind factories.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.viewmodels.SpinnerItemViewModel;

public class SpinnerItemDropdownBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private SpinnerItemViewModel mSpinnerItem;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * One observed slot is declared, slot 0, for the item. invalidateAll overwrites the starting
     * -1 with 0x4, so the first pass sets the text.
     */
    public SpinnerItemDropdownBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Maps the two tagged views, container and TextView, into indices 0 and 1; their tags are
        // cleared once they are captured.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: 0x4 is covered by the only mask used, 0x7, so it alone
            // refreshes the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Accepts only the spinnerItem id; other ids return false without touching the binding.
        if (BR.spinnerItem == variableId) {
            setSpinnerItem((SpinnerItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSpinnerItem(@Nullable SpinnerItemViewModel SpinnerItem) {
        // Re-registers slot 0 on the new item, dropping the observer on the old one, so later
        // changes come back through onFieldChange.
        updateRegistration(0, SpinnerItem);
        this.mSpinnerItem = SpinnerItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.spinnerItem);
        super.requestRebind();
    }

    @Nullable
    public SpinnerItemViewModel getSpinnerItem() {
        return mSpinnerItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSpinnerItem((SpinnerItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSpinnerItem(SpinnerItemViewModel SpinnerItem, int fieldId) {
        // _all sets 0x1 and itemValueAsText sets 0x2, each returning true to trigger a rebind; any
        // other property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.itemValueAsText) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock keeps bits set by a concurrent change for
        // the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String spinnerItemItemValueAsText = null;
        net.bellanix.hplush.viewmodels.SpinnerItemViewModel spinnerItem = mSpinnerItem;

        if ((dirtyFlags & 0x7L) != 0) {


                // With no item the text stays null, so the TextView is emptied.
                if (spinnerItem != null) {
                    // read spinnerItem.itemValueAsText
                    spinnerItemItemValueAsText = spinnerItem.getItemValueAsText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, spinnerItemItemValueAsText);
        }
    }
    @NonNull
    public static SpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SpinnerItemDropdownBinding)DataBindingUtil.<SpinnerItemDropdownBinding>inflate(inflater, net.bellanix.hplush.R.layout.spinner_item_dropdown, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinnerItemDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The parentless inflate goes through bind, so the tag check applies.
        return bind(inflater.inflate(net.bellanix.hplush.R.layout.spinner_item_dropdown, null, false), bindingComponent);
    }
    @NonNull
    public static SpinnerItemDropdownBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SpinnerItemDropdownBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/spinner_item_dropdown_0"; any other tag, null
        // included, throws a RuntimeException that shows it.
        if (!"layout/spinner_item_dropdown_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SpinnerItemDropdownBinding(bindingComponent, view);
    }
}
