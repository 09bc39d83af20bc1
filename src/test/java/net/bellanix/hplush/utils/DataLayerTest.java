/*
 * Tests of the data layer on the app's bundled data, through LocalApiService and StoreImpl. Each
 * test gets a new DataManagerImpl whose loadData observable is run on the main looper until it
 * ends. Checked here: zip-code lookups, JSON parsing of regions, the round trip of text through
 * compression, the round trip of fittings through a Parcel, and persistence of a finished order.
 */
package net.bellanix.hplush.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import net.bellanix.hplush.TestServices;
import net.bellanix.hplush.models.Calculation;
import net.bellanix.hplush.models.Order;
import net.bellanix.hplush.models.UFittings;
import net.bellanix.hplush.models.ZipCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  private Context context;
  private DataManagerImpl dataManager;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    dataManager = DataManagerImpl.create(new LocalApiService(context), new StoreImpl(context));
    // await returns the observable's error, or null once it has completed, so null means the data
    // loaded.
    assertNull(TestServices.await(dataManager.loadData(context, 0)));
  }

  @Test
  public void bundledDataLoads() {
    assertTrue(dataManager.isAllDataLoaded());
    // RemoteApiServiceTest also expects these 10 bundled products once the server is down.
    assertEquals(10, dataManager.getProducts().size());
  }

  @Test
  public void zipCodeMapsToFacilitiesAndRepresentative() {
    // Zip code 1234 maps to facilities 1 and 2 and 30001 to facility 2. The unknown 99999 gives
    // empty results rather than null, and a null representative once it is the current zip code.
    assertArrayEquals(new int[]{1, 2}, dataManager.getFacilitiesIds(1234));
    assertArrayEquals(new int[]{2}, dataManager.getFacilitiesIds(30001));
    assertEquals("Anna Nowak", dataManager.getSalesRepresentatives(30001).valueAt(0).getName());
    assertEquals(0, dataManager.getFacilitiesIds(99999).length);
    assertEquals(0, dataManager.getSalesRepresentatives(99999).size());
    dataManager.getCurrentCalculation().setZipCode(99999);
    assertNull(dataManager.getSalesRepresentative());
  }

  @Test
  public void zipCodesOfAnEmptyFirstRegionAndTextBeyondOneChunkSurviveTheirConversions() throws Exception {
    // The first region has an empty list, so parsing must go on to the second region to find 30001
    // in region 2.
    ZipCodes zipCodes = JsonParser.parseZipCodes(
        "{\"macro_regions\": [{\"id\": 1, \"zipcodes\": []}, {\"id\": 2, \"zipcodes\": [30001, 31000]}]}");
    assertArrayEquals(new int[]{2}, zipCodes.getMacroRegions(30001));
    // The Polish letters are multibyte in UTF-8, and compress followed by decompress must give
    // back the same string.
    String text = "Zakład Północ i Zakład Południe: żółć, gęś, źdźbło, łąka.";
    assertEquals(text, Converters.decompress(Converters.compress(text)));
  }

  @Test
  public void aMissingTableIdGivesMinusOneAndFittingsComeBackFromAParcel() {
    // Id 99 is not in the widths table, so the lookup gives -1.
    assertEquals(-1, ArrayConverters.getValueFromArray(dataManager.getWidths(), 99));
    UFittings fittings = new UFittings();
    fittings.add("U 240", 18f);
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(fittings, 0);
    // The parcel is rewound to 0 before reading; without that the read would start after the data
    // just written.
    parcel.setDataPosition(0);
    UFittings restored = parcel.readParcelable(UFittings.class.getClassLoader());
    assertEquals(18f, restored.getWeight("U 240"), 0f);
  }

  @Test
  public void finishedOrderComesBackFromANewStore() {
    Calculation calculation = dataManager.getCurrentCalculation();
    calculation.setZipCode(1234);
    calculation.setProduct(dataManager.getProducts().getProducts().valueAt(2));
    calculation.setWallSize(50);
    // The zip code set on the first calculation is not set again on the second, which gets product
    // valueAt(3) and a 20 m² wall.
    dataManager.addNewCalculation();
    dataManager.getCurrentCalculation().setProduct(dataManager.getProducts().getProducts().valueAt(3));
    dataManager.getCurrentCalculation().setWallSize(20);
    int id = dataManager.getCurrentOrder().getId();
    // finishReport stores the order and starts a new one, whose id is one higher, as checked
    // below.
    dataManager.finishReport();

    // A new StoreImpl reads the order from storage, not from the manager's memory.
    Order stored = new StoreImpl(context).getAll().get(id);
    assertEquals(2, stored.getCalculationsAsSparseArr().size());
    // The wall sizes are summed (50 + 20 = 70), so the order in which the two calculations come
    // back is not checked.
    assertEquals(70f, stored.getCalculation(0).getWallSize() + stored.getCalculation(1).getWallSize(), 0.001f);
    assertEquals(1234, stored.getCalculation(0).getZipCode());
    assertEquals(id + 1, dataManager.getCurrentOrder().getId());
  }
}
