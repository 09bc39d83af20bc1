/*
 * Keeps one offer row's views in step with an OfferItemViewModel. Setting the view model registers
 * this binding as its observer in slot 0; onFieldChange turns its imageUrl and name changes into
 * dirty bits. executeBindings reads the view model once and writes only what the bits call for:
 * the row's click listener, the image through the view model's static setImageResource with the
 * URL, and the name text. All reads and writes of mDirtyFlags hold the binding's lock, since
 * setter, callback and rebind share it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.OfferItemViewModel;

/**
 * Binds one offer row to an OfferItemViewModel: its image, its name and its click.
 */
public class OfferItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final ImageView image;
    @NonNull
    private final TextView nameText;

    @Nullable
    private OfferItemViewModel mOfferItemViewModel;
    /**
     * Bit 1 is a new or wholly changed view model, bit 2 the image URL, bit 4 the name, and bit 8
     * a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public OfferItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot; slot 0 holds the item view model.
        super(bindingComponent, root, 1);
        // Three slots: the root row, the image and the name text.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag((Object) null);
        this.image = (ImageView) bindings[1];
        this.image.setTag((Object) null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag((Object) null);
        this.setRootTag(root);
        // Bit 8 makes the first pass write every view, even with no view model set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A matching id with an object of another type throws ClassCastException from the cast;
        // other ids return false.
        if (BR.offerViewModel == variableId) {
            this.setOfferItemViewModel((OfferItemViewModel) variable);
            return true;
        }
        return false;
    }

    public void setOfferItemViewModel(@Nullable OfferItemViewModel offerViewModel) {
        // Stops observing the old view model and starts on the new one; null leaves nothing
        // observed.
        this.updateRegistration(0, offerViewModel);
        this.mOfferItemViewModel = offerViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Informs listeners of the binding that this variable changed; the view update is the
        // rebind requested after.
        this.notifyPropertyChanged(BR.offerViewModel);
        super.requestRebind();
    }

    @Nullable
    public OfferItemViewModel getOfferItemViewModel() {
        return this.mOfferItemViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, so other slots never trigger a rebind.
        if (localFieldId != 0) {
            return false;
        }
        // BR._all refreshes everything like a new view model; unknown field ids return false and
        // request nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == BR.imageUrl) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == BR.name) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The copy and reset happen together under the lock, so a change that arrives mid-pass
            // sets bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        OfferItemViewModel offerViewModel = this.mOfferItemViewModel;
        View.OnClickListener onClick = null;
        String value0 = null;
        String value1 = null;
        // A null view model leaves the defaults: no listener, a null URL and a null name, which
        // clears the row.
        if (offerViewModel != null) {
            // Read on every pass but applied only under mask 9, so changing the URL or name never
            // replaces the listener.
            onClick = offerViewModel.onClick;
            // Mask 11 is bits 1, 2 and 8: a name-only change sets flags 4, and 4 & 11 = 0 skips
            // the image while 4 & 13 = 4 rewrites the name.
            if ((dirtyFlags & 11L) != 0L) {
                value0 = offerViewModel.getImageUrl();
            }
            if ((dirtyFlags & 13L) != 0L) {
                value1 = offerViewModel.getName();
            }
        }
        if ((dirtyFlags & 9L) != 0L) {
            this.container.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 11L) != 0L) {
            OfferItemViewModel.setImageResource(this.image, value0);
        }
        if ((dirtyFlags & 13L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, value1);
        }
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (OfferItemBinding) DataBindingUtil.inflate(inflater, R.layout.offer_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OfferItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfferItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for offer_item is accepted; others raise a RuntimeException.
        if (!"layout/offer_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OfferItemBinding(bindingComponent, view);
    }
}
