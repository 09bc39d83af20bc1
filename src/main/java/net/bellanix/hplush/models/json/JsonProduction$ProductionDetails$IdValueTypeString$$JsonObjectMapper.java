/*
 * Maps a JSON object holding an int id and a text value to and from IdValueTypeString. parse hands
 * each key to parseField, which knows only id and value. serialize always writes id but writes
 * value only when it is non-null.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * An id with a text value.
 */
public final class JsonProduction$ProductionDetails$IdValueTypeString$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.IdValueTypeString> {
  @Override
  public JsonProduction.ProductionDetails.IdValueTypeString parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.IdValueTypeString instance = new JsonProduction.ProductionDetails.IdValueTypeString();
    // Reads the first token when none has been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and gives null.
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
  public void parseField(JsonProduction.ProductionDetails.IdValueTypeString instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("value".equals(fieldName)) {
      // JSON null gives null here. A number value comes back as its text, so 5 becomes "5".
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.IdValueTypeString object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is written even when it was absent from the input, in which case it is written as 0.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
