/*
 * Maps one facility JSON object to and from FacilityType, which has scalar fields and a list of
 * weights. Each weight entry goes through the shared IdValueTypeInt mapper in both directions.
 * parse loops over keys via parseField. serialize always writes the three primitive fields and
 * writes name and weights only when they are non-null.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A production facility: its weight per density id and its customer service.
 */
public final class JsonProduction$ProductionDetails$FacilityType$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails.FacilityType> {
  /**
   * Shared mapper for weight entries, fetched once from LoganSquare when the class loads.
   */
  private static final JsonMapper<JsonProduction.ProductionDetails.IdValueTypeInt> IDVALUETYPEINT__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.IdValueTypeInt.class);

  @Override
  public JsonProduction.ProductionDetails.FacilityType parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails.FacilityType instance = new JsonProduction.ProductionDetails.FacilityType();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped whole and returns null.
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
  public void parseField(JsonProduction.ProductionDetails.FacilityType instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("customer_service".equals(fieldName)) {
      // The customer_service value is read as one int, not as a nested object.
      instance.customerServiceId = jsonParser.getValueAsInt();
    } else if ("promoted".equals(fieldName)) {
      // getValueAsBoolean gives false for values it can't convert, so an odd flag leaves the
      // facility unpromoted.
      instance.promoted = jsonParser.getValueAsBoolean();
    } else if ("weights".equals(fieldName)) {
      // Any non-array value, JSON null included, sets weights to null instead of keeping the empty
      // default list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed on its own. A non-object element adds a null entry rather than
          // failing.
          collection1.add(IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.weights = collection1;
      } else {
        instance.weights = null;
      }
    }
  }

  @Override
  public void serialize(JsonProduction.ProductionDetails.FacilityType object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("customer_service", object.customerServiceId);
    // promoted is always written, so a facility read without that key is written back with false.
    jsonGenerator.writeBooleanField("promoted", object.promoted);
    List<JsonProduction.ProductionDetails.IdValueTypeInt> weightsList = object.weights;
    if (weightsList != null) {
      jsonGenerator.writeFieldName("weights");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : weightsList) {
        // Null weight entries are dropped on write.
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
