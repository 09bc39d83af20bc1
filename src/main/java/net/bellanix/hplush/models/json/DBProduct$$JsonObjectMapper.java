/*
 * Converts DBProduct objects to and from JSON for LoganSquare. parse requires an object token,
 * walks its keys, and lets parseField set the matching field on a new instance through a chain of
 * key comparisons. Unknown keys are ignored and their nested values skipped. serialize writes
 * every numeric field in alphabetical key order, even when it is zero, and writes message only
 * when it is non-null. The DBCalculation mapper calls this mapper for its nested product.
 */
package net.bellanix.hplush.models.json;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DBProduct$$JsonObjectMapper extends JsonMapper<DBProduct> {
    @Override
    public DBProduct parse(JsonParser jsonParser) throws IOException {
        DBProduct instance = new DBProduct();
        // Advances a parser that has no current token yet; when this mapper is called for a nested
        // product, the parser is already on the opening brace.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any non-object value, including JSON null, yields null, and the caller's product field
        // becomes null.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            // Steps from the key to its value so parseField reads the value token.
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // Skips the whole value of an unknown key that is an object or array; for scalar
            // values this does nothing.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DBProduct instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("cubic_meters".equals(fieldName)) {
            // Float fields are read as double and then narrowed, and a value that cannot be
            // converted becomes 0.
            instance.cubicMeters = (float) jsonParser.getValueAsDouble();
        } else if ("density_class_id".equals(fieldName)) {
            instance.densityClassId = jsonParser.getValueAsInt();
        } else if ("grout_usage".equals(fieldName)) {
            instance.groutUsage = (float) jsonParser.getValueAsDouble();
        } else if ("height".equals(fieldName)) {
            // Int fields use Java's conversion rules through getValueAsInt, so 12.7 is stored as
            // 12 and a non-numeric string as 0.
            instance.height = jsonParser.getValueAsInt();
        } else if ("items_per_pallet".equals(fieldName)) {
            instance.itemsPerPallet = jsonParser.getValueAsInt();
        } else if ("length".equals(fieldName)) {
            instance.length = jsonParser.getValueAsInt();
        } else if ("message".equals(fieldName)) {
            // JSON null, an object or an array all leave message as null.
            instance.message = jsonParser.getValueAsString(null);
        } else if ("precision_class_id".equals(fieldName)) {
            instance.precisionClassId = jsonParser.getValueAsInt();
        } else if ("product_id".equals(fieldName)) {
            instance.productId = jsonParser.getValueAsInt();
        } else if ("product_name_id".equals(fieldName)) {
            instance.productNameId = jsonParser.getValueAsInt();
        } else if ("product_priority".equals(fieldName)) {
            instance.productPriority = jsonParser.getValueAsInt();
        } else if ("production_facility_id".equals(fieldName)) {
            instance.productionFacilityId = jsonParser.getValueAsInt();
        } else if ("profiling_type_id".equals(fieldName)) {
            instance.profilingTypeId = jsonParser.getValueAsInt();
        } else if ("weight".equals(fieldName)) {
            instance.weight = (float) jsonParser.getValueAsDouble();
        } else if ("width".equals(fieldName)) {
            instance.width = jsonParser.getValueAsInt();
        }
    }

    @Override
    public void serialize(DBProduct object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // When false, only the fields are written, into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Numeric fields have no null state, so each one is always written and an unset product
        // still outputs all fourteen numeric keys with the value 0.
        jsonGenerator.writeNumberField("cubic_meters", object.cubicMeters);
        jsonGenerator.writeNumberField("density_class_id", object.densityClassId);
        jsonGenerator.writeNumberField("grout_usage", object.groutUsage);
        jsonGenerator.writeNumberField("height", object.height);
        jsonGenerator.writeNumberField("items_per_pallet", object.itemsPerPallet);
        jsonGenerator.writeNumberField("length", object.length);
        // Only message is optional in the output; when it is null the key is left out.
        if (object.message != null) {
            jsonGenerator.writeStringField("message", object.message);
        }
        jsonGenerator.writeNumberField("precision_class_id", object.precisionClassId);
        jsonGenerator.writeNumberField("product_id", object.productId);
        jsonGenerator.writeNumberField("product_name_id", object.productNameId);
        jsonGenerator.writeNumberField("product_priority", object.productPriority);
        jsonGenerator.writeNumberField("production_facility_id", object.productionFacilityId);
        jsonGenerator.writeNumberField("profiling_type_id", object.profilingTypeId);
        jsonGenerator.writeNumberField("weight", object.weight);
        jsonGenerator.writeNumberField("width", object.width);
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
