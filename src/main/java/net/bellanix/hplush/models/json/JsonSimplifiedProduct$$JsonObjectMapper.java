/*
 * Converts JSON objects to and from JsonSimplifiedProduct, which has a text type and a float
 * weight. parse loops over keys through parseField. serialize writes type only when it is non-null
 * and always writes weight.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * A lintel or fitting: its name and weight.
 */
public final class JsonSimplifiedProduct$$JsonObjectMapper extends JsonMapper<JsonSimplifiedProduct> {
  @Override
  public JsonSimplifiedProduct parse(JsonParser jsonParser) throws IOException {
    JsonSimplifiedProduct instance = new JsonSimplifiedProduct();
    // Reads the opening token when the parser hasn't started.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-objects are skipped and give null, which the products mapper adds to its list as is.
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
  public void parseField(JsonSimplifiedProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("weight".equals(fieldName)) {
      // Narrowed from double to float, so a weight of 12.3 is stored as about 12.3000002.
      instance.weight = (float) jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(JsonSimplifiedProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    // A weight missing from the input was left at 0 and is written as 0.0.
    jsonGenerator.writeNumberField("weight", object.weight);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
