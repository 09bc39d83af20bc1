/*
 * Converts JsonZipCodes to and from JSON with Jackson's streaming parser and generator. Each
 * element of the "macro_regions" array is handed to the MacroRegion mapper. parse walks the
 * top-level object and passes every field to parseField, which fills zipCodeList and ignores
 * unknown names. serialize writes the list back under the same key, and can wrap it in its own
 * braces.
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
 * Reads and writes the zip-code file: a list of macro regions.
 */
public final class JsonZipCodes$$JsonObjectMapper extends JsonMapper<JsonZipCodes> {
  /**
   * Looked up once from LoganSquare and shared by parse and serialize.
   */
  private static final JsonMapper<JsonZipCodes.MacroRegion> MACROREGION__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonZipCodes.MacroRegion.class);

  @Override
  public JsonZipCodes parse(JsonParser jsonParser) throws IOException {
    JsonZipCodes instance = new JsonZipCodes();
    // A fresh parser has no current token, so it is moved to the first one. A parser already
    // positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, JSON null included, has its contents skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, since parseField expects the value as the current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField didn't consume an object or array value, skipChildren jumps past it. The
      // loop then lands on the next field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonZipCodes instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("macro_regions".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonZipCodes.MacroRegion> collection1 = new ArrayList<JsonZipCodes.MacroRegion>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element arrives with the parser on its first token. An element that isn't an
          // object becomes a null entry in the list.
          collection1.add(MACROREGION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.zipCodeList = collection1;
      } else {
        // A value that isn't an array, such as null, sets the list to null instead of keeping the
        // default empty list.
        instance.zipCodeList = null;
      }
    }
  }

  @Override
  public void serialize(JsonZipCodes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JsonZipCodes.MacroRegion> zipCodeListList = object.zipCodeList;
    // A null list writes no key at all, so parsing the output gives the default empty list, not
    // null.
    if (zipCodeListList != null) {
      jsonGenerator.writeFieldName("macro_regions");
      jsonGenerator.writeStartArray();
      for (JsonZipCodes.MacroRegion item1 : zipCodeListList) {
        // Null entries are dropped, so a list holding a, null, b is written as two objects.
        if (item1 != null) {
          MACROREGION__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
