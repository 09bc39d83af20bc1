/*
 * Binds a results layout of six text views and three buttons under a LinearLayout root to a
 * ResultsViewModel and a ResultListeners holder. Setters and observed-property callbacks only OR
 * bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * reads only the values whose bits are set, and then writes only those views. Bit 0x1 means the
 * whole view model changed, 0x2 the listeners changed, 0x4 through 0x200 one view-model property
 * each, and 0x400 a full invalidation. The constructor ends with invalidateAll, so the first pass
 * fills every view.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.ResultListeners;
import net.bellanix.hplush.viewmodels.ResultsViewModel;

@SuppressWarnings("unchecked")
public class FragmentCalculatorResultsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null because the layout has no included layouts and no views reached only by
        // id, so mapBindings finds all ten views through their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView cubicMetersText;
    @NonNull
    private final TextView fullTransportText;
    @NonNull
    private final TextView groutText;
    @NonNull
    private final Button addCalculationButton;
    @NonNull
    private final Button clearCalculationsButton;
    @NonNull
    private final Button generateReportButton;
    @NonNull
    private final TextView palletCountText;
    @NonNull
    private final TextView partialTransportText;
    @NonNull
    private final TextView productSummaryText;
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x400.
     * Every read and write of this field happens under synchronized(this), because setters and
     * change callbacks may run on another thread than executeBindings.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private ResultListeners mListeners;
    @Nullable
    private ResultsViewModel mViewModel;

    public FragmentCalculatorResultsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, local field id 0, which setViewModel uses to observe
        // the view model.
        super(bindingComponent, root, 1);
        // The count of 10 covers indices 0 to 9, and each view's index comes from its tag in the
        // layout. Each setTag(null) below clears that tag once the view has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.productSummaryText = (TextView) bindings[1];
        this.productSummaryText.setTag(null);
        this.cubicMetersText = (TextView) bindings[2];
        this.cubicMetersText.setTag(null);
        this.palletCountText = (TextView) bindings[3];
        this.palletCountText.setTag(null);
        this.fullTransportText = (TextView) bindings[4];
        this.fullTransportText.setTag(null);
        this.partialTransportText = (TextView) bindings[5];
        this.partialTransportText.setTag(null);
        this.groutText = (TextView) bindings[6];
        this.groutText.setTag(null);
        this.generateReportButton = (Button) bindings[7];
        this.generateReportButton.setTag(null);
        this.addCalculationButton = (Button) bindings[8];
        this.addCalculationButton.setTag(null);
        this.clearCalculationsButton = (Button) bindings[9];
        this.clearCalculationsButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing because 0x400 is part of every mask that executeBindings
            // tests. The next pass therefore rereads and rewrites all six texts and all three
            // click listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter or property change until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false, so the caller learns that this layout has no such variable. A
        // known id with the wrong object type fails at the cast.
        boolean variableSet = true;
        // 25: listeners, 62: viewModel
        if (BR.listeners == variableId) {
            setListeners((ResultListeners) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ResultsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0x2 is set, so only the three button listeners are reread. The holder is not
     * registered for observation, so later changes to its fields show up only after another
     * setListeners call or invalidateAll.
     */
    public void setListeners(@Nullable ResultListeners Listeners) {
        this.mListeners = Listeners;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listeners);
        super.requestRebind();
    }

    @Nullable
    public ResultListeners getListeners() {
        return mListeners;
    }

    public void setViewModel(@Nullable ResultsViewModel ViewModel) {
        // Must come before the assignment: it stops observing the previous model, which may be
        // null, and observes the new one in slot 0. The new model's property changes then arrive
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x1 is part of all six text-view masks but not of 0x402, so a model swap refreshes
            // every text and leaves the buttons alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ResultsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so every other id is ignored and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ResultsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Maps each changed property to its own dirty bit. Returning true tells the framework to
     * schedule a rebind, while an unrecognised property returns false and changes nothing. BR._all
     * marks the whole model.
     */
    private boolean onChangeViewModel(ResultsViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.productSummary) {
            // productSummary
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.cubicMeters) {
            // cubicMeters
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.palletCount) {
            // palletCount
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.transportCountFull) {
            // transportCountFull
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.transportCountPartial) {
            // transportCountPartial
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.groutCount) {
            // groutCount, groutBags and groutPallets each have their own bit, but all three fall
            // under mask 0x781. A change to any one of them therefore rebuilds the whole grout
            // line.
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.groutBags) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == BR.groutPallets) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A change that arrives during this
        // pass then sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when viewModel is null: counts are 0 and strings are null.
        // The text views are cleared or show the plural text for zero.
        int viewModelPalletCount = 0;
        int viewModelGroutPallets = 0;
        int viewModelGroutBags = 0;
        java.lang.String resourcesGetQuantityStringViewModelPalletCountViewModelPalletCountJavaLangStringViewModelPalletCount = null;
        java.lang.String resourcesGetQuantityStringViewModelTransportCountPartialViewModelTransportCountPartialJavaLangStringViewModelTransportCountPartial = null;
        java.lang.String viewModelCubicMeters = null;
        int viewModelTransportCountPartial = 0;
        java.lang.String productSummaryGroutCountKgAndRcs = null;
        java.lang.String viewModelGroutPallets1 = null;
        java.lang.String viewModelProductSummary = null;
        java.lang.String resourcesGetQuantityStringViewModelTransportCountFullViewModelTransportCountFullJavaLangStringViewModelTransportCountFull = null;
        java.lang.String groutSummaryText = null;
        java.lang.String productSummaryGroutCountKg = null;
        java.lang.String viewModelGroutBags1 = null;
        int viewModelTransportCountFull = 0;
        android.view.View.OnClickListener listenersOnGenerateReport = null;
        android.view.View.OnClickListener listenersOnAddCalculation = null;
        android.view.View.OnClickListener listenersOnClearCalculations = null;
        ResultListeners listeners = mListeners;
        int viewModelGroutCount = 0;
        ResultsViewModel viewModel = mViewModel;

        // 0x402 is the listeners bit together with full invalidation. When the listeners holder is
        // null, all three handlers stay null and the buttons lose their click listeners further
        // down.
        if ((dirtyFlags & 0x402L) != 0) {
            if (listeners != null) {
                // read listeners.onGenerateReport
                listenersOnGenerateReport = listeners.onGenerateReport;
                // read listeners.onAddCalculation
                listenersOnAddCalculation = listeners.onAddCalculation;
                // read listeners.onClearCalculations
                listenersOnClearCalculations = listeners.onClearCalculations;
            }
        }
        // 0x7fd is every bit except 0x2, so a pass caused only by setListeners skips all
        // view-model reads.
        if ((dirtyFlags & 0x7fdL) != 0) {


            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.productSummary
                    viewModelProductSummary = viewModel.getProductSummary();
                }
            }
            // 0x781 combines a model swap, full invalidation and the three grout bits. All three
            // grout getters are read together because the one grout text is built from all of
            // them.
            if ((dirtyFlags & 0x781L) != 0) {
                if (viewModel != null) {
                    // read viewModel.groutPallets
                    viewModelGroutPallets = viewModel.getGroutPallets();
                    // read viewModel.groutBags
                    viewModelGroutBags = viewModel.getGroutBags();
                    // read viewModel.groutCount
                    viewModelGroutCount = viewModel.getGroutCount();
                }


                groutText.getResources().getQuantityString(R.plurals.pallets, viewModelGroutPallets, viewModelGroutPallets);
                // getQuantityString picks the plural form from the count and also formats that
                // count into the text. R.plurals.pallets is shared with the pallet-count text, so
                // editing that resource changes both views.
                viewModelGroutPallets1 = groutText.getResources().getQuantityString(R.plurals.pallets, viewModelGroutPallets, viewModelGroutPallets);
                groutText.getResources().getQuantityString(R.plurals.grout_bags, viewModelGroutBags, viewModelGroutBags);
                // Example: groutCount 25 produces "25 KG - " + bags text + " - " + pallets text,
                // with each part formatted by its plural resource.
                viewModelGroutBags1 = groutText.getResources().getQuantityString(R.plurals.grout_bags, viewModelGroutBags, viewModelGroutBags);
                // read ("") + (__viewModelGroutCount)
                productSummaryGroutCountKg = ("") + (viewModelGroutCount);
                // groutCount + " KG - " + bags text
                productSummaryGroutCountKgAndRcs = (productSummaryGroutCountKg + (" KG - ")) + (viewModelGroutBags1);
                // ... + " - " + pallets text
                groutSummaryText = ((productSummaryGroutCountKgAndRcs + (" - ")) + (viewModelGroutPallets1));
            }
            // 0x409 is cubicMeters, model swap or full invalidation. The string from
            // getCubicMeters is shown as it is, without formatting.
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cubicMeters
                    viewModelCubicMeters = viewModel.getCubicMeters();
                }
            }
            // 0x441 covers transportCountPartial. Like every count here, it stays 0 when there is
            // no model.
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transportCountPartial
                    viewModelTransportCountPartial = viewModel.getTransportCountPartial();
                }


                partialTransportText.getResources().getQuantityString(R.plurals.transport_partial, viewModelTransportCountPartial, viewModelTransportCountPartial);
                resourcesGetQuantityStringViewModelTransportCountPartialViewModelTransportCountPartialJavaLangStringViewModelTransportCountPartial = partialTransportText.getResources().getQuantityString(R.plurals.transport_partial, viewModelTransportCountPartial, viewModelTransportCountPartial);
            }
            // 0x421 covers transportCountFull, formatted with the transport_full plural.
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.transportCountFull
                    viewModelTransportCountFull = viewModel.getTransportCountFull();
                }


                fullTransportText.getResources().getQuantityString(R.plurals.transport_full, viewModelTransportCountFull, viewModelTransportCountFull);
                resourcesGetQuantityStringViewModelTransportCountFullViewModelTransportCountFullJavaLangStringViewModelTransportCountFull = fullTransportText.getResources().getQuantityString(R.plurals.transport_full, viewModelTransportCountFull, viewModelTransportCountFull);
            }
            // 0x411 covers palletCount.
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.palletCount
                    viewModelPalletCount = viewModel.getPalletCount();
                }


                palletCountText.getResources().getQuantityString(R.plurals.pallets, viewModelPalletCount, viewModelPalletCount);
                resourcesGetQuantityStringViewModelPalletCountViewModelPalletCountJavaLangStringViewModelPalletCount = palletCountText.getResources().getQuantityString(R.plurals.pallets, viewModelPalletCount, viewModelPalletCount);
            }
        }
        // All writes come after all reads, and each view is guarded by the same mask as its read.
        // A view whose bits are clear keeps its current text.
        if ((dirtyFlags & 0x405L) != 0) {

            TextViewBindingAdapter.setText(this.productSummaryText, viewModelProductSummary);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            TextViewBindingAdapter.setText(this.cubicMetersText, viewModelCubicMeters);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.palletCountText, resourcesGetQuantityStringViewModelPalletCountViewModelPalletCountJavaLangStringViewModelPalletCount);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            TextViewBindingAdapter.setText(this.fullTransportText, resourcesGetQuantityStringViewModelTransportCountFullViewModelTransportCountFullJavaLangStringViewModelTransportCountFull);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.partialTransportText, resourcesGetQuantityStringViewModelTransportCountPartialViewModelTransportCountPartialJavaLangStringViewModelTransportCountPartial);
        }
        if ((dirtyFlags & 0x781L) != 0) {

            TextViewBindingAdapter.setText(this.groutText, groutSummaryText);
        }
        // Null values from a missing holder clear the handlers on all three buttons.
        if ((dirtyFlags & 0x402L) != 0) {

            this.generateReportButton.setOnClickListener(listenersOnGenerateReport);
            this.addCalculationButton.setOnClickListener(listenersOnAddCalculation);
            this.clearCalculationsButton.setOnClickListener(listenersOnClearCalculations);
        }
    }

    @NonNull
    public static FragmentCalculatorResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns the binding for
        // its root.
        return DataBindingUtil.<FragmentCalculatorResultsBinding>inflate(inflater, R.layout.fragment_calculator_results, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_calculator_results, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorResultsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorResultsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must be the root of fragment_calculator_results and carry that exact tag. Any
        // other tag, including null, throws with the tag it found.
        if (!"layout/fragment_calculator_results_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorResultsBinding(bindingComponent, view);
    }
}
