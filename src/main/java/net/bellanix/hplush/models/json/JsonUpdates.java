/*
 * Holds the update list read from the server's update file, where each entry pairs a data file's
 * name with that file's update time as a long.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's last update time of each data file.
 */
@JsonObject
public class JsonUpdates {

    /**
     * Starts as an empty list, so an instance built directly can be iterated at once.
     */
    @JsonField(name = "updates")
    public List<Update> updates = new ArrayList<>();

    @JsonObject
    public static class Update {
        @JsonField(name = "name")
        public String name;
        @JsonField(name = "time")
        public long time;
    }
}
