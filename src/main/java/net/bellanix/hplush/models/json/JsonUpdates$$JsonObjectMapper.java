/*
 * Maps the updates JSON object, whose one known key holds an array of entries, to and from
 * JsonUpdates. Each entry is parsed and written through the shared Update mapper. parse walks the
 * keys with parseField and skips unknown ones. serialize writes the array only when the list is
 * non-null and leaves out null entries.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the server's update times.
 */
public final class JsonUpdates$$JsonObjectMapper extends JsonMapper<JsonUpdates> {
  /**
   * Fetched once when the class loads and reused for every entry.
   */
  private static final JsonMapper<JsonUpdates.Update> UPDATE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonUpdates.Update.class);

  @Override
  public JsonUpdates parse(JsonParser jsonParser) throws IOException {
    JsonUpdates instance = new JsonUpdates();
    // A parser that has read nothing yet is moved to its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null instead of an empty JsonUpdates.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonUpdates instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("updates".equals(fieldName)) {
      // A non-array value sets updates to null, while an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonUpdates.Update> collection1 = new ArrayList<JsonUpdates.Update>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Non-object entries go into the list as null.
          collection1.add(UPDATE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.updates = collection1;
      } else {
        instance.updates = null;
      }
    }
  }

  @Override
  public void serialize(JsonUpdates object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JsonUpdates.Update> updatesList = object.updates;
    if (updatesList != null) {
      jsonGenerator.writeFieldName("updates");
      jsonGenerator.writeStartArray();
      for (JsonUpdates.Update item1 : updatesList) {
        if (item1 != null) {
          UPDATE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
