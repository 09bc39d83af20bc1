/*
 * Shows offers as swipeable pages under a tab strip. bindView first binds an OfferPagedViewModel.
 * It then builds tabs from the pager's adapter, links tabs and pager in both directions, and opens
 * the page chosen by the data manager. The order matters: the bindings are flushed before the
 * adapter is read.
 */
package net.bellanix.hplush.views;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.bellanix.hplush.R;
import net.bellanix.hplush.databinding.FragmentOfferPagerBinding;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.viewmodels.OfferPagedViewModel;

public class OffersPagedFragment extends BaseFragment {

  public static OffersPagedFragment newInstance(@NonNull DataManager dataManager) {
    OffersPagedFragment fragment = new OffersPagedFragment();
    fragment.setTitleId(8);
    fragment.setArguments(createBundle(dataManager));
    return fragment;
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager attaches the returned view.
    View rootView = inflater.inflate(R.layout.fragment_offer_pager, container, false);
    bindView(rootView);
    return rootView;
  }

  private void bindView(View rootView) {
    FragmentOfferPagerBinding viewBinding = DataBindingUtil.bind(rootView);
    OfferPagedViewModel viewModel = new OfferPagedViewModel(dataManager);
    viewBinding.setViewModel(viewModel);
    // Applies the view model's bound values to the views before the pager's adapter is read on the
    // next line.
    viewBinding.executePendingBindings();

    PagerAdapter pagerAdapter = viewBinding.pager.getAdapter();
    // Creates one tab per adapter page, using the adapter's page titles.
    viewBinding.tabs.setTabsFromPagerAdapter(pagerAdapter);
    // The two listeners keep the views in step: selecting a tab moves the pager, and swiping the
    // pager updates the selected tab.
    viewBinding.tabs.setOnTabSelectedListener(
        new TabLayout.ViewPagerOnTabSelectedListener(viewBinding.pager));
    viewBinding.pager.addOnPageChangeListener(
        new TabLayout.TabLayoutOnPageChangeListener(viewBinding.tabs));
    // The data manager's value is used as a page index, so a value of 2 opens the third page.
    viewBinding.pager.setCurrentItem(dataManager.getProductForDetails());
    // Flushes once more, so any binding updates raised during the tab and pager setup are applied
    // before the view is returned.
    viewBinding.executePendingBindings();
  }
}
