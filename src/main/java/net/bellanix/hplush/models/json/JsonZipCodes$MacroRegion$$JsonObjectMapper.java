/*
 * Converts one JsonZipCodes.MacroRegion to and from JSON with Jackson's streaming API: an "id"
 * number and a "zipcodes" array of ints. parse uses the same token walk as the parent mapper,
 * which calls it once per array element with the parser on that element's first token. parseField
 * sets the two fields and ignores any others.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * One macro region with its zip codes.
 */
public final class JsonZipCodes$MacroRegion$$JsonObjectMapper extends JsonMapper<JsonZipCodes.MacroRegion> {
  @Override
  public JsonZipCodes.MacroRegion parse(JsonParser jsonParser) throws IOException {
    JsonZipCodes.MacroRegion instance = new JsonZipCodes.MacroRegion();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(JsonZipCodes.MacroRegion instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsInt coerces the value. A numeric string such as "12" gives 12, and a value that
      // can't be read as an int, like null or an object, gives 0.
      instance.macroRegionId = jsonParser.getValueAsInt();
    } else if ("zipcodes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON null entries are kept as null Integers, so list positions match the source array.
          // Other values are coerced the same way as the id.
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.zipcodes = collection1;
      } else {
        // A value that isn't an array, null included, leaves the field null, not an empty list.
        instance.zipcodes = null;
      }
    }
  }

  @Override
  public void serialize(JsonZipCodes.MacroRegion object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The id is always written, as 0 when it was never set, since an int field can't be absent.
    jsonGenerator.writeNumberField("id", object.macroRegionId);
    List<Integer> zipcodesList = object.zipcodes;
    if (zipcodesList != null) {
      jsonGenerator.writeFieldName("zipcodes");
      jsonGenerator.writeStartArray();
      for (Integer item1 : zipcodesList) {
        // Null entries are skipped on output, so 1, null, 3 is written as [1, 3]. A
        // read-then-write round trip can therefore shorten the list.
        if (item1 != null) {
          jsonGenerator.writeNumber(item1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
