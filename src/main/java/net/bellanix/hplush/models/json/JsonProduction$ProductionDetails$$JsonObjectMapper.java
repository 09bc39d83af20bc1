/*
 * Converts a production-details JSON object to and from its Java form with the Jackson streaming
 * parser and generator, under LoganSquare's JsonMapper contract. Each of the twelve known keys
 * holds an array of small nested records, and each element is handed to one of six nested mappers
 * looked up once when the class loads. parse walks the object's keys and passes each key and its
 * value to parseField, which fills the matching list. serialize writes the same keys back in a
 * fixed order. Reading does not depend on key order.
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

public final class JsonProduction$ProductionDetails$$JsonObjectMapper extends JsonMapper<JsonProduction.ProductionDetails> {
  /**
   * The nested mappers are fetched once when the class initialises and shared by every call. The
   * IdValueTypeInt mapper serves five lists and the IdValueTypeString mapper serves three.
   */
  private static final JsonMapper<JsonProduction.ProductionDetails.FacilityType> FACILITY_TYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.FacilityType.class);
  private static final JsonMapper<JsonProduction.ProductionDetails.IdValueTypeInt> IDVALUETYPEINT__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.IdValueTypeInt.class);
  private static final JsonMapper<JsonProduction.ProductionDetails.SalesRepresentative> SALESREPRESENTATIVE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.SalesRepresentative.class);
  private static final JsonMapper<JsonProduction.ProductionDetails.IdValueTypeString> IDVALUETYPESTRING__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.IdValueTypeString.class);
  private static final JsonMapper<JsonProduction.ProductionDetails.GroutType> GROUTTYPE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.GroutType.class);
  private static final JsonMapper<JsonProduction.ProductionDetails.CustomerService> CUSTOMERSERVICE__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduction.ProductionDetails.CustomerService.class);

  /**
   * Returns null, not an empty object, when the value at the parser's position is not a JSON
   * object. The instance is built before that check, so in that case it is simply dropped.
   */
  public JsonProduction.ProductionDetails parse(JsonParser jsonParser) throws IOException {
    JsonProduction.ProductionDetails instance = new JsonProduction.ProductionDetails();
    // A parser that has not read anything yet has no current token, so it is advanced once. A
    // parser already positioned by an enclosing mapper is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Moves the parser past a non-object value so the caller's next read starts after it. This
      // only moves anything for an array; on a scalar or null the parser stays put.
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, or on END_OBJECT, which ends the loop. The name has
    // to be read before advancing, because the next nextToken moves onto the value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any value parseField left unread. For a key it does not know, such as
      // "extra":{"a":1}, the parser stands on START_OBJECT and skipChildren jumps to the matching
      // END_OBJECT. For an array parseField has read, the parser is already on END_ARRAY and
      // nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Expects the parser to be on the first token of the value for fieldName. Unknown names are
   * ignored and left for the caller to skip. A repeated key is processed again and the last one
   * wins. Some keys map to differently named fields: "product_types" to productNames, "facilities"
   * to productionFacilities, "grout_usage" to groutUsageList and "profile_types" to
   * profilingTypes.
   */
  public void parseField(JsonProduction.ProductionDetails instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("customer_services".equals(fieldName)) {
      // Only an array value fills the list. Any other value, whether JSON null, a number, a string
      // or an object, sets the field to null. For example, "customer_services":5 leaves
      // customerServices null and overwrites any list an earlier duplicate key had set.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.CustomerService> collection1 = new ArrayList<JsonProduction.ProductionDetails.CustomerService>();
        // Each nextToken moves onto the start of the next element, or onto END_ARRAY, which stops
        // the loop. The loop relies on the nested parse leaving the parser on the last token of
        // the element it read.
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.CustomerService item1;

          item1 = CUSTOMERSERVICE__JSONOBJECTMAPPER.parse(jsonParser);

          // Whatever the nested parse returns, including null, is added, so the list keeps one
          // entry per array element in source order. An empty array [] yields an empty ArrayList,
          // not null.
          collection1.add(item1);
        }
        instance.customerServices = collection1;
      } else {
        instance.customerServices = null;
      }
    } else if ("density_classes".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        // Same array handling as customer_services, with IdValueTypeInt elements.
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeInt item1;

          item1 = IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.densityClasses = collection1;
      } else {
        instance.densityClasses = null;
      }
    } else if ("grout_usage".equals(fieldName)) {
      // Reading a two-element "grout_usage" array calls the GroutType mapper twice and stores a
      // two-entry list in groutUsageList.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.GroutType> collection1 = new ArrayList<JsonProduction.ProductionDetails.GroutType>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.GroutType item1;

          item1 = GROUTTYPE__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.groutUsageList = collection1;
      } else {
        instance.groutUsageList = null;
      }
    } else if ("macro_regions".equals(fieldName)) {
      // The macro_regions, product_heights, product_lengths and product_widths branches all share
      // the IdValueTypeInt mapper with density_classes, so their elements have the same record
      // shape.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeInt item1;

          item1 = IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.macroRegions = collection1;
      } else {
        instance.macroRegions = null;
      }
    } else if ("precision_classes".equals(fieldName)) {
      // The precision_classes, product_types and profile_types branches share the
      // IdValueTypeString mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeString> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeString>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeString item1;

          item1 = IDVALUETYPESTRING__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.precisionClasses = collection1;
      } else {
        instance.precisionClasses = null;
      }
    } else if ("product_heights".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeInt item1;

          item1 = IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.productHeights = collection1;
      } else {
        instance.productHeights = null;
      }
    } else if ("product_lengths".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeInt item1;

          item1 = IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.productLengths = collection1;
      } else {
        instance.productLengths = null;
      }
    } else if ("product_types".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeString> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeString>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeString item1;

          item1 = IDVALUETYPESTRING__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.productNames = collection1;
      } else {
        instance.productNames = null;
      }
    } else if ("product_widths".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeInt>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeInt item1;

          item1 = IDVALUETYPEINT__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.productWidths = collection1;
      } else {
        instance.productWidths = null;
      }
    } else if ("facilities".equals(fieldName)) {
      // The JSON key is "facilities", while the Java field is productionFacilities. Renaming
      // either side breaks the pairing with the "facilities" key that serialize writes.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.FacilityType> collection1 = new ArrayList<JsonProduction.ProductionDetails.FacilityType>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.FacilityType item1;

          item1 = FACILITY_TYPE__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.productionFacilities = collection1;
      } else {
        instance.productionFacilities = null;
      }
    } else if ("profile_types".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.IdValueTypeString> collection1 = new ArrayList<JsonProduction.ProductionDetails.IdValueTypeString>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.IdValueTypeString item1;

          item1 = IDVALUETYPESTRING__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.profilingTypes = collection1;
      } else {
        instance.profilingTypes = null;
      }
    } else if ("sales_representatives".equals(fieldName)) {
      // The last known key. Any name that matches no branch falls through with no assignment and
      // leaves the parser where it is.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduction.ProductionDetails.SalesRepresentative> collection1 = new ArrayList<JsonProduction.ProductionDetails.SalesRepresentative>();
        for (;jsonParser.nextToken() != JsonToken.END_ARRAY;) {
          JsonProduction.ProductionDetails.SalesRepresentative item1;

          item1 = SALESREPRESENTATIVE__JSONOBJECTMAPPER.parse(jsonParser);

          collection1.add(item1);
        }
        instance.salesRepresentatives = collection1;
      } else {
        instance.salesRepresentatives = null;
      }
    }
  }

  /**
   * object must not be null, since its first field is read without a check. When writeStartAndEnd
   * is false, only the key/value pairs are written, so a caller that has already opened an object
   * can add these fields to it.
   */
  public void serialize(JsonProduction.ProductionDetails object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list writes no key at all, rather than a JSON null. Reading such output back leaves
    // the field as the constructor left it, because parseField is never called for that key.
    List<JsonProduction.ProductionDetails.CustomerService> lValue1 = object.customerServices;
    if (lValue1 != null) {
      jsonGenerator.writeFieldName("customer_services");
      jsonGenerator.writeStartArray();
      // Null elements are skipped on output. A list [a, null, b] writes a two-element array and
      // comes back from parse with size 2, so positions can shift across a round trip.
      for (JsonProduction.ProductionDetails.CustomerService item1 : lValue1) {
        if (item1 != null) {
          // Passing true makes each nested mapper write its own braces, so every element appears
          // as a complete object inside the array.
          CUSTOMERSERVICE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      // An empty list is still written, as "customer_services":[], and parse turns that back into
      // an empty list, not null.
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeInt> lValue2 = object.densityClasses;
    if (lValue2 != null) {
      jsonGenerator.writeFieldName("density_classes");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : lValue2) {
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.GroutType> lValue3 = object.groutUsageList;
    if (lValue3 != null) {
      jsonGenerator.writeFieldName("grout_usage");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.GroutType item1 : lValue3) {
        if (item1 != null) {
          GROUTTYPE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeInt> lValue4 = object.macroRegions;
    if (lValue4 != null) {
      jsonGenerator.writeFieldName("macro_regions");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : lValue4) {
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeString> lValue5 = object.precisionClasses;
    if (lValue5 != null) {
      jsonGenerator.writeFieldName("precision_classes");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeString item1 : lValue5) {
        if (item1 != null) {
          IDVALUETYPESTRING__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeInt> lValue6 = object.productHeights;
    if (lValue6 != null) {
      jsonGenerator.writeFieldName("product_heights");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : lValue6) {
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeInt> lValue7 = object.productLengths;
    if (lValue7 != null) {
      jsonGenerator.writeFieldName("product_lengths");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : lValue7) {
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeString> lValue8 = object.productNames;
    if (lValue8 != null) {
      // The productNames field is written under "product_types", the same key parseField reads it
      // from, so a round trip keeps the value.
      jsonGenerator.writeFieldName("product_types");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeString item1 : lValue8) {
        if (item1 != null) {
          IDVALUETYPESTRING__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeInt> lValue9 = object.productWidths;
    if (lValue9 != null) {
      jsonGenerator.writeFieldName("product_widths");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeInt item1 : lValue9) {
        if (item1 != null) {
          IDVALUETYPEINT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.FacilityType> lValue10 = object.productionFacilities;
    if (lValue10 != null) {
      // The productionFacilities field is written under the "facilities" key, which parseField
      // reads back into the same field.
      jsonGenerator.writeFieldName("facilities");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.FacilityType item1 : lValue10) {
        if (item1 != null) {
          FACILITY_TYPE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonProduction.ProductionDetails.IdValueTypeString> lValue11 = object.profilingTypes;
    if (lValue11 != null) {
      // The profilingTypes field is written under "profile_types", and groutUsageList under
      // "grout_usage" above, matching the keys parseField reads.
      jsonGenerator.writeFieldName("profile_types");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.IdValueTypeString item1 : lValue11) {
        if (item1 != null) {
          IDVALUETYPESTRING__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Written last. Output key order is fixed by the order of these blocks, while parse accepts
    // the keys in any order.
    List<JsonProduction.ProductionDetails.SalesRepresentative> lValue12 = object.salesRepresentatives;
    if (lValue12 != null) {
      jsonGenerator.writeFieldName("sales_representatives");
      jsonGenerator.writeStartArray();
      for (JsonProduction.ProductionDetails.SalesRepresentative item1 : lValue12) {
        if (item1 != null) {
          SALESREPRESENTATIVE__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Must mirror the opening check. With true, the object closes here; with false, the caller
    // that opened the object must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
