/*
 * Binds a paged offers view model to a ViewPager through the binding-collection-adapter library,
 * and exposes a TabLayout as a public field without binding anything to it. Two observables are
 * tracked: slot 1 is the view model set through setViewModel, and slot 0 is its items list,
 * re-registered each time bindings run. A change in either, or a full invalidation, sets one bit
 * of mDirtyFlags. executeBindings then hands the item layout, items list and page titles to the
 * pager adapter setter in one call.
 */
package net.bellanix.hplush.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.viewmodels.OfferDetailsViewModel;
import net.bellanix.hplush.viewmodels.OfferPagedViewModel;

public class FragmentOfferPagerBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
            // The tabs view is found by its id and stored at index 2 of the mapped bindings, so
            // unlike the tagged views its tag is not cleared.
            sViewsWithIds.put(net.bellanix.hplush.R.id.tabs, 2);
    }
    // views
    @NonNull
    public final android.support.v4.view.ViewPager pager;
    @NonNull
    public final android.support.design.widget.TabLayout tabs;
    @NonNull
    private final android.widget.LinearLayout container;
    // variables
    @Nullable
    private OfferPagedViewModel mViewModel;

    public FragmentOfferPagerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots are reserved: 0 for the items list and 1 for the view model.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.pager = (android.support.v4.view.ViewPager) bindings[1];
        this.pager.setTag(null);
        this.tabs = (android.support.design.widget.TabLayout) bindings[2];
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-refresh bit 0x4 and schedules the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((OfferPagedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable OfferPagedViewModel ViewModel) {
        // Slot 1 follows the view model object itself, and bit 0x2 below marks it replaced.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public OfferPagedViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change in the list arrives here because executeBindings registered that list
                // under slot 0.
                return onChangeViewModelItems((android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OfferDetailsViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModel((OfferPagedViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItems(android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OfferDetailsViewModel> ViewModelItems, int fieldId) {
        // Only BR._all is handled, and bit 0x1 marks the list as changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(OfferPagedViewModel ViewModel, int fieldId) {
        // Only BR._all counts here, so a notification about a single property of the model
        // schedules no rebind.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock keeps a change made during binding as a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.ItemBinding<net.bellanix.hplush.viewmodels.OfferDetailsViewModel> viewModelOfferDetailsItemView = null;
        BindingViewPagerAdapter.PageTitles<OfferDetailsViewModel> viewModelPageTitles = null;
        android.databinding.ObservableList<net.bellanix.hplush.viewmodels.OfferDetailsViewModel> viewModelItems = null;
        net.bellanix.hplush.viewmodels.OfferPagedViewModel viewModel = mViewModel;

        // 0x7 is the union of the list bit 0x1, the model bit 0x2 and the full bit 0x4, so any
        // flag rereads all three fields.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                // read viewModel.offerDetailsItemView
                viewModelOfferDetailsItemView = viewModel.offerDetailsItemView;
                // read viewModel.pageTitles
                viewModelPageTitles = viewModel.pageTitles;
                // read viewModel.items
                viewModelItems = viewModel.items;
            }
            // Re-registering moves the slot 0 listener to whatever list the model now holds; with
            // a null model or null items the slot is left without a list.
            updateRegistration(0, viewModelItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: an item added to the list sets 0x1, and 0x1 & 0x7 is nonzero, so the
            // adapter setter runs again with the same item binding and titles; passing a null
            // adapter leaves creating the pager adapter to the library.
            BindingCollectionAdapters.setAdapter(this.pager, viewModelOfferDetailsItemView, viewModelItems, (BindingViewPagerAdapter) null, viewModelPageTitles);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root, attaching it only when attachToRoot is
        // true.
        return (FragmentOfferPagerBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, net.bellanix.hplush.R.layout.fragment_offer_pager, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds through the tag check below.
        return bind(inflater.inflate(net.bellanix.hplush.R.layout.fragment_offer_pager, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentOfferPagerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOfferPagerBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root view that lacks this layout's tag with a RuntimeException.
        if (!"layout/fragment_offer_pager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfferPagerBinding(bindingComponent, view);
    }
}
