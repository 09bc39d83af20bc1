/*
 * Shows the offer-details screen by inflating its layout and creating a binding for it. Unlike the
 * other fragments here, it sets no view model or listener on that binding.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentOfferDetailsBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;

public class OfferDetailsFragment extends BaseFragment {

  public static OfferDetailsFragment newInstance(@NonNull DataManager dataManager) {
    OfferDetailsFragment fragment = new OfferDetailsFragment();
    fragment.setTitleId(Constants.STAGE_OFFER_DETAILS);
    // The arguments bundle is built from the data manager, the same way as in the other fragments.
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the view to the container itself.
    View rootView = inflater.inflate(R.layout.fragment_offer_details, container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentOfferDetailsBinding viewBinding = DataBindingUtil.bind(rootView);
    // Only applies what the layout's binding expressions compute on their own, since no binding
    // variables are set beforehand.
    viewBinding.executePendingBindings();
  }
}
