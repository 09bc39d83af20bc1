/*
 * Converts the products JSON object to and from JsonProducts. parseField reads the products array
 * with the JsonProduct mapper, and reads the lintels and fittings arrays with one shared
 * JsonSimplifiedProduct mapper, building a new ArrayList for each. serialize writes the three
 * lists back in the same key order, skipping any list that is null and any null element. parse
 * drives the loop over keys and leaves unknown keys to skipChildren.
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
 * Reads and writes the products file: products, lintels and fittings.
 */
public final class JsonProducts$$JsonObjectMapper extends JsonMapper<JsonProducts> {
  /**
   * Both element mappers are resolved once at class load. The simplified one serves lintels and
   * fittings alike.
   */
  private static final JsonMapper<JsonProduct> JSONPRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonProduct.class);
  private static final JsonMapper<JsonSimplifiedProduct> JSONSIMPLIFIEDPRODUCT__JSONOBJECTMAPPER = LoganSquare.mapperFor(JsonSimplifiedProduct.class);

  @Override
  public JsonProducts parse(JsonParser jsonParser) throws IOException {
    JsonProducts instance = new JsonProducts();
    // Needed when parsing starts straight from a fresh parser with no current token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A products file that is not a JSON object yields null, not an empty JsonProducts.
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
  public void parseField(JsonProducts instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("products".equals(fieldName)) {
      // Loops until the matching end of the array. Each element mapper leaves the parser on that
      // element's last token, so the next nextToken moves to the following element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonProduct> collection1 = new ArrayList<JsonProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object element is added as null, so the list size always equals the
          // array length.
          collection1.add(JSONPRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.productList = collection1;
      } else {
        // A non-array value, JSON null included, replaces the empty default with null, and the
        // getters then return that null as is.
        instance.productList = null;
      }
    } else if ("lintels".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonSimplifiedProduct> collection1 = new ArrayList<JsonSimplifiedProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(JSONSIMPLIFIEDPRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.lintelsList = collection1;
      } else {
        instance.lintelsList = null;
      }
    } else if ("fittings".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<JsonSimplifiedProduct> collection1 = new ArrayList<JsonSimplifiedProduct>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(JSONSIMPLIFIEDPRODUCT__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.fittingsList = collection1;
      } else {
        instance.fittingsList = null;
      }
    }
  }

  @Override
  public void serialize(JsonProducts object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<JsonProduct> productListList = object.productList;
    if (productListList != null) {
      jsonGenerator.writeFieldName("products");
      jsonGenerator.writeStartArray();
      for (JsonProduct item1 : productListList) {
        // Null products are not written, so a list read as [product, null] is written with one
        // element.
        if (item1 != null) {
          JSONPRODUCT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<JsonSimplifiedProduct> lintelsListList = object.lintelsList;
    if (lintelsListList != null) {
      jsonGenerator.writeFieldName("lintels");
      jsonGenerator.writeStartArray();
      for (JsonSimplifiedProduct item1 : lintelsListList) {
        if (item1 != null) {
          JSONSIMPLIFIEDPRODUCT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Fittings are written last, after products and lintels.
    List<JsonSimplifiedProduct> fittingsListList = object.fittingsList;
    if (fittingsListList != null) {
      jsonGenerator.writeFieldName("fittings");
      jsonGenerator.writeStartArray();
      for (JsonSimplifiedProduct item1 : fittingsListList) {
        if (item1 != null) {
          JSONSIMPLIFIEDPRODUCT__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
