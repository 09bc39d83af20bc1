/*
 * Maps a JSON object with an int id and an int value to and from IdValueTypeInt. Several lookup
 * lists and the facility weights share this shape. parse reads both keys through parseField and
 * ignores any others. serialize always writes both keys.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * An id with an int value.
 */
public final class JsonProduction$ProductionDetails$IdValueTypeInt$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.IdValueTypeInt> {
  @Override
  public JsonProduction.ProductionDetails.IdValueTypeInt parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.IdValueTypeInt instance = new JsonProduction.ProductionDetails.IdValueTypeInt();
    // Moves to the first token when the parser starts fresh.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Array elements that are not objects, such as null, make this return null, and the facility
    // mapper adds that null to its list as is.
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
  public void parseField(JsonProduction.ProductionDetails.IdValueTypeInt instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // Values that can't be read as ints become 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.IdValueTypeInt object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("value", object.value);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
