/*
 * Reads and writes JsonProduct as a flat JSON object whose short keys map to the product's fields.
 * parse walks one object token by token and hands each value to parseField, which copies
 * recognized keys and ignores the rest. serialize writes the same keys back. A key renamed here
 * must also be renamed in the other method and in the @JsonField annotations.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class JsonProduct$$JsonObjectMapper extends JsonMapper<JsonProduct> {

  @Override
  public JsonProduct parse(JsonParser jsonParser) throws IOException {
    JsonProduct instance = new JsonProduct();
    // A parser that has not read anything yet has no current token, so it is advanced once to
    // reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON array or null, is skipped whole and yields null instead of
    // an empty product.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skipping children consumes a nested object or array under an unknown key, so the loop
      // stays on the next field name. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(JsonProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("density".equals(fieldName)) {
      // getValueAsInt gives 0 when the value can't be read as a number, the same as a missing key.
      instance.densityClassId = jsonParser.getValueAsInt();
    } else if ("height".equals(fieldName)) {
      instance.heightId = jsonParser.getValueAsInt();
    } else if ("pallet".equals(fieldName)) {
      instance.itemsPerPallet = jsonParser.getValueAsInt();
    } else if ("length".equals(fieldName)) {
      instance.lengthId = jsonParser.getValueAsInt();
    } else if ("message".equals(fieldName)) {
      // A JSON null leaves message null, and serialize then omits it.
      instance.message = jsonParser.getValueAsString(null);
    } else if ("precision".equals(fieldName)) {
      instance.precisionClassId = jsonParser.getValueAsInt();
    } else if ("facility".equals(fieldName)) {
      instance.productionFacilityId = jsonParser.getValueAsInt();
    } else if ("profile".equals(fieldName)) {
      instance.profilingTypeId = jsonParser.getValueAsInt();
    } else if ("type".equals(fieldName)) {
      instance.typeId = jsonParser.getValueAsInt();
    } else if ("width".equals(fieldName)) {
      instance.widthId = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(JsonProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the fields go into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("density", object.densityClassId);
    jsonGenerator.writeNumberField("height", object.heightId);
    jsonGenerator.writeNumberField("pallet", object.itemsPerPallet);
    jsonGenerator.writeNumberField("length", object.lengthId);
    // Only message is optional on output; every int field is written, zeros included.
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    jsonGenerator.writeNumberField("precision", object.precisionClassId);
    jsonGenerator.writeNumberField("facility", object.productionFacilityId);
    jsonGenerator.writeNumberField("profile", object.profilingTypeId);
    jsonGenerator.writeNumberField("type", object.typeId);
    jsonGenerator.writeNumberField("width", object.widthId);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
