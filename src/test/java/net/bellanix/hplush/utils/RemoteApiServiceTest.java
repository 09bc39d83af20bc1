/*
 * Tests of RemoteApiService against the local HTTP data server and the GreenMail SMTP server.
 * setUp runs TestServices.start, which sets the server URL and SMTP host and port properties and
 * empties the mailboxes, so each test sees only the mail it sends. serverUp(false) points the app
 * at port 9, where nothing listens, to test what happens when the server is down; the next setUp
 * points it back. The tests cover fetching data with a fall-back to the bundled assets, login, and
 * the report and order e-mails with their PDFs.
 */
package net.bellanix.hplush.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import jakarta.mail.internet.MimeMessage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import net.bellanix.hplush.MailCheck;
import net.bellanix.hplush.TestServices;
import net.bellanix.hplush.Ui;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.UserData;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.DataServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteApiServiceTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private Context context;
  private RemoteApiService api;

  @Before
  public void setUp() throws Exception {
    TestServices.start();
    context = RuntimeEnvironment.getApplication();
    api = new RemoteApiService(context);
  }

  @Test
  public void dataComesFromTheServerAndFromTheAssetsWhenItIsDown() throws Exception {
    // a server whose products differ from the bundled ones: only the first product
    File data = folder.newFolder();
    // Three data files are copied unchanged. products.json is rewritten so that its products array
    // keeps only its first object.
    for (String file : new String[]{"production_details.json", "zipcodes.json", "offer.json"}) {
      Files.copy(new File("src/main/assets", file).toPath(), new File(data, file).toPath());
    }
    String products = new String(Files.readAllBytes(new File("src/main/assets/products.json").toPath()), "UTF-8");
    Files.write(new File(data, "products.json").toPath(),
        products.replaceAll("(?s)(\"products\": \\[\\s*\\{[^}]*\\}),.*?\\](,\\s*\"lintels\")", "$1]$2").getBytes("UTF-8"));
    // Port 0 lets the system choose a free port, which url() then reports.
    DataServer other = new DataServer(0, data, new File("stubs/users.tsv"));
    other.start();
    try {
      // The property is set before the service is created, so this service talks to the second
      // server.
      System.setProperty("hplush.server", other.url());
      RemoteApiService remote = new RemoteApiService(context);
      assertTrue(remote.getUpdateStatus());
      // This is 1, from the trimmed file, against 10 bundled products once the server is down.
      assertEquals(1, remote.getProduction().size());
      assertEquals(3, remote.getOffer().size());
      assertArrayEquals(new int[]{2}, remote.getZipCodes().getMacroRegions(30001));
      assertFalse("nothing changed since the data was fetched", remote.getUpdateStatus());
    } finally {
      // The server is stopped in finally, so its port is freed even when an assertion fails.
      other.stop();
    }
    // The server is now unreachable, so a new service falls back to the assets: 10 products, and
    // 1234 in region 1.
    TestServices.serverUp(false);
    RemoteApiService down = new RemoteApiService(context);
    assertFalse(down.getUpdateStatus());
    assertEquals(10, down.getProduction().size());
    assertArrayEquals(new int[]{1}, down.getZipCodes().getMacroRegions(1234));
    assertEquals(3, down.getOffer().size());
  }

  @Test
  public void loginAcceptsAUserOfTheListAndRefusesAWrongNip() throws Exception {
    // The id and NIP come from the users.tsv file the server reads. A NIP one digit off makes the
    // server answer 401, and the service returns null.
    UserData user = api.loginUser("1000002", "6340002222");
    assertEquals("Dom-Bud Jan Wiśniewski", user.getName());
    assertEquals("biuro@dombud.example", user.getEmailAddress());
    assertEquals("40-100", user.getZipCode());
    assertNull(api.loginUser("1000002", "6340002223"));
    // With the server down, login throws IOException instead of returning null, so a wrong NIP and
    // a failed connection can be told apart.
    TestServices.serverUp(false);
    try {
      new RemoteApiService(context).loginUser("1000002", "6340002222");
      fail("no IOException");
    } catch (IOException expected) {
    }
  }

  @Test
  public void reportOfTwoCalculationsGoesToTheRepresentativeAndTheClientWithItsPdf() throws Exception {
    DataManager dataManager = loadedDataManager();
    // Ui.fill takes the product by its key and sets both calculations to zip code 1234: 100 m² of
    // product 2 and 50 m² of product 4.
    Ui.fill(dataManager, 1234, 2, 100);
    dataManager.addNewCalculation();
    Ui.fill(dataManager, 1234, 4, 50);
    dataManager.getCurrentOrder().setOrderEmail("klient@example.com");
    dataManager.getCurrentOrder().setOrderPhone("600700800");

    // sendReport returns 0 here, as for a successful send.
    assertEquals(0, api.sendReport(dataManager));

    MimeMessage[] received = TestServices.mail.getReceivedMessages();
    // GreenMail keeps one copy per recipient; both copies share one Message-ID, so a single
    // message went to both addresses.
    assertEquals("one message, one copy per recipient", 2, received.length);
    assertEquals(received[0].getMessageID(), received[1].getMessageID());
    assertArrayEquals(new String[]{"jan.kowalski@bellanix.example", "klient@example.com"}, MailCheck.recipients(received[0]));
    String pdf = MailCheck.pdfText(received[0]);
    // The PDF text must hold the lines of both calculations: the 100 m² wall, the volumes 24.0 and
    // 15.0, and 14 pallets.
    assertTrue(pdf, pdf.contains("Powierzchnia ściany [m²]: 100.0"));
    assertTrue(pdf, pdf.contains("Objętość [m³]: 24.0"));
    assertTrue(pdf, pdf.contains("Liczba palet: 14"));
    assertTrue(pdf, pdf.contains("Objętość [m³]: 15.0"));
    assertTrue(pdf, pdf.contains("Telefon klienta: 600700800"));
  }

  @Test
  public void eachSelectedOrderGoesToCustomerServiceAndTheClientWithItsOwnPdf() throws Exception {
    // storeOrders finishes one order per zip code, with product 2 for 1234 and 6 otherwise, and
    // client addresses klient0 and klient1.
    int[] ids = Ui.storeOrders(1234, 30001);
    DataManager dataManager = loadedDataManager();
    dataManager.selectOrderToSend(ids[0]);
    dataManager.selectOrderToSend(ids[1]);

    assertEquals(0, api.sendOrders(dataManager));

    MimeMessage[] received = TestServices.mail.getReceivedMessages();
    // Two orders with two recipients each give 4 copies.
    assertEquals(4, received.length);
    List<String> seen = new ArrayList<>();
    for (MimeMessage message : received) {
      // Each entry is the recipients, the subject, and whether the PDF holds "Zamówienie nr" with
      // the subject's digits; stripping non-digits from the subject gives the order number.
      seen.add(String.join(",", MailCheck.recipients(message)) + " " + message.getSubject() + " " + MailCheck.pdfText(message).contains("Zamówienie nr " + message.getSubject().replaceAll("\\D", "")));
    }
    // Entries are matched with contains because delivery order is not fixed; 1234 goes to the
    // northern customer service and 30001 to the southern one.
    assertTrue(seen.toString(), seen.contains("bok.polnoc@bellanix.example,klient0@example.com Zamówienie nr " + ids[0] + " true"));
    assertTrue(seen.toString(), seen.contains("bok.poludnie@bellanix.example,klient1@example.com Zamówienie nr " + ids[1] + " true"));
  }

  /**
   * The manager loads its data from the server through the test's RemoteApiService; a null error
   * means it loaded.
   */
  private DataManager loadedDataManager() {
    DataManager dataManager = DataManagerImpl.create(api, new StoreImpl(context));
    assertNull(TestServices.await(dataManager.loadData(context, 0)));
    return dataManager;
  }

}
