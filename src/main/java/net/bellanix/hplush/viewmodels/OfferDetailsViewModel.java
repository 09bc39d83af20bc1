/*
 * Exposes one product offer's name, description, params and image URL to data binding. It also
 * supplies the "android:imageResource" binding adapter, which loads an image URL into an ImageView
 * with Glide. Each instance carries the position index given by its creator.
 */
package net.bellanix.hplush.viewmodels;

import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.bellanix.hplush.models.ProductOffer;

public class OfferDetailsViewModel extends ViewModel {
  private final int id;
  private final ProductOffer productOffer;

  @BindingAdapter("android:imageResource")
  public static void setImageResource(ImageView imageView, String imageUrl) {
    // A null URL leaves the ImageView as it was; otherwise Glide fetches the image and sets it
    // asynchronously.
    if (imageUrl != null) {
      Glide.with(imageView.getContext())
              .load(imageUrl)
              .into(imageView);
    }
  }

  public OfferDetailsViewModel(int id, ProductOffer productOffer) {
    // No data manager is needed, because all data comes from the offer.
    super(null);
    this.productOffer = productOffer;
    this.id = id;
  }

  @Bindable
  public String getName() {
    return productOffer.getName();
  }

  @Bindable
  public String getDescription() {
    return productOffer.getDescription();
  }

  @Bindable
  public String getParams() {
    return productOffer.getParams();
  }

  @Bindable
  public String getImageUrl() {
    return productOffer.getImageUrl();
  }

  @Bindable
  public boolean isParamsSet() {
    // Params count as set only when longer than five characters: "abc" gives false and "123456"
    // gives true.
    return productOffer.getParams() != null && productOffer.getParams().length() > 5;
  }

  public int getId() {
    return id;
  }
}
