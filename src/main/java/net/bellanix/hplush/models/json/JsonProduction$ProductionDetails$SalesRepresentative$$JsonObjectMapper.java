/*
 * Maps a sales representative JSON object to and from SalesRepresentative: three optional strings
 * and an int macro region id. parse walks the keys through parseField. serialize writes each
 * string only when it is non-null and writes the region id every time.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A sales representative of one macro region.
 */
public final class JsonProduction$ProductionDetails$SalesRepresentative$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.SalesRepresentative> {
  @Override
  public JsonProduction.ProductionDetails.SalesRepresentative parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.SalesRepresentative instance = new JsonProduction.ProductionDetails.SalesRepresentative();
    // Steps onto the first token when the parser has not been advanced yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object is skipped and null is returned.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under keys that parseField does not handle. For scalar
      // values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProduction.ProductionDetails.SalesRepresentative instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      // The JSON key is phone while the field is phoneNumber, so a rename must keep parseField,
      // serialize and the model annotation in step.
      instance.phoneNumber = jsonParser.getValueAsString(null);
    } else if ("macro_region".equals(fieldName)) {
      // The region id is a single int. A non-numeric value becomes 0.
      instance.macroRegionId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.SalesRepresentative object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.phoneNumber != null) {
      jsonGenerator.writeStringField("phone", object.phoneNumber);
    }
    jsonGenerator.writeNumberField("macro_region", object.macroRegionId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
