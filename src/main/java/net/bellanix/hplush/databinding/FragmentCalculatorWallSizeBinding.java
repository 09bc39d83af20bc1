/*
 * Binds a wall-size input screen, made of an EditText, a Button and a LinearLayout container, to a
 * WallSizeViewModel and an InputListener. Setters and property callbacks OR bits into mDirtyFlags:
 * 0x1 for a model swap, 0x2 for the listener, 0x4 for wallSize, 0x8 for textWatcher, 0x10 for
 * inputError and 0x20 for full invalidation. executeBindings takes those bits, copies the
 * wall-size text, passes the model's TextWatcher to ViewTools.setTextWatcher, sets or clears the
 * field's error and wires the click handlers. Views are refreshed only where their bits are set.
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
import net.bellanix.hplush.viewmodels.WallSizeViewModel;

@SuppressWarnings("unchecked")
public class FragmentCalculatorWallSizeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final Button actionButton;
    /**
     * Starts fully set until the constructor's invalidateAll replaces it with 0x20. It is always
     * read and written under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private InputListener mListener;
    @Nullable
    private WallSizeViewModel mViewModel;
    /**
     * Exposed publicly, unlike the container and the button, so callers can reach the input field
     * directly.
     */
    @NonNull
    public final EditText inputCalculator;

    public FragmentCalculatorWallSizeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, id 0, is reserved for the view model.
        super(bindingComponent, root, 1);
        // Three views at tag indices 0 to 2: the container at 0, the input at 1 and the button at
        // 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.inputCalculator = (EditText) bindings[1];
        this.inputCalculator.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.actionButton = (Button) bindings[2];
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask tested in executeBindings, so this forces a full refresh
            // on the next pass.
            mDirtyFlags = 0x20L;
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
        // Returns false for ids this layout does not declare. A wrong object type for a known id
        // fails at the cast.
        boolean variableSet = true;
        // 24: listener, 62: viewModel
        if (BR.listener == variableId) {
            setListener((InputListener) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((WallSizeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets only bit 0x2. The listener is not observed, so changing its fields later has no effect
     * until it is set again or the binding is invalidated.
     */
    public void setListener(@Nullable InputListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Nullable
    public InputListener getListener() {
        return mListener;
    }

    public void setViewModel(@Nullable WallSizeViewModel ViewModel) {
        // Moves observation from the old model to the new one, which may be null, before storing
        // it. This makes property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public WallSizeViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((WallSizeViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each of the three watched properties gets its own bit, and unrecognised ids return false
     * without scheduling anything.
     */
    private boolean onChangeViewModel(WallSizeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.wallSize) {
            // wallSize
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.textWatcher) {
            // textWatcher
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == BR.inputError) {
            // inputError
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
        // Taking and clearing the flags in one locked step keeps changes that arrive mid-pass for
        // the following pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextWatcher viewModelTextWatcher = null;
        InputListener listener = mListener;
        android.view.View.OnClickListener listenerOnClick = null;
        // With no model, the text is set to null, a null watcher is passed on and the error is
        // cleared.
        boolean viewModelInputError = false;
        java.lang.String resourcesGetStringRInputError = null;
        android.view.View.OnClickListener listenerOnFocusChange = null;
        java.lang.String viewModelWallSize = null;
        WallSizeViewModel viewModel = mViewModel;

        // 0x22 is the listener bit or full invalidation. A null listener leaves both handlers
        // null.
        if ((dirtyFlags & 0x22L) != 0) {
            if (listener != null) {
                // read listener.onClick
                listenerOnClick = listener.onClick;
                // read listener.onFocusChange
                listenerOnFocusChange = listener.onFocusChange;
            }
        }
        // 0x3d is every bit except the listener's, so a listener-only pass skips the model reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x29 is textWatcher, model swap or full invalidation.
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
            }
            // 0x25 is wallSize, model swap or full invalidation.
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.wallSize
                    viewModelWallSize = viewModel.getWallSize();
                }
            }
            // 0x31 is inputError, model swap or full invalidation. When inputError is true, the
            // error text is the input_error string. When it is false, the text is null, which
            // removes the error shown on the field.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.inputError
                    viewModelInputError = viewModel.getInputError();
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModelInputError) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.inputError ? @string/input_error : null
                resourcesGetStringRInputError = viewModelInputError ? inputCalculator.getResources().getString(R.string.input_error) : null;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // Runs before the watcher is handed over. On a pass where both change, the new text
            // reaches whatever watcher the field already had, not the new one.
            TextViewBindingAdapter.setText(this.inputCalculator, viewModelWallSize);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Guarded by 0x29, so the watcher, which may be null, is handed over only when it
            // changes, the model is swapped or everything is invalidated.
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputCalculator, viewModelTextWatcher);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.inputCalculator.setError(resourcesGetStringRInputError);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The container's click handler is the listener's onFocusChange field, and the
            // button's is its onClick field.
            this.containerLayout.setOnClickListener(listenerOnFocusChange);
            this.actionButton.setOnClickListener(listenerOnClick);
        }
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCalculatorWallSizeBinding>inflate(inflater, R.layout.fragment_calculator_wall_size, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then requires the root tag through bind.
        return bind(inflater.inflate(R.layout.fragment_calculator_wall_size, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCalculatorWallSizeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of fragment_calculator_wall_size carries this tag. Any other view, or a
        // null tag, throws with the tag it found.
        if (!"layout/fragment_calculator_wall_size_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCalculatorWallSizeBinding(bindingComponent, view);
    }
}
