/*
 * Maps a grout usage JSON object to and from GroutType, whose fields are three ints and one float.
 * parse loops over keys and parseField sets the matching field. serialize writes all four keys
 * every time, since none of them can be null.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Grout usage for a product width id and type.
 */
public final class JsonProduction$ProductionDetails$GroutType$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.GroutType> {
  @Override
  public JsonProduction.ProductionDetails.GroutType parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.GroutType instance = new JsonProduction.ProductionDetails.GroutType();
    // Advances once when the parser hasn't read any token yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and null is returned in place of an instance.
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
  public void parseField(JsonProduction.ProductionDetails.GroutType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.width = jsonParser.getValueAsInt();
    } else if ("usage".equals(fieldName)) {
      // The value is read as a double and narrowed to float, so 0.1 is stored as the nearest
      // float, about 0.1000000015.
      instance.usage = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.GroutType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys missing from the input were left at 0 on read and are written here as 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("type", object.type);
    jsonGenerator.writeNumberField("width", object.width);
    jsonGenerator.writeNumberField("usage", object.usage);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
