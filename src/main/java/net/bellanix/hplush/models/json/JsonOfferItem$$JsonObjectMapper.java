/*
 * Converts JsonOfferItem objects to and from JSON for LoganSquare. parse walks the keys of an
 * object and lets parseField store four string values and one integer. serialize writes the id
 * every time and writes each string only when it is non-null. The JSON keys differ from the field
 * names, as the annotations on JsonOfferItem declare.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonOfferItem$$JsonObjectMapper extends JsonMapper<JsonOfferItem> {
  @Override
  public JsonOfferItem parse(JsonParser jsonParser) throws IOException {
    JsonOfferItem instance = new JsonOfferItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including JSON null, yields null instead of an item.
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
  public void parseField(JsonOfferItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields become null for JSON null or for object and array values, and keep the text of
    // numbers.
    if ("opis".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A missing id key leaves the default 0, and a non-numeric value also gives 0.
      instance.id = jsonParser.getValueAsInt();
    } else if ("img".equals(fieldName)) {
      instance.imageUrl = jsonParser.getValueAsString(null);
    } else if ("parametry".equals(fieldName)) {
      instance.params = jsonParser.getValueAsString(null);
    } else if ("nazwa".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(JsonOfferItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string is written only when it is non-null, while id is always written, even as 0.
    if (object.description != null) {
      jsonGenerator.writeStringField("opis", object.description);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.imageUrl != null) {
      jsonGenerator.writeStringField("img", object.imageUrl);
    }
    if (object.params != null) {
      jsonGenerator.writeStringField("parametry", object.params);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("nazwa", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
