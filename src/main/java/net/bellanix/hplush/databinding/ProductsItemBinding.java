/*
 * Binds one product row to a ProductsItemViewModel. The row's background and its two text colours
 * come from the model's recommended and defaultFacility flags, the two TextViews show the product
 * name and production facility, and the row's click listener comes from the model's onClick field.
 * Setting the model, or a property change reported by it, only ORs bits into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the instance lock and
 * pushes only the affected values to the views, so bits added while a pass runs are kept for the
 * next pass.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.ProductsItemViewModel;

public class ProductsItemBinding extends ViewDataBinding {
    /**
     * Both lookup tables are null, so mapBindings finds views only through their binding tags,
     * with no included layouts and no id lookups.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView0 is the row container that gets the background and click listener; mboundView1
     * gets the product name and its text colour.
     */
    @NonNull
    private final TextView mboundView1;
    /**
     * Shows the production facility, with a colour chosen by the same rules as the name.
     */
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ProductsItemViewModel mProductViewModel;
    // runtime
    private long mDirtyFlags = -1;

    /**
     * The 1 passed to the superclass is the number of observed slots; slot 0 holds the view model
     * registered in setProductViewModel. mDirtyFlags starts at -1 with every bit set, but the
     * invalidateAll call at the end replaces it with 0x20, so the first pass rebuilds every view.
     */
    public ProductsItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the three tagged views into an array indexed 0 to 2; the casts below fail with
        // ClassCastException if the layout's view types differ.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view has been captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Attaches this binding to the root view so the library can find it from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 is part of every mask tested in executeBindings (0x21, 0x27, 0x29, 0x31 and
            // the outer 0x3f), so it alone refreshes every view. It is assigned rather than ORed
            // because it already covers any pending bit.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero value means recorded changes that executeBindings has not yet applied.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the productViewModel id is accepted. Any other id returns false and leaves the
        // binding unchanged, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.productViewModel == variableId) {
            setProductViewModel((ProductsItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProductViewModel(@Nullable ProductsItemViewModel ProductViewModel) {
        // Moves the slot-0 observer from the previous model to this one, or drops it for null, so
        // the model's later property changes arrive through onFieldChange with localFieldId 0.
        updateRegistration(0, ProductViewModel);
        this.mProductViewModel = ProductViewModel;
        synchronized (this) {
            // Bit 0x1 appears in every executeBindings mask, so a new model, including null,
            // refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.productViewModel);
        super.requestRebind();
    }

    @Nullable
    public ProductsItemViewModel getProductViewModel() {
        return mProductViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeProductViewModel((ProductsItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps property ids to bits: _all 0x1, recommended 0x2, defaultFacility 0x4, productName 0x8,
     * productionFacility 0x10. It returns true once a bit is recorded so a rebind is scheduled;
     * any other id returns false and is ignored.
     */
    private boolean onChangeProductViewModel(ProductsItemViewModel ProductViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.recommended) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.defaultFacility) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.productName) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.productionFacility) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step; a change reported after this
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productProductionFacility = null;
        net.bellanix.hplush.viewmodels.ProductsItemViewModel productViewModel = mProductViewModel;
        android.view.View.OnClickListener productViewModelOnClick = null;
        boolean productViewModelRecommended = false;
        boolean ProductsItemViewModelDefaultFacility = false;
        int ProductsItemViewModelDefaultFacility0 = 0;
        int ProductsItemViewModelDefaultFacility1 = 0;
        int ProductsItemViewModelDefaultFacility2 = 0;
        java.lang.String ProductsItemViewModelProductName = null;

        // 0x3f covers bits 0x1 through 0x20, meaning any pending change. The colour bits above
        // 0x20 are only ever added within this pass.
        if ((dirtyFlags & 0x3fL) != 0) {


            // onClick is read as a field, and only when the model is replaced or everything is
            // invalidated (0x21). A property notice on its own never refreshes the listener.
            if (((dirtyFlags & 0x21L) != 0)) {

                    if (productViewModel != null) {
                        // read productViewModel.onClick
                        productViewModelOnClick = productViewModel.onClick;
                    }
            }
            // 0x29 combines the model/all bits with productName, so other property changes leave
            // the name text alone.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (productViewModel != null) {
                        // read productViewModel.productName
                        ProductsItemViewModelProductName = productViewModel.getProductName();
                    }
            }
            if (((dirtyFlags & 0x31L) != 0)) {

                    if (productViewModel != null) {
                        // read productViewModel.productionFacility
                        productProductionFacility = productViewModel.getProductionFacility();
                    }
            }
            // 0x27 includes the defaultFacility bit 0x4 as well as recommended, because the
            // colours depend on both. A defaultFacility change therefore rereads recommended to
            // decide which colour branch applies.
            if (((dirtyFlags & 0x27L) != 0)) {

                    if (productViewModel != null) {
                        // read productViewModel.recommended
                        productViewModelRecommended = productViewModel.isRecommended();
                    }
                // mark which color branches depend on the recommended state
                if ((dirtyFlags & 0x27L) != 0) {
                    // A recommended row takes fixed colours. When the row is not recommended, bits
                    // 0x100, 0x400 and 0x4000 mark that the background, name colour and facility
                    // colour must be taken from defaultFacility instead.
                    if(productViewModelRecommended) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                }
            }
        }
        // 0x4500 is exactly those three bits, so defaultFacility is read only for a row that is
        // not recommended. With a null model both flags stay false, which gives a white background
        // and base-coloured text.
        if (((dirtyFlags & 0x4500L) != 0)) {

                if (productViewModel != null) {
                    // read productViewModel.defaultFacility
                    ProductsItemViewModelDefaultFacility = productViewModel.isDefaultFacility();
                }
            if ((dirtyFlags & 0x400L) != 0) {
                if(ProductsItemViewModelDefaultFacility) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x100L) != 0) {
                if(ProductsItemViewModelDefaultFacility) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                if(ProductsItemViewModelDefaultFacility) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }

            if ((dirtyFlags & 0x400L) != 0) {
                // read productViewModel.defaultFacility ? @color/white : @color/base
                ProductsItemViewModelDefaultFacility0 = ((ProductsItemViewModelDefaultFacility) ? (getColorFromResource(mboundView1, R.color.white)) : (getColorFromResource(mboundView1, R.color.base)));
            }
            // The background uses the inverse pairing of the text: base for a default facility,
            // white otherwise, so the text stays readable against it.
            if ((dirtyFlags & 0x100L) != 0) {
                // read productViewModel.defaultFacility ? @color/base : @color/white
                ProductsItemViewModelDefaultFacility1 = ((ProductsItemViewModelDefaultFacility) ? (getColorFromResource(mboundView0, R.color.base)) : (getColorFromResource(mboundView0, R.color.white)));
            }
            if ((dirtyFlags & 0x4000L) != 0) {
                // read productViewModel.defaultFacility ? @color/white : @color/base
                ProductsItemViewModelDefaultFacility2 = ((ProductsItemViewModelDefaultFacility) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.base)));
            }
        }
        int ProductsItemViewModelRecommended01 = 0;
        int ProductsItemViewModelRecommended11 = 0;
        int ProductsItemViewModelRecommended21 = 0;
        // Example: only defaultFacility changes, so dirtyFlags is 0x4. If recommended is false,
        // bits 0x4500 are added and defaultFacility, say true, is read, giving a base background
        // and white texts. If recommended is true, the row gets an orange background and white
        // texts whatever defaultFacility holds.
        if (((dirtyFlags & 0x27L) != 0)) {
            // read productViewModel.recommended ? @color/orange : default facility background
            ProductsItemViewModelRecommended01 = ((productViewModelRecommended) ? (getColorFromResource(mboundView0, R.color.orange)) : (ProductsItemViewModelDefaultFacility1));
            // read productViewModel.recommended ? @color/white : default facility text color
            ProductsItemViewModelRecommended11 = ((productViewModelRecommended) ? (getColorFromResource(mboundView1, R.color.white)) : (ProductsItemViewModelDefaultFacility0));
            // read productViewModel.recommended ? @color/white : default facility text color
            ProductsItemViewModelRecommended21 = ((productViewModelRecommended) ? (getColorFromResource(mboundView2, R.color.white)) : (ProductsItemViewModelDefaultFacility2));
        }
        if ((dirtyFlags & 0x27L) != 0) {
            // The colour int is wrapped in a drawable because a view background takes a drawable
            // rather than a colour.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(ProductsItemViewModelRecommended01));
            this.mboundView1.setTextColor(ProductsItemViewModelRecommended11);
            this.mboundView2.setTextColor(ProductsItemViewModelRecommended21);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // With a null model the listener set here is null.
            this.mboundView0.setOnClickListener(productViewModelOnClick);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // A null model leaves the name text null here.
            TextViewBindingAdapter.setText(this.mboundView1, ProductsItemViewModelProductName);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, productProductionFacility);
        }
    }
    /**
     * Overloads that take a parent go through DataBindingUtil.inflate with the products_item
     * layout, using the default component unless one is passed.
     */
    @NonNull
    public static ProductsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ProductsItemBinding)DataBindingUtil.<ProductsItemBinding>inflate(inflater, net.bellanix.hplush.R.layout.products_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ProductsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the root tag check below applies.
        return bind(inflater.inflate(net.bellanix.hplush.R.layout.products_item, null, false), bindingComponent);
    }
    @NonNull
    public static ProductsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProductsItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry the tag "layout/products_item_0". A null or different tag
        // throws RuntimeException with the tag in its message.
        if (!"layout/products_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductsItemBinding(bindingComponent, view);
    }
}
