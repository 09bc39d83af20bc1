/*
 * Drives a zip-code form of two EditTexts, a button and the root layout from a ZipCodeViewModel
 * and an InputListener. The setters and the view-model change callback set one bit per property in
 * mDirtyFlags under the instance lock. executeBindings takes and clears those bits and updates
 * only the matching views. Every view-model mask includes flag 0 (whole view model) and flag 9
 * (full invalidate), so either one refreshes everything that depends on the view model. The view
 * model is the only observed object (slot 0), and instances come from inflate and bind, which
 * check the root's layout tag.
 */
package net.bellanix.hplush.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.listeners.InputListener;
import net.bellanix.hplush.viewmodels.ZipCodeViewModel;

public class FragmentCalculatorZipCodeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // lowerFiller has an id but no binding expression, so this map places it at binding index
        // 4, after the four tagged views.
        sViewsWithIds.put(R.id.lowerFiller, 4);
    }

    @NonNull
    public final EditText inputCalculatorLeft;
    @NonNull
    public final EditText inputCalculatorRight;
    @NonNull
    public final View lowerFiller;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView3;
    @Nullable
    private ZipCodeViewModel mViewModel;
    @Nullable
    private InputListener mListener;

    public FragmentCalculatorZipCodeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Only one registration slot is needed: slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Five entries are filled: 0 is the root, 1 the left input, 2 the right input, 3 the
        // button and 4 lowerFiller; lowerFiller is only looked up, and its tag is left as it is.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.inputCalculatorLeft = (EditText) bindings[1];
        this.inputCalculatorLeft.setTag(null);
        this.inputCalculatorRight = (EditText) bindings[2];
        this.inputCalculatorRight.setTag(null);
        this.lowerFiller = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 (flag 9) appears in every mask below, so setting it alone rebinds every view.
            mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.listener == variableId) {
            setListener((InputListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ZipCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable InputListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Flag 1 only matches mask 0x202, so just the click listeners of the root and the
            // button are reset.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public InputListener getListener() {
        return mListener;
    }

    public void setViewModel(@Nullable ZipCodeViewModel ViewModel) {
        // Moves slot 0 to the new view model, so its notifications reach onFieldChange; flag 0
        // then recomputes every value, since all view-model masks include 0x1.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public ZipCodeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only one registered; any other slot returns false, and so does not request
        // a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((ZipCodeViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(ZipCodeViewModel ViewModel, int fieldId) {
        // Each notified property maps to its own bit; for example, BR.zipCodeRight sets 0x40,
        // which matches only mask 0x241, so only the right field's text is rewritten. Unlisted
        // property ids return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.zipCodeLeft) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.editable) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.textWatcherLeft) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == BR.focusListener) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == BR.zipCodeRight) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == BR.textWatcherRight) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == BR.inputError) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher viewModelTextWatcherRight = null;
        String viewModelZipCodeRight = null;
        InputListener Listener = mListener;
        android.view.View.OnClickListener listenerOnClick = null;
        // These defaults apply when there is no view model: null texts and watchers, both fields
        // disabled because editable stays false, and no error shown.
        boolean viewModelInputError = false;
        boolean viewModelEditable = false;
        String viewModelInputErrorText = null;
        TextWatcher viewModelTextWatcherLeft = null;
        View.OnFocusChangeListener viewModelFocusListener = null;
        android.view.View.OnClickListener listenerOnFocusChange = null;
        String viewModelZipCodeLeft = null;
        ZipCodeViewModel ViewModel = mViewModel;

        // Mask 0x202 is the listener flag or a full invalidate; both the onClick and onFocusChange
        // fields of the listener are read.
        if ((dirtyFlags & 0x202L) != 0) {
                if (Listener != null) {
                    // read listener::onClick
                    listenerOnClick = Listener.onClick;
                    // read listener::onFocusChange
                    listenerOnFocusChange = Listener.onFocusChange;
                }
        }
        // Mask 0x3fd covers every flag from 0 to 9 except flag 1, so all view-model reads sit
        // inside this block.
        if ((dirtyFlags & 0x3fdL) != 0) {
            if ((dirtyFlags & 0x281L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.textWatcherRight
                    viewModelTextWatcherRight = ViewModel.getTextWatcherRight();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.zipCodeRight
                    viewModelZipCodeRight = ViewModel.getZipCodeRight();
                }
            }
            // Mask 0x301 is inputError (0x100), the whole view model (0x1) or a full invalidate
            // (0x200).
            if ((dirtyFlags & 0x301L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.inputError
                    viewModelInputError = ViewModel.isInputError();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelInputError) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // show the error message only while the view model reports an input error
                if (viewModelInputError) {
                    viewModelInputErrorText = this.inputCalculatorRight.getResources().getString(R.string.zip_code_input_error);
                } else {
                    viewModelInputErrorText = null;
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.editable
                    viewModelEditable = ViewModel.isEditable();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.textWatcherLeft
                    viewModelTextWatcherLeft = ViewModel.getTextWatcherLeft();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.focusListener
                    viewModelFocusListener = ViewModel.getFocusListener();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (ViewModel != null) {
                    // read viewModel.zipCodeLeft
                    viewModelZipCodeLeft = ViewModel.getZipCodeLeft();
                }
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {
            TextViewBindingAdapter.setText(this.inputCalculatorLeft, viewModelZipCodeLeft);
            // Whenever the left text is rebound, the same zipCodeLeft value is also passed to
            // ZipCodeViewModel.setFocusChanger, together with the right input.
            ZipCodeViewModel.setFocusChanger(this.inputCalculatorRight, viewModelZipCodeLeft);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // One editable value enables or disables both fields together; with no view model,
            // both end up disabled.
            this.inputCalculatorLeft.setEnabled(viewModelEditable);
            this.inputCalculatorRight.setEnabled(viewModelEditable);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // Text watchers are attached through the ViewTools.setTextWatcher helper, the left one
            // here and the right one below.
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputCalculatorLeft, viewModelTextWatcherLeft);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            // Only the left input receives the view model's focus listener.
            this.inputCalculatorLeft.setOnFocusChangeListener(viewModelFocusListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.inputCalculatorRight, viewModelZipCodeRight);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputCalculatorRight, viewModelTextWatcherRight);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // Passing null removes any error currently shown on the right input.
            this.inputCalculatorRight.setError(viewModelInputErrorText);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            // The root layout's click listener comes from the listener's onFocusChange field, and
            // the button's comes from onClick.
            this.mboundView0.setOnClickListener(listenerOnFocusChange);
            this.mboundView3.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The overloads without a component use the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCalculatorZipCodeBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_calculator_zip_code, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent, then passes it to the tag-checked bind method.
        return bind(inflater.inflate(R.layout.fragment_calculator_zip_code, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorZipCodeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged for this layout is accepted; any other view throws a RuntimeException
        // before construction.
        if (!"layout/fragment_calculator_zip_code_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorZipCodeBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): listener
        flag 2 (0x4L): viewModel.zipCodeLeft
        flag 3 (0x8L): viewModel.editable
        flag 4 (0x10L): viewModel.textWatcherLeft
        flag 5 (0x20L): viewModel.focusListener
        flag 6 (0x40L): viewModel.zipCodeRight
        flag 7 (0x80L): viewModel.textWatcherRight
        flag 8 (0x100L): viewModel.inputError
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.inputError is false
        flag 11 (0x800L): viewModel.inputError is true
    flag mapping end*/
}
