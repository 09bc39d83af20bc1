/*
 * Turns the offers held by the data manager into one OfferDetailsViewModel per page, bound to
 * fragment_offer_details, and supplies page titles for a view pager adapter. Pages are built once
 * in the constructor. If no offers are held, the pager stays empty.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import me.tatarka.bindingcollectionadapter2.BindingViewPagerAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import net.bellanix.hplush.BR;
import net.bellanix.hplush.R;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.ProductOffer;

public class OfferPagedViewModel extends ViewModel {

  public final ObservableList<OfferDetailsViewModel> items = new ObservableArrayList<>();
  public final ItemBinding<OfferDetailsViewModel> offerDetailsItemView =
          ItemBinding.of(BR.viewModel, R.layout.fragment_offer_details);

  public final BindingViewPagerAdapter.PageTitles<OfferDetailsViewModel> pageTitles = (position, offerDetailsViewModel) -> {
    // The title is the name's text before the first en dash: "Block – 24 cm" gives "Block ", and a
    // name without a dash is returned whole.
    String title = offerDetailsViewModel.getName();
    String[] titles = title.split("\u2013");
    return titles[0];
  };

  public OfferPagedViewModel(DataManager dataManager) {
    super(dataManager);

    OfferItems offerItems = dataManager.getOfferItems();
    if (offerItems != null) {
      for (int i = 0, size = offerItems.size(); i < size; i++) {
        ProductOffer productOffer = offerItems.get(i);
        // The loop index doubles as the details model's id.
        items.add(i, new OfferDetailsViewModel(i, productOffer));
      }
    }
  }
}
