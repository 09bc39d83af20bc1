/*
 * Maps one customer service JSON object to and from CustomerService: an int id, an optional email
 * and a list of macro region ids. parse reads key by key through parseField. serialize always
 * writes the id and writes the other two only when they are non-null.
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
 * A customer service office and the macro regions it serves.
 */
public final class JsonProduction$ProductionDetails$CustomerService$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.CustomerService> {
  @Override
  public JsonProduction.ProductionDetails.CustomerService parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.CustomerService instance = new JsonProduction.ProductionDetails.CustomerService();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and yields null, so a list
    // built from these objects can hold null entries.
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
  public void parseField(JsonProduction.ProductionDetails.CustomerService instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A value that can't be read as a number becomes 0, the same as an absent id.
      instance.id = jsonParser.getValueAsInt();
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("macro_regions".equals(fieldName)) {
      // Only a JSON array fills the list. Any other value, JSON null included, sets the field to
      // null and replaces its empty default.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Integer> collection1 = new ArrayList<Integer>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null element is kept as a null Integer instead of becoming 0, so the list length
          // matches the array length.
          collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
        }
        instance.macroRegionIds = collection1;
      } else {
        instance.macroRegionIds = null;
      }
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.CustomerService object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    List<Integer> macroRegionIdsList = object.macroRegionIds;
    if (macroRegionIdsList != null) {
      jsonGenerator.writeFieldName("macro_regions");
      jsonGenerator.writeStartArray();
      // Null ids are left out when writing, so a list [1, null, 3] read earlier is written back as
      // [1, 3].
      for (Integer item1 : macroRegionIdsList) {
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
