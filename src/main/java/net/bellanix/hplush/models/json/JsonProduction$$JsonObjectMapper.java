/*
 * parse steps through one JSON object key by key and passes each value to parseField. parseField
 * keeps only "production_details" and hands that value to the nested details mapper. serialize
 * writes that key back only when the details are non-null. Unknown keys are skipped, so extra keys
 * in the input do not break parsing.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Reads and writes JsonProduction: the production details under one key.
 */
public final class JsonProduction$$JsonObjectMapper extends JsonMapper<JsonProduction> {
  /**
   * Resolved once at class load and shared by all calls.
   */
  private static final JsonMapper<JsonProduction.ProductionDetails> PRODUCTIONDETAILS__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.class);

  @Override
  public JsonProduction parse(JsonParser jsonParser) throws IOException {
    JsonProduction instance = new JsonProduction();
    // A fresh parser has not read any token yet, so one step reaches the opening brace.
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
      // Skips the rest of an object or array value that parseField did not handle. After a handled
      // value the parser already sits on its end token, so this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProduction instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("production_details".equals(fieldName)) {
      instance.productionDetails = PRODUCTIONDETAILS__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(JsonProduction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.productionDetails != null) {
      jsonGenerator.writeFieldName("production_details");
      PRODUCTIONDETAILS__JSONOBJECTMAPPER.serialize(object.productionDetails, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
