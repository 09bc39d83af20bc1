/*
 * Converts DBCalculation objects to and from JSON for LoganSquare, using Jackson's streaming
 * parser and generator. parse checks that the input is an object, then walks its keys and passes
 * each value token to parseField, which fills a new instance. The nested product value is handled
 * by the DBProduct mapper, and the facility list is read element by element. serialize writes the
 * keys in a fixed alphabetical order and leaves out the list and the product when they are null.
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

public final class DBCalculation$$JsonObjectMapper extends JsonMapper<DBCalculation> {
    /**
     * Looked up once when this class is initialised and shared by every parse and serialize call
     * that needs a nested product.
     */
    private static final JsonMapper<DBProduct> PRODUCT_MAPPER = LoganSquare.mapperFor(DBProduct.class);

    @Override
    public DBCalculation parse(JsonParser jsonParser) throws IOException {
        DBCalculation instance = new DBCalculation();
        // A fresh parser has no current token yet, so it is advanced once; a parser already
        // positioned on an element (for example inside a calculations array) is left where it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, such as JSON null or a number, yields null; skipChildren moves
        // past a whole array here so the caller's stream stays in step.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Moves from the FIELD_NAME token to the value token, so parseField always sees the
            // value as the current token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole of an object or array value that parseField did not consume, such as
            // one under an unknown key; after a consumed array or object the parser sits on its
            // end token and this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DBCalculation instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cubic_meters".equals(fieldName)) {
            // Jackson's getValueAsDouble gives 0.0 for values it cannot convert; the cast to float
            // drops precision, so 12.345678901 is stored as about 12.345679.
            instance.cubicMeters = (float) jsonParser.getValueAsDouble();
        } else if ("density_class".equals(fieldName)) {
            instance.densityClass = jsonParser.getValueAsInt();
        } else if ("facility_id".equals(fieldName)) {
            // A non-array value, including JSON null, sets the list to null; inside the array a
            // JSON null is kept as a null entry, so [3,null,5] becomes [3, null, 5].
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                }
                instance.facilitiesIds = collection;
            } else {
                instance.facilitiesIds = null;
            }
        } else if ("id".equals(fieldName)) {
            instance.id = jsonParser.getValueAsInt();
        } else if ("product".equals(fieldName)) {
            // The nested mapper consumes the object up to its closing brace; a JSON null here
            // gives a null product.
            instance.product = PRODUCT_MAPPER.parse(jsonParser);
        } else if ("time".equals(fieldName)) {
            instance.time = jsonParser.getValueAsInt();
        } else if ("wall_size".equals(fieldName)) {
            instance.wallSize = (float) jsonParser.getValueAsDouble();
        } else if ("wall_thickness".equals(fieldName)) {
            instance.wallThickness = jsonParser.getValueAsInt();
        } else if ("zip_code".equals(fieldName)) {
            instance.zipCode = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(DBCalculation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, the caller has already opened the enclosing object, and only the fields are
        // written into it.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Primitive fields are always written, so a field that was never set still appears with
        // the value 0.
        jsonGenerator.writeNumberField("cubic_meters", object.cubicMeters);
        jsonGenerator.writeNumberField("density_class", object.densityClass);
        List<Integer> lslist = object.facilitiesIds;
        if (lslist != null) {
            jsonGenerator.writeFieldName("facility_id");
            jsonGenerator.writeStartArray();
            for (Integer nlistElement : lslist) {
                // Null entries are dropped rather than written as JSON null, so [3, null, 5] is
                // written as [3,5].
                if (nlistElement != null) {
                    jsonGenerator.writeNumber(nlistElement);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("id", object.id);
        if (object.product != null) {
            jsonGenerator.writeFieldName("product");
            PRODUCT_MAPPER.serialize(object.product, jsonGenerator, true);
        }
        jsonGenerator.writeNumberField("time", object.time);
        jsonGenerator.writeNumberField("wall_size", object.wallSize);
        jsonGenerator.writeNumberField("wall_thickness", object.wallThickness);
        jsonGenerator.writeNumberField("zip_code", object.zipCode);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
