/*
 * Converts DBOrder objects to and from JSON for LoganSquare. parse follows the same token walk as
 * the other mappers and passes each value to parseField. parseField reads one string and five
 * arrays: the calculations array is parsed element by element through the DBCalculation mapper,
 * and the other four are integer arrays. serialize writes each list only when it is non-null,
 * drops null entries inside the lists, and writes the email only when it is set, so parse and
 * serialize do not preserve null entries.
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

public final class DBOrder$$JsonObjectMapper extends JsonMapper<DBOrder> {
    /**
     * Shared mapper for the calculation elements, fetched once when this class is initialised.
     */
    private static final JsonMapper<DBCalculation> CALCULATION_MAPPER = LoganSquare.mapperFor(DBCalculation.class);

    @Override
    public DBOrder parse(JsonParser jsonParser) throws IOException {
        DBOrder instance = new DBOrder();
        // Advances a parser that has not yet been started, so the mapper works both at the top of
        // a stream and on a nested element.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Returns null for JSON null or any other non-object value; for an array, skipChildren
        // first moves past it.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // After an array field the parser is on END_ARRAY, so this does nothing; for an
            // unknown key whose value is an object or array, it skips that whole value.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(DBOrder instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("calculations".equals(fieldName)) {
            // A non-array value, including JSON null, replaces the list with null instead of
            // leaving the empty list that DBOrder starts with.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<DBCalculation> collection3 = new ArrayList<DBCalculation>();
                // Each pass starts on an element's first token; the nested parse leaves the parser
                // on that element's closing brace, so the next nextToken reaches the following
                // element. A JSON null element is stored as a null entry.
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    DBCalculation item6 = CALCULATION_MAPPER.parse(jsonParser);
                    collection3.add(item6);
                }
                instance.calculations = collection3;
            } else {
                instance.calculations = null;
            }
        } else if ("fittings_count".equals(fieldName)) {
            // Integer arrays keep JSON null as a null entry and convert the other values with
            // getValueAsInt, so [2,null,"5"] becomes [2, null, 5].
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection1 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection1.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                }
                instance.fittingsCount = collection1;
            } else {
                instance.fittingsCount = null;
            }
        } else if ("fittings_type".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                }
                instance.fittingsType = collection;
            } else {
                instance.fittingsType = null;
            }
        } else if ("lintels_count".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection5 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection5.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                }
                instance.lintelsCount = collection5;
            } else {
                instance.lintelsCount = null;
            }
        } else if ("lintels_type".equals(fieldName)) {
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                ArrayList<Integer> collection4 = new ArrayList<Integer>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    collection4.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsInt());
                }
                instance.lintelsType = collection4;
            } else {
                instance.lintelsType = null;
            }
        } else if ("order_email".equals(fieldName)) {
            // Jackson's getValueAsString(null) returns null for JSON null and for object or array
            // values, and gives the text of numbers and booleans.
            instance.orderEmail = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(DBOrder object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // A null list omits the key entirely, while an empty list is written as [].
        List<DBCalculation> lslist = object.calculations;
        if (lslist != null) {
            jsonGenerator.writeFieldName("calculations");
            jsonGenerator.writeStartArray();
            for (DBCalculation nlistElement : lslist) {
                // Null entries are skipped, so a list parsed from [{...},null] is written back
                // with one element.
                if (nlistElement != null) {
                    CALCULATION_MAPPER.serialize(nlistElement, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Integer> lslist1 = object.fittingsCount;
        if (lslist1 != null) {
            jsonGenerator.writeFieldName("fittings_count");
            jsonGenerator.writeStartArray();
            for (Integer nlistElement1 : lslist1) {
                if (nlistElement1 != null) {
                    jsonGenerator.writeNumber(nlistElement1);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Integer> lslist2 = object.fittingsType;
        if (lslist2 != null) {
            jsonGenerator.writeFieldName("fittings_type");
            jsonGenerator.writeStartArray();
            for (Integer nlistElement2 : lslist2) {
                if (nlistElement2 != null) {
                    jsonGenerator.writeNumber(nlistElement2);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Integer> lslist3 = object.lintelsCount;
        if (lslist3 != null) {
            jsonGenerator.writeFieldName("lintels_count");
            jsonGenerator.writeStartArray();
            for (Integer nlistElement3 : lslist3) {
                if (nlistElement3 != null) {
                    jsonGenerator.writeNumber(nlistElement3);
                }
            }
            jsonGenerator.writeEndArray();
        }
        List<Integer> lslist4 = object.lintelsType;
        if (lslist4 != null) {
            jsonGenerator.writeFieldName("lintels_type");
            jsonGenerator.writeStartArray();
            for (Integer nlistElement4 : lslist4) {
                if (nlistElement4 != null) {
                    jsonGenerator.writeNumber(nlistElement4);
                }
            }
            jsonGenerator.writeEndArray();
        }
        // Null email leaves out the key, so it is absent from the output rather than written as
        // JSON null.
        if (object.orderEmail != null) {
            jsonGenerator.writeStringField("order_email", object.orderEmail);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
