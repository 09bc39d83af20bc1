/*
 * Binds an offer-details view model to six views of a scrolling layout: an image, text views for
 * name, description and params, and the visibility of two views driven by paramsSet. setViewModel
 * registers the model as observable slot 0, so its property changes arrive in onFieldChange, which
 * sets one bit in mDirtyFlags per property. executeBindings later takes and clears those bits
 * under the lock and rewrites only the views whose mask overlaps them. The static inflate and bind
 * methods all end in the constructor, which maps the views and marks everything dirty for a first
 * full bind.
 */
package net.bellanix.hplush.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.viewmodels.OfferDetailsViewModel;

public class FragmentOfferDetailsBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private OfferDetailsViewModel mViewModel;

    /**
     * The 1 passed to super reserves one observable slot, the one setViewModel registers under
     * index 0; mapBindings collects the six tagged views of the layout into bindings at indices 0
     * to 5.
     */
    public FragmentOfferDetailsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clearing each view tag after it is mapped removes the binding markers from the layout,
        // leaving only the root tag set by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Field initialisation left every bit set in mDirtyFlags; this call replaces that with the
        // single full-refresh bit 0x40 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x40 is part of every view mask used in executeBindings (0x43, 0x45, 0x49, 0x51,
        // 0x61), so setting it alone rebinds all views.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left in mDirtyFlags means executeBindings has not yet applied a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.viewModel; a value of another type fails the cast
        // with a ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((OfferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OfferDetailsViewModel ViewModel) {
        // Registering under slot 0 drops the listener on the previous model and listens to the new
        // one; a null model leaves the slot empty.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every view mask, so a new model rereads all five properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public OfferDetailsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one in use; a true result tells the base class a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OfferDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(OfferDetailsViewModel ViewModel, int fieldId) {
        // Bits per property are imageUrl 0x2, name 0x4, description 0x8, paramsSet 0x10 and params
        // 0x20; BR._all reuses the model bit 0x1 so every view refreshes, and an unknown field id
        // returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.description) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BR.paramsSet) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BR.params) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means a property change that arrives while
            // binding sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelParams = null;
        int viewModelParamsSetViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelName = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelParamsSet = false;
        java.lang.String viewModelDescription = null;
        // With a null model each read below is skipped, so texts bind to null, the image adapter
        // gets a null url and the paramsSet views become INVISIBLE.
        net.bellanix.hplush.viewmodels.OfferDetailsViewModel viewModel = mViewModel;

        // 0x7f covers bits 0x1 through 0x40, so this block runs whenever any flag is set.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Example: a change to only name sets 0x4; 0x4 & 0x45 is nonzero so name is reread,
            // while 0x4 & 0x43, 0x49, 0x51 and 0x61 are all zero, so the image, description,
            // visibility and params views keep their values.
            if (((dirtyFlags & 0x43L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if (((dirtyFlags & 0x61L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.params
                        viewModelParams = viewModel.getParams();
                    }
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            // paramsSet maps to VISIBLE when true and INVISIBLE when false; INVISIBLE still keeps
            // the hidden views' space in the layout.
            if (((dirtyFlags & 0x51L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.paramsSet
                        viewModelParamsSet = viewModel.isParamsSet();
                    }
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelParamsSet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.paramsSet ? View.VISIBLE : View.INVISIBLE
                    viewModelParamsSetViewVISIBLEViewINVISIBLE = ((viewModelParamsSet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            net.bellanix.hplush.viewmodels.OfferItemViewModel.setImageResource(this.mboundView1, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescription);
        }
        // Both views share one visibility value, so they always show or hide together.
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView4.setVisibility(viewModelParamsSetViewVISIBLEViewINVISIBLE);
            this.mboundView5.setVisibility(viewModelParamsSetViewVISIBLEViewINVISIBLE);
        }
        // View 5 takes both the paramsSet visibility and the params text under separate masks, so
        // a params change alone (0x20) updates the text without touching visibility.
        if ((dirtyFlags & 0x61L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelParams);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true, and the binding it returns is cast to this class.
        return (FragmentOfferDetailsBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.bellanix.hplush.R.layout.fragment_offer_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout params are applied, then binds through
        // the tag check below.
        return bind(inflater.inflate(net.bellanix.hplush.R.layout.fragment_offer_details, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOfferDetailsBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferDetailsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from another layout, or one with no
        // tag, fails with a RuntimeException.
        if (!"layout/fragment_offer_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfferDetailsBinding(bindingComponent, view);
    }
}
