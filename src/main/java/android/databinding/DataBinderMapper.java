/*
 * Maps layout resource ids and layout tag strings to the generated data-binding classes for the
 * app's layouts, and maps bindable-property ids back to their names. getLayoutId turns a tag such
 * as "layout/fragment_info_0" into a layout id, and getDataBinder turns that id plus a root view
 * into the matching binding object. convertBrIdToString reads the InnerBrLookup table, whose order
 * mirrors the BR constants. Unknown input yields 0 from getLayoutId and null from the other
 * methods, so callers must test for these values. The class keeps no instance state, and each
 * lookup is a switch or an array index.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Chooses the binding class by layout id and calls its static bind(view, bindingComponent) on a
   * view that is already inflated. The view must be the root inflated from that same layout: for
   * example, R.layout.fragment_login with a view inflated from fragment_login gives a
   * FragmentLoginBinding. Case labels must be compile-time constants, so this switch relies on the
   * R.layout fields being constant ints. A newly added layout gets no binding here until a case is
   * added for it.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
      case net.bellanix.hplush.R.layout.activity_calculator:
        return net.bellanix.hplush.databinding.ActivityCalculatorBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_about:
        return net.bellanix.hplush.databinding.FragmentAboutBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_density_class:
        return net.bellanix.hplush.databinding.FragmentCalculatorDensityClassBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_fittings:
        return net.bellanix.hplush.databinding.FragmentCalculatorFittingsBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_lintels:
        return net.bellanix.hplush.databinding.FragmentCalculatorLintelsBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_products_list:
        return net.bellanix.hplush.databinding.FragmentCalculatorProductsListBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_results:
        return net.bellanix.hplush.databinding.FragmentCalculatorResultsBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_wall_size:
        return net.bellanix.hplush.databinding.FragmentCalculatorWallSizeBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_wall_thickness:
        return net.bellanix.hplush.databinding.FragmentCalculatorWallThicknessBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_calculator_zip_code:
        return net.bellanix.hplush.databinding.FragmentCalculatorZipCodeBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_info:
        return net.bellanix.hplush.databinding.FragmentInfoBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_intro:
        return net.bellanix.hplush.databinding.FragmentIntroBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_login:
        return net.bellanix.hplush.databinding.FragmentLoginBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_offer:
        return net.bellanix.hplush.databinding.FragmentOfferBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_offer_details:
        return net.bellanix.hplush.databinding.FragmentOfferDetailsBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_offer_pager:
        return net.bellanix.hplush.databinding.FragmentOfferPagerBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_orders:
        return net.bellanix.hplush.databinding.FragmentOrdersBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.fragment_report:
        return net.bellanix.hplush.databinding.FragmentReportBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.lintels_fittings_item:
        return net.bellanix.hplush.databinding.LintelsFittingsItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.navigation_menu:
        return net.bellanix.hplush.databinding.NavigationMenuBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.navigation_menu_item:
        return net.bellanix.hplush.databinding.NavigationMenuItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.offer_item:
        return net.bellanix.hplush.databinding.OfferItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.orders_item:
        return net.bellanix.hplush.databinding.OrdersItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.products_item:
        return net.bellanix.hplush.databinding.ProductsItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.spinner_item:
        return net.bellanix.hplush.databinding.SpinnerItemBinding.bind(view, bindingComponent);
      case net.bellanix.hplush.R.layout.spinner_item_dropdown:
        return net.bellanix.hplush.databinding.SpinnerItemDropdownBinding.bind(view, bindingComponent);
    }
    // Reached for any id not listed above, including the 0 that getLayoutId returns for an unknown
    // tag, so chaining the two methods gives null rather than an exception.
    return null;
  }

  /**
   * Returns null for every layout id, so a layout bound from several root views gets no binding
   * object from this mapper; callers must handle null here.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Resolves a tag of the form "layout/<name>_0" to the layout id that getDataBinder expects. It
   * switches on tag.hashCode() first, so each case label is the hash of the string tested inside
   * that case. It then confirms the match with equals, because distinct strings can share a hash.
   * A tag that matches no label, or reaches a label whose equals check fails, breaks out and
   * yields 0.
   */
  int getLayoutId(String tag) {
    // A null tag maps to 0 like any unknown tag, which avoids a NullPointerException from hashCode
    // below.
    if (tag == null) {
      return 0;
    }
    // Renaming a layout or changing the tag suffix changes this hash, so the case label must be
    // recomputed along with the string literal, or the lookup returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case -2087786060: {
        // Example: "layout/fragment_calculator_wall_size_0" hashes to the label above, equals
        // succeeds, and the id of fragment_calculator_wall_size is returned; only the exact tag
        // with the "_0" suffix matches.
        if(tag.equals("layout/fragment_calculator_wall_size_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_wall_size;
        }
        break;
      }
      case -1661635969: {
        if(tag.equals("layout/fragment_calculator_density_class_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_density_class;
        }
        break;
      }
      case -1498136010: {
        if(tag.equals("layout/navigation_menu_0")) {
          return net.bellanix.hplush.R.layout.navigation_menu;
        }
        break;
      }
      case -1303053632: {
        if(tag.equals("layout/fragment_orders_0")) {
          return net.bellanix.hplush.R.layout.fragment_orders;
        }
        break;
      }
      case -1088487223: {
        if(tag.equals("layout/fragment_info_0")) {
          return net.bellanix.hplush.R.layout.fragment_info;
        }
        break;
      }
      case -986431952: {
        if(tag.equals("layout/fragment_login_0")) {
          return net.bellanix.hplush.R.layout.fragment_login;
        }
        break;
      }
      case -845078594: {
        if(tag.equals("layout/navigation_menu_item_0")) {
          return net.bellanix.hplush.R.layout.navigation_menu_item;
        }
        break;
      }
      case -779416922: {
        if(tag.equals("layout/fragment_offer_details_0")) {
          return net.bellanix.hplush.R.layout.fragment_offer_details;
        }
        break;
      }
      case -684585068: {
        if(tag.equals("layout/fragment_calculator_results_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_results;
        }
        break;
      }
      case -309524553: {
        if(tag.equals("layout/fragment_calculator_products_list_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_products_list;
        }
        break;
      }
      case -226369369: {
        if(tag.equals("layout/fragment_calculator_lintels_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_lintels;
        }
        break;
      }
      case 107398234: {
        if(tag.equals("layout/products_item_0")) {
          return net.bellanix.hplush.R.layout.products_item;
        }
        break;
      }
      case 301620391: {
        if(tag.equals("layout/fragment_offer_pager_0")) {
          return net.bellanix.hplush.R.layout.fragment_offer_pager;
        }
        break;
      }
      case 416745534: {
        if(tag.equals("layout/activity_calculator_0")) {
          return net.bellanix.hplush.R.layout.activity_calculator;
        }
        break;
      }
      case 439552184: {
        if(tag.equals("layout/fragment_calculator_fittings_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_fittings;
        }
        break;
      }
      case 515901551: {
        if(tag.equals("layout/spinner_item_0")) {
          return net.bellanix.hplush.R.layout.spinner_item;
        }
        break;
      }
      case 629670003: {
        if(tag.equals("layout/fragment_intro_0")) {
          return net.bellanix.hplush.R.layout.fragment_intro;
        }
        break;
      }
      case 794280303: {
        if(tag.equals("layout/fragment_calculator_zip_code_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_zip_code;
        }
        break;
      }
      case 857039988: {
        if(tag.equals("layout/lintels_fittings_item_0")) {
          return net.bellanix.hplush.R.layout.lintels_fittings_item;
        }
        break;
      }
      case 875369763: {
        if(tag.equals("layout/fragment_calculator_wall_thickness_0")) {
          return net.bellanix.hplush.R.layout.fragment_calculator_wall_thickness;
        }
        break;
      }
      case 911892003: {
        if(tag.equals("layout/spinner_item_dropdown_0")) {
          return net.bellanix.hplush.R.layout.spinner_item_dropdown;
        }
        break;
      }
      case 1028242041: {
        if(tag.equals("layout/orders_item_0")) {
          return net.bellanix.hplush.R.layout.orders_item;
        }
        break;
      }
      case 1330550095: {
        if(tag.equals("layout/fragment_report_0")) {
          return net.bellanix.hplush.R.layout.fragment_report;
        }
        break;
      }
      case 1417377891: {
        if(tag.equals("layout/fragment_offer_0")) {
          return net.bellanix.hplush.R.layout.fragment_offer;
        }
        break;
      }
      case 1771501908: {
        if(tag.equals("layout/fragment_about_0")) {
          return net.bellanix.hplush.R.layout.fragment_about;
        }
        break;
      }
      case 2086927372: {
        if(tag.equals("layout/offer_item_0")) {
          return net.bellanix.hplush.R.layout.offer_item;
        }
        break;
      }
    }
    // Null and unmatched tags both end here; Android resource ids are never 0, so callers can test
    // for 0 before calling getDataBinder, which returns null for it anyway.
    return 0;
  }

  /**
   * Returns the property name for a BR id. For example, id 3 gives "cubicMeters", matching
   * BR.cubicMeters = 3. With 67 names, ids 0 through 66 resolve, while 67 or -1 give null.
   */
  String convertBrIdToString(int id) {
    // Checking both bounds makes a negative or too-large id return null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeping the names in a nested class means Java builds the array only when convertBrIdToString
   * first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Position i holds the name whose BR constant equals i, from "_all" at 0 to "zipCodeRight" at
     * 66. Inserting or reordering a name here without the same change in BR makes
     * convertBrIdToString return the wrong name.
     */
    static String[] sKeys = {
      "_all"
      ,"checked"
      ,"count"
      ,"cubicMeters"
      ,"defaultFacility"
      ,"description"
      ,"editable"
      ,"emailAddress"
      ,"emailInputError"
      ,"emailTextWatcher"
      ,"firstItem"
      ,"focusListener"
      ,"groutBags"
      ,"groutCount"
      ,"groutPallets"
      ,"height"
      ,"iconId"
      ,"imageUrl"
      ,"index"
      ,"inputError"
      ,"itemValueAsText"
      ,"itemsCount"
      ,"length"
      ,"listItemViewModel"
      ,"listener"
      ,"listeners"
      ,"login"
      ,"loginError"
      ,"loginProcessError"
      ,"loginStatus"
      ,"loginTextWatcher"
      ,"name"
      ,"navigationItemViewModel"
      ,"nip"
      ,"nipError"
      ,"nipTextWatcher"
      ,"offerViewModel"
      ,"orderDate"
      ,"orderId"
      ,"orderViewModel"
      ,"palletCount"
      ,"params"
      ,"paramsSet"
      ,"phoneInputError"
      ,"phoneNumber"
      ,"phoneTextWatcher"
      ,"productId"
      ,"productName"
      ,"productSummary"
      ,"productViewModel"
      ,"productionFacility"
      ,"recommended"
      ,"selectedItem"
      ,"shrinkedView"
      ,"spinnerItem"
      ,"textWatcher"
      ,"textWatcherLeft"
      ,"textWatcherRight"
      ,"title"
      ,"transportCountFull"
      ,"transportCountPartial"
      ,"type"
      ,"viewModel"
      ,"wallSize"
      ,"warningMsg"
      ,"zipCodeLeft"
      ,"zipCodeRight"
    };
  }
}
