/*
 * Implements the order Store as an SQLite table through SQLiteOpenHelper, and keeps the logged-in
 * user in a private SharedPreferences file. put writes each order as its id, time and JSON text.
 * query reads rows back, converts each to an Order through Converters and collects them in a
 * ParcelableSparseArray keyed by id in ascending order. get, getAll and getIds read the table;
 * put, removeAll and removeSent change it. putUser and getUserData use the same preference keys.
 */
package net.bellanix.hplush.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.bellanix.hplush.contentproviders.HHContract.OrderEntry;
import net.bellanix.hplush.interfaces.Store;
import net.bellanix.hplush.interfaces.UserData;
import net.bellanix.hplush.models.Order;

/**
 * Orders in SQLite, one row per order holding its id, its time and the order as JSON; the
 * logged-in user in shared preferences.
 */
public class StoreImpl extends SQLiteOpenHelper implements Store<Order> {

    private static final String DATABASE_NAME = "orders.db";
    /**
     * When this is raised, SQLiteOpenHelper calls onUpgrade on existing databases.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String PREFERENCES = "user";
    // "order" is an SQL keyword, so the column name is quoted
    private static final String ORDER_COLUMN = "\"" + OrderEntry.COLUMN_CALCULATIONS + "\"";
    /**
     * The order matters because query reads the columns by index 0, 1 and 2.
     */
    private static final String[] COLUMNS = {OrderEntry.COLUMN_ID, OrderEntry.COLUMN_TIME, ORDER_COLUMN};
    /**
     * The id goes in as a bound argument and is never spliced into the SQL text.
     */
    private static final String BY_ID = OrderEntry.COLUMN_ID + " = ?";

    private final SharedPreferences preferences;

    public StoreImpl(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // MODE_PRIVATE limits the preferences file to this app.
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs once, when the database file doesn't yet exist. The id is INTEGER PRIMARY KEY, so
        // it is the unique row id, and a put with an existing id replaces the row instead of
        // adding one.
        db.execSQL("CREATE TABLE " + OrderEntry.TABLE_NAME + " ("
                   + OrderEntry.COLUMN_ID + " INTEGER PRIMARY KEY, "
                   + OrderEntry.COLUMN_TIME + " INTEGER NOT NULL, "
                   + ORDER_COLUMN + " TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Null when no user is stored.
     */
    @Override
    public UserData getUserData() {
        // The "id" key alone decides whether a user is stored. The other keys are read with null
        // defaults, so a missing one comes back as null.
        if (!preferences.contains("id")) {
            return null;
        }
        return new UserDataImpl(preferences.getString("id", null), preferences.getString("name", null),
                                preferences.getString("nip", null), preferences.getString("zip_code", null),
                                preferences.getString("address1", null), preferences.getString("address2", null),
                                preferences.getString("city", null), preferences.getString("email", null),
                                preferences.getString("phone", null));
    }

    @Override
    public boolean putUser(UserData userData) {
        // commit writes synchronously and returns whether it succeeded, and that result is what
        // this method returns.
        return preferences.edit()
                          .putString("id", userData.getId())
                          .putString("name", userData.getName())
                          .putString("nip", userData.getNip())
                          .putString("zip_code", userData.getZipCode())
                          .putString("address1", userData.getAddress1())
                          .putString("address2", userData.getAddress2())
                          .putString("city", userData.getCity())
                          .putString("email", userData.getEmailAddress())
                          .putString("phone", userData.getPhoneNumber())
                          .commit();
    }

    @Override
    public boolean clearUserData() {
        // clear removes every key in this preferences file, not only those putUser writes.
        return preferences.edit().clear().commit();
    }

    /**
     * The order with the given id, or null.
     */
    @Override
    public Order get(int id) {
        ParcelableSparseArray<Order> orders = query(BY_ID, new String[]{String.valueOf(id)});
        // The id is the primary key, so at most one row matches.
        return orders.size() > 0 ? orders.valueAt(0) : null;
    }

    /**
     * Every stored order, keyed by its id.
     */
    @Override
    public ParcelableSparseArray<Order> getAll() {
        // A null selection with null arguments selects every row.
        return query(null, null);
    }

    @Override
    public int[] getIds() {
        // Reads only the id column, sorted ascending.
        Cursor cursor = getReadableDatabase().query(OrderEntry.TABLE_NAME, new String[]{OrderEntry.COLUMN_ID},
                                                    null, null, null, null, OrderEntry.COLUMN_ID);
        try {
            // getCount sizes the array up front, so an empty table gives an empty array.
            int[] ids = new int[cursor.getCount()];
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getInt(0);
            }
            return ids;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the order, replacing one with the same id.
     */
    @Override
    public boolean put(Order order) {
        ContentValues values = new ContentValues(3);
        values.put(OrderEntry.COLUMN_ID, order.getId());
        values.put(OrderEntry.COLUMN_TIME, order.getTime());
        // This JSON text is what query later passes to Converters.convertToOrder.
        values.put(ORDER_COLUMN, JsonParser.getAsJson(order));
        // CONFLICT_REPLACE deletes any row with the same id before inserting, so an existing id
        // doesn't make the insert fail. A result of -1 means the insert failed.
        return getWritableDatabase().insertWithOnConflict(OrderEntry.TABLE_NAME, null, values,
                                                          SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    @Override
    public boolean removeAll() {
        getWritableDatabase().delete(OrderEntry.TABLE_NAME, null, null);
        // Returns true whatever the delete removed, including when the table was already empty.
        return true;
    }

    /**
     * The sent orders come keyed by list position, so each is removed by its own id.
     */
    @Override
    public void removeSent(ParcelableSparseArray<Order> sentOrders) {
        SQLiteDatabase db = getWritableDatabase();
        // Example: sentOrders holding {0: order 17, 1: order 42} deletes rows 17 and 42, not 0 and
        // 1. Each delete is a separate statement.
        for (int i = 0, size = sentOrders.size(); i < size; i++) {
            db.delete(OrderEntry.TABLE_NAME, BY_ID, new String[]{String.valueOf(sentOrders.valueAt(i).getId())});
        }
    }

    private ParcelableSparseArray<Order> query(String selection, String[] selectionArgs) {
        Cursor cursor = getReadableDatabase().query(OrderEntry.TABLE_NAME, COLUMNS, selection,
                                                    selectionArgs, null, null, OrderEntry.COLUMN_ID);
        // The capacity comes from the row count. Rows that convert to null are skipped, so the
        // array can end up smaller.
        ParcelableSparseArray<Order> orders = new ParcelableSparseArray<>(cursor.getCount());
        try {
            while (cursor.moveToNext()) {
                // The indexes follow COLUMNS: 0 is the id, 1 the time, 2 the JSON text.
                Order order = Converters.convertToOrder(cursor.getInt(0), cursor.getLong(1), cursor.getString(2));
                if (order != null) {
                    // Rows come sorted by id, so each append adds its key at the end.
                    orders.append(order.getId(), order);
                }
            }
        } finally {
            // Closing in finally frees the cursor even when a conversion throws.
            cursor.close();
        }
        return orders;
    }
}
