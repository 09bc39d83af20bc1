/*
 * Turns an offer JSON object into a JsonOffer and back, handing each element of its items array to
 * the JsonOfferItem mapper. parse walks the object's fields and lets parseField fill the one it
 * knows; serialize writes items only when the list is present.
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
 * Reads and writes the offer file: its items.
 */
public final class JsonOffer$$JsonObjectMapper extends JsonMapper<JsonOffer> {
  /**
   * Looked up once and shared by parse and serialize.
   */
  private static final JsonMapper<JsonOfferItem> JSONOFFERITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonOfferItem.class);

  @Override
  public JsonOffer parse(JsonParser jsonParser) throws IOException {
    JsonOffer instance = new JsonOffer();
    // A fresh parser has no current token yet, so it is advanced to the first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped whole and yields null rather than an empty JsonOffer.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown field when it is an object or array; after items is read the
      // parser sits on END_ARRAY, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonOffer instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonOfferItem> collection1 = new ArrayList<JsonOfferItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(JSONOFFERITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        // A JSON null or any other non-array value leaves items null.
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(JsonOffer object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JsonOfferItem> itemsList = object.items;
    if (itemsList != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (JsonOfferItem item1 : itemsList) {
        // Null entries are dropped, so a list of [a, null] is written as a one-element array.
        if (item1 != null) {
          JSONOFFERITEM__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
