/*
 * Shows the offer screen. newInstance sets the offer stage title and stores the data manager in
 * the arguments. bindView gives an OfferViewModel the data, view and interaction managers and
 * attaches it to the inflated layout, with no separate listener.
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
import net.bellanix.hplush.databinding.FragmentOfferBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.utils.Constants;
import net.bellanix.hplush.viewmodels.OfferViewModel;

public class OfferFragment extends BaseFragment {

  public static OfferFragment newInstance(@NonNull DataManager dataManager) {
    OfferFragment fragment = new OfferFragment();
    fragment.setTitleId(Constants.STAGE_OFFER);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false so that the fragment manager, not the inflater, places the view in the
    // container.
    View rootView = inflater.inflate(R.layout.fragment_offer, container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentOfferBinding viewBinding = DataBindingUtil.bind(rootView);
    // This view model receives the view and interaction managers directly, and no listener object
    // is bound for this layout.
    OfferViewModel viewModel = new OfferViewModel(dataManager, viewManager, interactionManager);
    viewBinding.setViewModel(viewModel);
    // Forces the bound values onto the views immediately, before the view is returned from
    // onCreateView.
    viewBinding.executePendingBindings();
  }
}
