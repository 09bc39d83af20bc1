/*
 * Binds the offer layout's RecyclerView to an OfferViewModel, showing the model's items list
 * through its single item binding. Two observable slots are used: slot 1 holds the model and slot
 * 0 holds the model's current items list. executeBindings re-registers slot 0 on each pass, so
 * changes to the list also trigger rebinds. Bits 0x1, 0x2 and 0x4 stand for a list change, a model
 * change and a full invalidation. Any of them reloads the adapter, while the linear layout manager
 * is set only on a full invalidation.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.OfferItemViewModel;
import net.bellanix.hplush.viewmodels.OfferViewModel;

public class FragmentOfferBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No id-only views; mapBindings finds just the root and the RecyclerView.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private OfferViewModel mViewModel;

    public FragmentOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the items list and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.list = (RecyclerView) bindings[1];
        this.list.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone selects both the layout manager and the adapter, so one full
                // invalidation sets up the list completely.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OfferViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable OfferViewModel ViewModel) {
        // Registers the model in slot 1 and releases the previous one. The items list is
        // registered separately, inside executeBindings.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public OfferViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the list attached during binding and slot 1 is the model; each is
                // routed to its own handler.
                return onChangeViewModelItems((ObservableList<OfferItemViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((OfferViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableList<OfferItemViewModel> ViewModelItems, int fieldId) {
        // Only BR._all is handled for the list. It marks 0x1 so that the adapter is set again.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OfferViewModel ViewModel, int fieldId) {
        // singleItemView and items are read as plain fields. No property-level id is handled here,
        // so a replacement of either field is seen only on the next pass started by one of the
        // three bits.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a notification that arrives during the update
        // leaves a new bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemBinding<OfferItemViewModel> viewModelSingleItemView = null;
        ObservableList<OfferItemViewModel> viewModelItems = null;
        OfferViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Example: a list change sets 0x1. 0x1 & 0x7 is 1, so both fields are reread, but 0x1
            // & 0x4 is 0, so the layout manager is left as it is.
            if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read viewModel.singleItemView
                    viewModelSingleItemView = viewModel.singleItemView;
                    // read viewModel.items
                    viewModelItems = viewModel.items;
                }
            }
            // Re-registering with the list just read moves the listener to a new list if the model
            // swapped it. A null model or null items clears slot 0.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs on the first pass and again only after invalidateAll, since only bit 0x4
            // selects it.
            BindingRecyclerViewAdapters.setLayoutManager(this.list, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model both the item binding and the items are passed as null. The
            // adapter, item-id and view-holder-factory arguments are always passed as null here.
            BindingRecyclerViewAdapters.setAdapter(this.list, viewModelSingleItemView, viewModelItems, (BindingRecyclerViewAdapter) null, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOfferBinding>inflate(inflater, R.layout.fragment_offer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_offer, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOfferBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the offer layout carries this tag; any other view is refused with a
        // RuntimeException.
        if (!"layout/fragment_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfferBinding(bindingComponent, view);
    }
}
