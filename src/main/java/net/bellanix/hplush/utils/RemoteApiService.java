/*
 * Serves product, zip-code and offer data from an HTTP server. On any IOException it falls back to
 * the bundled LocalApiService data. It checks the server's updates.json against the times each
 * file was last fetched here. Each request opens its own HttpURLConnection through open and is
 * read through get and read. fetch also stamps the file in fetched, which getUpdateStatus compares
 * against. loginUser queries a login endpoint and builds a UserDataImpl from its JSON. Report and
 * order mails go through send, which respects a cancel flag that cancelTask sets and each send
 * task clears.
 */
package net.bellanix.hplush.utils;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import net.bellanix.hplush.BuildConfig;
import net.bellanix.hplush.interfaces.DataManager;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.models.OfferItems;
import net.bellanix.hplush.models.Products;
import net.bellanix.hplush.models.Updates;
import net.bellanix.hplush.models.ZipCodes;
import net.bellanix.hplush.models.json.JsonUpdates;

/**
 * ApiService of the data and login server, BuildConfig.HH_SERVER unless the system property
 * hplush.server points elsewhere. Data falls back to the bundled copy when the server can't be
 * reached; reports and orders go out as e-mails.
 */
public class RemoteApiService extends LocalApiService {

    private static final String TAG = "RemoteApiService";
    /**
     * The positions are fixed: 0 production details, 1 products, 2 zip codes, 3 offer. The getters
     * below index by these positions.
     */
    private static final String[] DATA_FILES = {"production_details.json", "products.json", "zipcodes.json", "offer.json"};

    private final Context context;
    /**
     * When each data file was last fetched from the server.
     */
    private final Updates fetched = new Updates(DATA_FILES.length);
    /**
     * Volatile because cancelTask may run on a different thread from the one sending. The sender
     * sees the flag at its next send call.
     */
    private volatile boolean sendCancelled = false;

    public RemoteApiService(Context context) {
        super(context);
        // Keeping the application context means holding this service doesn't keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public Products getProduction() {
        // Products needs both files, and if either request fails the whole call falls back to the
        // local copy. Arguments run left to right, so products.json is fetched and stamped first,
        // even when production_details then fails.
        return fetchOr(() -> JsonParser.parseProducts(fetch(DATA_FILES[1]), fetch(DATA_FILES[0])), super::getProduction);
    }

    @Override
    public ZipCodes getZipCodes() {
        return fetchOr(() -> JsonParser.parseZipCodes(fetch(DATA_FILES[2])), super::getZipCodes);
    }

    @Override
    public OfferItems getOffer() {
        return fetchOr(() -> JsonParser.parseOfferItems(fetch(DATA_FILES[3])), super::getOffer);
    }

    /**
     * True when the server changed a data file after it was last fetched, or it was never fetched.
     */
    @Override
    public boolean getUpdateStatus() {
        try {
            // Uses get, not fetch, so checking for updates never moves a recorded time.
            JsonUpdates updates = JsonParser.parseUpdates(get("updates.json"));
            for (JsonUpdates.Update update : updates.updates) {
                // Example: a file fetched here at 1000 and reported by the server at 1500 counts
                // as changed. Reported at 900, it doesn't.
                if (update.time > fetched.getTime(update.name)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // An unreachable server means false, the same as no change.
            Log.w(TAG, "getUpdateStatus: server not reached", e);
        }
        return false;
    }

    /**
     * Throws IOException when the server can't be reached; null when it refuses the id and NIP.
     */
    @Override
    public UserData loginUser(CharSequence id, CharSequence nip) throws IOException {
        // Both values are URL-encoded as UTF-8, so characters such as & or spaces can't break the
        // query string.
        HttpURLConnection connection = open("login?id=" + URLEncoder.encode(id.toString(), "UTF-8")
                                            + "&nip=" + URLEncoder.encode(nip.toString(), "UTF-8"));
        try {
            // Any status other than 200, server errors included, counts as a refusal and gives
            // null, not an exception.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // getString throws JSONException on a missing key. Only address2 is optional, and
            // optString turns a missing value into an empty string.
            JSONObject user = new JSONObject(read(connection.getInputStream()));
            return new UserDataImpl(user.getString("id"), user.getString("name"), user.getString("nip"),
                                    user.getString("zip_code"), user.getString("address1"),
                                    user.optString("address2"), user.getString("city"),
                                    user.getString("email"), user.getString("phone"));
        } catch (JSONException e) {
            // Malformed JSON or a missing required field comes out as IOException, the same as an
            // unreachable server.
            throw new IOException("bad login response", e);
        } finally {
            // Runs on every path, the early null return included.
            connection.disconnect();
        }
    }

    /**
     * 0 when sent, -1 when sending failed or was cancelled, 1 when the mail could not be built.
     */
    @Override
    public int sendReport(DataManager dataManager) {
        // Cleared so that a cancel from an earlier task doesn't stop this one.
        sendCancelled = false;
        Mail mail;
        try {
            mail = MailGenerator.makeEmailForReport(dataManager, context);
        } catch (RuntimeException e) {
            Log.e(TAG, "sendReport: mail not built", e);
            return 1;
        }
        return send(mail);
    }

    /**
     * One mail per selected order; 0 when all went.
     */
    @Override
    public int sendOrders(DataManager dataManager) {
        sendCancelled = false;
        // Mails go one at a time, and the first failure or cancel stops the loop. Earlier orders
        // may already be sent when a nonzero code comes back.
        for (Mail mail : MailGenerator.makeEmailsForOrders(dataManager, context)) {
            int code = send(mail);
            if (code != 0) {
                return code;
            }
        }
        return 0;
    }

    @Override
    public void cancelTask() {
        super.cancelTask();
        sendCancelled = true;
    }

    private int send(Mail mail) {
        // The flag is checked only before a mail starts. A mail already inside Mail.send runs
        // until it succeeds, fails or times out.
        if (sendCancelled) {
            return -1;
        }
        try {
            mail.send();
            return 0;
        } catch (Exception e) {
            Log.e(TAG, "send failed", e);
            return -1;
        }
    }

    /**
     * Lets a lambda throw IOException, which Local can't, so fetchOr knows exactly which failure
     * triggers the fallback.
     */
    private interface Remote<T> {
        T get() throws IOException;
    }

    private interface Local<T> {
        T get();
    }

    /**
     * The server's data, or the bundled copy when the server can't be reached.
     */
    private static <T> T fetchOr(Remote<T> remote, Local<T> local) {
        try {
            return remote.get();
        } catch (IOException e) {
            Log.w(TAG, "server not reached, using local data", e);
            return local.get();
        }
    }

    private String fetch(String file) throws IOException {
        String content = get(file);
        // The time is taken after the whole body has been read, and only when get returned
        // normally.
        fetched.add(file, System.currentTimeMillis());
        return content;
    }

    private String get(String path) throws IOException {
        HttpURLConnection connection = open(path);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-200 response becomes an IOException, so fetchOr falls back on it just as
                // on a network failure.
                throw new IOException(path + ": HTTP " + connection.getResponseCode());
            }
            return read(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String path) throws IOException {
        // The server base is read on every request, so changing the system property applies to the
        // next call. Timeouts are 5 s to connect and 10 s per read.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("hplush.server", BuildConfig.HH_SERVER) + path).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads 8 KiB chunks until end of stream. The bytes are decoded as UTF-8 only once all
            // are in, so a character split across chunks still decodes whole.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Closing in finally releases the stream even when reading fails partway.
            in.close();
        }
    }
}
