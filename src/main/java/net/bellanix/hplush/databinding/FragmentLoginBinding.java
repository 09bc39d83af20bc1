/*
 * Binds the login layout's two EditTexts, its button and its root LinearLayout to a LoginViewModel
 * and a LoginListener. Setters and model notifications only set bits in mDirtyFlags and request a
 * rebind. executeBindings then snapshots the bits and, mask by mask, rereads just the affected
 * values and pushes them into the views. Bits 0x1 to 0x80 stand for the model reference, the
 * listener, login, loginTextWatcher, loginError, nip, nipTextWatcher and nipError. Bit 0x100
 * stands for a full invalidation; it is included in every mask, so the first pass sets everything.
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
import net.bellanix.hplush.listeners.LoginListener;
import net.bellanix.hplush.viewmodels.LoginViewModel;

public class FragmentLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only lowerFiller is an id-only view, held in slot 4. Slots 0 to 3 are the root, the two
        // inputs and the button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lowerFiller, 4);
    }
    // views
    @NonNull
    public final EditText inputLogin;
    @NonNull
    public final EditText inputNip;
    @NonNull
    public final View lowerFiller;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView3;
    // variables
    @Nullable
    private LoginListener mListener;
    @Nullable
    private LoginViewModel mViewModel;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable slot, used for the view model. The listener is stored but never
        // registered for changes.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.inputLogin = (EditText) bindings[1];
        this.inputLogin.setTag(null);
        this.inputNip = (EditText) bindings[2];
        this.inputNip.setTag(null);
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
        synchronized(this) {
                // 0x100 is the full-invalidation bit. Every mask tested in executeBindings
                // contains it, so this single value forces every view to be set.
                mDirtyFlags = 0x100L;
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
        // Accepts only the listener and viewModel ids; any other id returns false.
        if (BR.listener == variableId) {
            setListener((LoginListener) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The listener is not observed, so replacing its onClick or onFocusChange fields has no effect
     * on the views until this setter is called again.
     */
    public void setListener(@Nullable LoginListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Nullable
    public LoginListener getListener() {
        return mListener;
    }

    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Moves the property-change listener to the new model in slot 0. Notifications from that
        // model come back as onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // A whole-model notification sets 0x1. Every model-derived mask contains 0x1, so all model
        // values are reread.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.login) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.loginTextWatcher) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.loginError) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.nip) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.nipTextWatcher) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.nipError) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the pending bits in one locked step. Changes that arrive during the
        // update set new bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLoggedInButtonLogoutAndroidStringButtonLoginLoggedInButtonLogoutAndroidStringButtonLogin = null;
        String viewModelNipErrorMsgAndroidStringNipInputError = null;
        LoginListener listener = mListener;
        View.OnClickListener androidDatabindingViewAdapterOnClickCallback = null;
        TextWatcher viewModelLoginTextWatcher = null;
        String androidInputLoginErrorAndroidStringLoginInputError = null;
        boolean viewModelLoggedIn = false;
        TextWatcher viewModelNipTextWatcher = null;
        boolean viewModelIsLoginError = false;
        CharSequence viewModelNip = null;
        boolean viewModelIsNipError = false;
        View.OnClickListener callback = null;
        CharSequence viewModelLogin = null;
        LoginViewModel viewModel = mViewModel;

        // 0x102 is the listener bit plus full invalidation. A null listener leaves both handlers
        // null, so the click listeners are removed below.
        if ((dirtyFlags & 0x102L) != 0) {
                if (listener != null) {
                    // read listener::onClick
                    androidDatabindingViewAdapterOnClickCallback = listener.onClick;
                    // read listener::onFocusChange
                    callback = listener.onFocusChange;
                }
        }
        // 0x1fd covers every bit except the listener's, so all model reads are skipped when only
        // the listener changed.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if (((dirtyFlags & 0x109L)) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginTextWatcher
                    viewModelLoginTextWatcher = viewModel.getLoginTextWatcher();
                }
            }
            // The button label is chosen from the button's own resources, the logout string when
            // loggedIn is true and the login string otherwise. A null model reads as false and so
            // shows the login string.
            if ((dirtyFlags & 0x101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.isLoggedIn();
                }
                if ((dirtyFlags & 0x101L) != 0) {
                    if(viewModelLoggedIn) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.loggedIn ? @string/button_logout : @string/button_login
                viewModelLoggedInButtonLogoutAndroidStringButtonLoginLoggedInButtonLogoutAndroidStringButtonLogin = ((viewModelLoggedIn) ? (mboundView3.getResources().getString(R.string.button_logout)) : (mboundView3.getResources().getString(R.string.button_login)));
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nipTextWatcher
                    viewModelNipTextWatcher = viewModel.getNipTextWatcher();
                }
            }
            // When loginError is false the message stays null, and setError(null) further down
            // clears any error already shown on the field.
            if ((dirtyFlags & 0x111L) != 0) {
                if (viewModel != null) {
                    // read viewModel.loginError
                    viewModelIsLoginError = viewModel.isLoginError();
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    if(viewModelIsLoginError) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read viewModel.loginError ? @string/login_input_error : null
                androidInputLoginErrorAndroidStringLoginInputError = ((viewModelIsLoginError) ? (inputLogin.getResources().getString(R.string.login_input_error)) : (null));
            }
            // Example: a nip notification sets 0x20. 0x20 & 0x121 is 0x20, so the nip text is
            // reread, while 0x20 & 0x105 is 0, so login is not touched.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nip
                    viewModelNip = viewModel.getNip();
                }
            }
            // Same pattern as loginError: the nip error string comes from the nip field's
            // resources, or null when nipError is false or the model is null.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nipError
                    viewModelIsNipError = viewModel.isNipError();
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    if(viewModelIsNipError) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                // read viewModel.nipError ? @string/nip_input_error : null
                viewModelNipErrorMsgAndroidStringNipInputError = ((viewModelIsNipError) ? (inputNip.getResources().getString(R.string.nip_input_error)) : (null));
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (viewModel != null) {
                    // read viewModel.login
                    viewModelLogin = viewModel.getLogin();
                }
            }
        }
        // Each view property is written only when its own mask matched, mirroring the reads above.
        // This way, values that were not reread are never overwritten with their initial null or
        // false.
        if ((dirtyFlags & 0x105L) != 0) {
            TextViewBindingAdapter.setText(this.inputLogin, viewModelLogin);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputLogin, viewModelLoginTextWatcher);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.inputLogin.setError(androidInputLoginErrorAndroidStringLoginInputError);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            TextViewBindingAdapter.setText(this.inputNip, viewModelNip);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            net.bellanix.hplush.utils.ViewTools.setTextWatcher(this.inputNip, viewModelNipTextWatcher);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.inputNip.setError(viewModelNipErrorMsgAndroidStringNipInputError);
        }
        // The root's click handler comes from listener.onFocusChange and the button's from
        // listener.onClick.
        if ((dirtyFlags & 0x102L) != 0) {
            this.mboundView0.setOnClickListener(callback);
            this.mboundView3.setOnClickListener(androidDatabindingViewAdapterOnClickCallback);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // The label is refreshed only under 0x101, the same mask that computed it.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelLoggedInButtonLogoutAndroidStringButtonLoginLoggedInButtonLogoutAndroidStringButtonLogin);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this binding for the fragment_login
        // layout and can attach it to the given parent.
        return DataBindingUtil.<FragmentLoginBinding>inflate(inflater, R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the login layout carries this tag; any other view is refused with a
        // RuntimeException.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }
}
