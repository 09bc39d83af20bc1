package net.bellanix.hplush.contentproviders;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

/**
 * Defines table and column names for the orders database.
 */
public class HHContract {
    // "Content authority" is a name for the entire content provider, similar to the relationship
    // between a domain name and its website. The package name of the app is used as the
    // content authority.
    public static final String CONTENT_AUTHORITY = "net.bellanix.hplush";
    // Use CONTENT_AUTHORITY to create the base of all URI's which apps will use to contact
    // the content provider.
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    // Path appended to the base content URI for order data.
    public static final String PATH_ORDER = "order";

    /**
     * Inner class that defines the table contents of the orders table.
     */
    public static final class OrderEntry implements BaseColumns {
        /* The base CONTENT_URI used to query the orders table from the content provider */
        public static final Uri CONTENT_URI =
                BASE_CONTENT_URI.buildUpon().appendPath(PATH_ORDER).build();
        /* Name of the orders table. */
        public static final String TABLE_NAME = "orders";
        /* id of the order */
        public static final String COLUMN_ID = "id";
        /* calculations */
        public static final String COLUMN_CALCULATIONS = "order";
        /* time */
        public static final String COLUMN_TIME = "time";
        /**
         * MIME type for a cursor holding any number of orders.
         */
        public static final String CONTENT_TYPE =
                ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_ORDER;
        /**
         * MIME type for a cursor holding a single order.
         */
        public static final String CONTENT_ITEM_TYPE =
                ContentResolver.CURSOR_ITEM_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_ORDER;

        public static Uri buildOrderUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildOrderUriWithId(int id) {
            return CONTENT_URI.buildUpon().appendPath("id").appendPath(String.valueOf(id)).build();
        }
    }
}
