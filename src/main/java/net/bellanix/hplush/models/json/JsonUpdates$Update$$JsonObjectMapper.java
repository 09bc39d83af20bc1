/*
 * Converts one update entry between JSON and JsonUpdates.Update, which holds a name string and a
 * long time. parse loops over keys with parseField. serialize writes name only when it is non-null
 * and always writes time.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * The last update time of one data file.
 */
public final class JsonUpdates$Update$$JsonObjectMapper extends JsonMapper<JsonUpdates.Update> {
  @Override
  public JsonUpdates.Update parse(JsonParser jsonParser) throws IOException {
    JsonUpdates.Update instance = new JsonUpdates.Update();
    // Reads the first token when the parser is still fresh.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object entry is skipped and gives null.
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
  public void parseField(JsonUpdates.Update instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("time".equals(fieldName)) {
      // Read as a long, so values beyond the int range are kept. A value that can't be read as a
      // number becomes 0.
      instance.time = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(JsonUpdates.Update object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // An entry read without a time is written with time 0.
    jsonGenerator.writeNumberField("time", object.time);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
