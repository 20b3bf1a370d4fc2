/*
 * Turns a "name|TYPE=value" string into a named, typed value, or assembles one through a fluent
 * Builder. The string constructor takes the name, then the type, then the raw value text, and
 * swaps any {CURRENT_TIMESTAMP} placeholder for the current epoch milliseconds. Only then does it
 * convert the text to the Java type the enum asks for. The main method splits a comma-separated
 * list into keys and groups dotted names into nested maps under "meta". It then passes the whole
 * map to Utils.printPrettyJson.
 */
package in.bribebex.common.pojo;

import in.bribebex.common.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventKey {

    public EventKey(String raw) {

        // The name is everything before the first '|'; a raw string with no '|' yields the whole
        // string here and then fails on the next line.
        this.name = raw.split("\\|")[0];
        // For "t|STRING_ARRAY=1|2" the second '|' segment is "STRING_ARRAY=1", and its part before
        // '=' is "STRING_ARRAY". An unknown type name makes valueOf throw
        // IllegalArgumentException.
        this.type = EventValueType.valueOf(raw.split("\\|")[1].split("=")[0]);
        // The value is everything after the first '=', so array values keep their own '|'
        // separators intact.
        this.value = raw.substring(raw.indexOf("=") + 1);
        // Placeholders are replaced before conversion, so "{CURRENT_TIMESTAMP}" becomes digits
        // that the LONG case can parse.
        this.value = replaceRuntimeKeyValues(this.value);
        this.value = getValue(this.value, this.type);


    }

    private Object replaceRuntimeKeyValues(Object _value) {

        // The braces are escaped because replaceAll takes a regex; the replacement is a plain
        // digit string, and the result is always a String.
        _value = _value
                .toString()
                .replaceAll("\\{" + RuntimeKeyValue.CURRENT_TIMESTAMP + "\\}",
                        System.currentTimeMillis() + "");
        return _value;

    }

    private Object getValue(Object _value, EventValueType type) {

        // The list is built for every type but read only by the three array cases; split drops
        // trailing empty pieces, so "1|2|" gives two elements.
        List<String> stringArrayList = Arrays.asList(_value.toString().split(
                "\\|"));

        switch (type) {
            case STRING:
                _value = _value.toString();
                break;
            case LONG:
                _value = Long.parseLong(_value.toString());
                break;
            case FLOAT:
                _value = Float.parseFloat(_value.toString());
                break;
            case BOOLEAN:
                // Any text other than "true", in any letter case, becomes false rather than
                // failing.
                _value = (_value.toString().equalsIgnoreCase("true") ? true
                        : false);
                break;
            case STRING_ARRAY:
                _value = stringArrayList;
                break;
            case LONG_ARRAY:
                List<Long> arrayListInteger = new ArrayList<>();
                for (String s : stringArrayList) {
                    // A piece that is not a whole number, such as "1.5", makes parseLong throw
                    // NumberFormatException and aborts the constructor.
                    arrayListInteger.add(Long.parseLong(s));
                }
                _value = arrayListInteger;
                break;
            case FLOAT_ARRAY:
                List<Float> arrayListFloat = new ArrayList<>();
                for (String s : stringArrayList) {
                    arrayListFloat.add(Float.parseFloat(s));
                }
                _value = arrayListFloat;
                break;

            default:
                break;
        }
        return _value;
    }

    /**
     * Copies the builder's fields as given: the value stays a String, with no placeholder
     * substitution and no type conversion.
     */
    private EventKey(Builder builder) {

        this.name = builder.name;
        this.type = builder.type;
        this.value = builder.value;
        this.mandatory = builder.mandatory;
    }

    String name;

    public enum EventValueType {
        STRING, LONG, FLOAT, BOOLEAN, STRING_ARRAY, LONG_ARRAY, FLOAT_ARRAY
    }

    public enum RuntimeKeyValue {
        CURRENT_TIMESTAMP
    }

    EventValueType type;
    /**
     * After the string constructor this holds a String, Long, Float, Boolean or List, matching
     * type; setValue stores a String unconverted.
     */
    Object value;
    boolean mandatory;

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public EventValueType getType() {
        return type;
    }

    public void setType(EventValueType type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public static void main(String[] args) {

        List<EventKey> keys = new ArrayList<>();

        String input = "event_namei|LONG=122"
                + ",event_nam1f|FLOAT=122.123"
                + ",event_nam2f|FLOAT=122.123"
                + ",event_nam3s|STRING_ARRAY=1|2|4|5|6"
                + ",event_nam3l|LONG_ARRAY=1|2|4|5|6"
                + ",event_nam3f|FLOAT_ARRAY=1|2|4|5|6"
                + ",a.c|FLOAT=122.123" + ",a.b|FLOAT=122.123"
                + ",x.y|FLOAT=122.123" + ",timestamp|LONG={"
                + RuntimeKeyValue.CURRENT_TIMESTAMP + "}";

        // Splitting on ',' means no value in this format can itself contain a comma.
        for (String part : input.split(","))
            keys.add(new EventKey(part));

        Map<String, Object> request = new HashMap<String, Object>();

        Map<String, Map<String, Object>> jsonMap = new HashMap<String, Map<String, Object>>();
        int dotIndex;
        for (EventKey e : keys) {

            // dotted names ("parent.child") are grouped under "meta"
            if ((dotIndex = e.getName().indexOf('.')) > 0
                    && dotIndex < e.getName().length() - 1) {
                String parentKey = e.getName().split("\\.")[0];
                // Only the text between the first and second dot is used, so "a.b.c" is stored as
                // child "b" of parent "a".
                String childKey = e.getName().split("\\.")[1];

                if (jsonMap.get(parentKey) == null) {
                    jsonMap.put(parentKey, new HashMap<String, Object>());
                }
                jsonMap.get(parentKey).put(childKey, e.getValue());
            } else {
                request.put(e.getName(), e.getValue());
            }

        }

        // "meta" is always added, even when empty, and it would replace a top-level key literally
        // named "meta".
        request.put("meta", jsonMap);

        Utils.printPrettyJson(request);

    }

    /**
     * The private constructor means instances come only from EventKey.builder(); each setter
     * returns the same builder for chaining.
     */
    public static final class Builder {

        private String name;
        private EventValueType type;
        private String value;
        private boolean mandatory;

        private Builder() {

        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder type(EventValueType type) {
            this.type = type;
            return this;
        }

        public Builder value(String value) {
            this.value = value;
            return this;
        }

        public Builder mandatory(boolean mandatory) {
            this.mandatory = mandatory;
            return this;
        }

        public EventKey build() {
            return new EventKey(this);
        }
    }

}
