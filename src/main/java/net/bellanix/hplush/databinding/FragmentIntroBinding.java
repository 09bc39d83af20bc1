/*
 * Keeps the intro layout's warning TextView in step with an IntroViewModel's warning message. The
 * constructor maps the layout's four views, then invalidateAll marks the binding dirty and asks
 * for a rebind. setViewModel and the model's change notifications only set bits in mDirtyFlags.
 * executeBindings later takes and clears those bits under the lock; when any of the three known
 * bits is set, it reads getWarningMsg and writes the result into the TextView. Bit 0x1 means the
 * model reference changed or the whole model changed, 0x2 means the warningMsg property changed,
 * and 0x4 means a full invalidation.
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
import net.bellanix.hplush.R;
import net.bellanix.hplush.viewmodels.IntroViewModel;

public class FragmentIntroBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression. The numbers are their slots in the
        // bindings array, after the root at 0 and the warning text at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upperFiller, 2);
        sViewsWithIds.put(R.id.lowerFiller, 3);
    }
    // views
    @NonNull
    public final View lowerFiller;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final View upperFiller;
    @NonNull
    public final TextView warningNoData;
    // variables
    @Nullable
    private IntroViewModel mViewModel;

    public FragmentIntroBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the count of observable slots; only slot 0 is used, and it holds the view
        // model.
        super(bindingComponent, root, 1);
        // Collects the four mapped views into an array in that fixed slot order, so each cast
        // below depends on it.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.lowerFiller = (View) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.upperFiller = (View) bindings[2];
        this.warningNoData = (TextView) bindings[1];
        this.warningNoData.setTag(null);
        // Stores this binding on the root view, where DataBindingUtil can later look it up.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so a full invalidation replaces whatever was pending.
                // 0x4 alone is enough because executeBindings tests the mask 0x7.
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
        // Only the viewModel id is accepted; any other id returns false so the caller knows the
        // value was not used.
        if (BR.viewModel == variableId) {
            setViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable IntroViewModel ViewModel) {
        // Moves the change listener from the previous model to this one in slot 0, so later
        // notifications arrive through onFieldChange. A null model just drops the listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public IntroViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((IntroViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(IntroViewModel ViewModel, int fieldId) {
        // Both branches lead to the same update, because executeBindings tests all three bits
        // together; the separate bits only record which change arrived.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.warningMsg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step means a change that arrives while
        // views are being updated sets a fresh bit and triggers another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelWarningMsg = null;
        IntroViewModel viewModel = mViewModel;

        // Example: a warningMsg notification sets 0x2, and 0x2 & 0x7 is 2, so the message is read
        // again. With a null model the text stays null and the TextView is cleared.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelWarningMsg = viewModel.getWarningMsg();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.warningNoData, viewModelWarningMsg);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentIntroBinding>inflate(inflater, R.layout.fragment_intro, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root.
        return bind(inflater.inflate(R.layout.fragment_intro, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentIntroBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the intro layout carries this tag; any other view is refused with a
        // RuntimeException before construction.
        if (!"layout/fragment_intro_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentIntroBinding(bindingComponent, view);
    }
}
