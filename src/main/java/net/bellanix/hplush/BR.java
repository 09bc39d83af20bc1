/*
 * Assigns each bindable property name a consecutive integer id from 0. Names are sorted by
 * character code, so uppercase letters come before lowercase ones: productViewModel (49) precedes
 * productionFacility (50). The same names appear at the same positions in DataBinderMapper's
 * InnerBrLookup.sKeys, so convertBrIdToString(BR.title) returns "title".
 */
package net.bellanix.hplush;

public class BR {
  /**
   * "_all" takes id 0 because '_' (95) sorts before every lowercase letter (from 97).
   */
  public static final int _all = 0;
  public static final int checked = 1;
  public static final int count = 2;
  public static final int cubicMeters = 3;
  public static final int defaultFacility = 4;
  public static final int description = 5;
  public static final int editable = 6;
  public static final int emailAddress = 7;
  public static final int emailInputError = 8;
  public static final int emailTextWatcher = 9;
  public static final int firstItem = 10;
  public static final int focusListener = 11;
  public static final int groutBags = 12;
  public static final int groutCount = 13;
  public static final int groutPallets = 14;
  public static final int height = 15;
  public static final int iconId = 16;
  public static final int imageUrl = 17;
  public static final int index = 18;
  public static final int inputError = 19;
  public static final int itemValueAsText = 20;
  public static final int itemsCount = 21;
  public static final int length = 22;
  public static final int listItemViewModel = 23;
  public static final int listener = 24;
  public static final int listeners = 25;
  public static final int login = 26;
  public static final int loginError = 27;
  public static final int loginProcessError = 28;
  public static final int loginStatus = 29;
  public static final int loginTextWatcher = 30;
  public static final int name = 31;
  public static final int navigationItemViewModel = 32;
  public static final int nip = 33;
  public static final int nipError = 34;
  public static final int nipTextWatcher = 35;
  public static final int offerViewModel = 36;
  public static final int orderDate = 37;
  public static final int orderId = 38;
  public static final int orderViewModel = 39;
  public static final int palletCount = 40;
  public static final int params = 41;
  public static final int paramsSet = 42;
  public static final int phoneInputError = 43;
  public static final int phoneNumber = 44;
  public static final int phoneTextWatcher = 45;
  public static final int productId = 46;
  public static final int productName = 47;
  public static final int productSummary = 48;
  public static final int productViewModel = 49;
  public static final int productionFacility = 50;
  public static final int recommended = 51;
  public static final int selectedItem = 52;
  public static final int shrinkedView = 53;
  public static final int spinnerItem = 54;
  public static final int textWatcher = 55;
  public static final int textWatcherLeft = 56;
  public static final int textWatcherRight = 57;
  public static final int title = 58;
  public static final int transportCountFull = 59;
  public static final int transportCountPartial = 60;
  public static final int type = 61;
  public static final int viewModel = 62;
  public static final int wallSize = 63;
  public static final int warningMsg = 64;
  public static final int zipCodeLeft = 65;
  /**
   * 66 is the highest id and sKeys holds 67 entries. Adding a name shifts the ids of every later
   * name, and sKeys must shift the same way for the lookup to stay aligned.
   */
  public static final int zipCodeRight = 66;
}
