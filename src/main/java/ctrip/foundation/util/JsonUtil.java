/*
 * Converts between plain objects and org.json objects by reflection over public instance fields.
 * Both directions branch on the declared field type. Nested objects and list elements recurse back
 * into the same method, and a list's element class is read from the field's generic parameter by
 * getListItemType. Map and Set fields are skipped. Any exception inside a call is printed, and
 * that call returns null.
 */
package ctrip.foundation.util;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * @param obj map&set fields are not supported;
     */
    public static JSONObject simpleObjectToJson(Object obj) {
        JSONObject json = null;
        try {
            // A null obj throws here; the catch below then makes the result null.
            Class<?> cl = obj.getClass();
            json = new JSONObject();
            Field[] fileds = cl.getFields();
            for (Field fd : fileds) {
                if (Modifier.isStatic(fd.getModifiers())) {
                    continue;
                }
                String name = fd.getName();
                Class<?> typeClass = fd.getType();
                fd.setAccessible(true);
                Object value = fd.get(obj);
                // Primitive fields come back from get as boxed values. The casts keep them boxed,
                // so the Object overload of put is used, and a null boxed value leaves the key
                // absent.
                if (typeClass == int.class || typeClass == Integer.class) {
                    json.put(name, (Integer) value);
                } else if (typeClass == long.class || typeClass == Long.class) {
                    json.put(name, (Long) value);
                } else if (typeClass == double.class || typeClass == float.class || typeClass == Double.class
                        || typeClass == Float.class) {
                    // A float value is widened to Double, so the JSON always holds a double for
                    // float fields.
                    json.put(name, value instanceof Float ? Double.valueOf((Float) value) : (Double) value);
                } else if (typeClass == boolean.class || typeClass == Boolean.class) {
                    json.put(name, (Boolean) value);
                } else if (typeClass == String.class) {
                    json.put(name, (String) value);
                } else if (typeClass.isEnum()) {
                    // A null enum field throws here, so the whole conversion returns null.
                    String enumName = ((Enum<?>) value).name();
                    json.put(name, enumName);
                } else if (List.class.isAssignableFrom(typeClass)) {
                    // Null for a raw List, which makes every item be stored as is.
                    Class<?> listSubClass = getListItemType(fd);
                    JSONArray array = new JSONArray();
                    List<?> list = (List<?>) value;
                    for (int i = 0, size = list.size(); i < size; i++) {
                        // String, Number and Boolean items, and the items of untyped lists, go in
                        // directly; any other item type is converted by recursion.
                        if (listSubClass == null || listSubClass == String.class
                                || Number.class.isAssignableFrom(listSubClass) || listSubClass == Boolean.class) {
                            array.put(list.get(i));
                        } else {
                            Object object = list.get(i);
                            JSONObject arrayObj = simpleObjectToJson(object);
                            array.put(arrayObj);
                        }
                    }
                    json.put(fd.getName(), array);
                } else if (Map.class.isAssignableFrom(typeClass) || Set.class.isAssignableFrom(typeClass)) {
                    continue;
                } else if (Object.class.isAssignableFrom(typeClass)) {
                    JSONObject childJSON = simpleObjectToJson(value);
                    json.put(name, childJSON);
                } else {
                    continue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * The target class needs an accessible no-argument constructor; otherwise newInstance throws
     * and the method returns null.
     */
    public static <T> T jsonToSimpleObject(JSONObject json, Class<T> targetClass) {
        T targetInstance = null;
        try {
            targetInstance = targetClass.newInstance();
            Field fields[] = targetClass.getFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                String name = field.getName();
                Class<?> fieldType = field.getType();
                Object value = null;
                if (fieldType == int.class || fieldType == Integer.class) {
                    // optInt yields 0 for a missing key. That value is non-null, so absent numeric
                    // and boolean keys overwrite field defaults with 0 or false, boxed fields
                    // included.
                    value = json.optInt(name);
                } else if (fieldType == long.class || fieldType == Long.class) {
                    value = json.optLong(name);
                } else if (fieldType == double.class || fieldType == float.class || fieldType == Double.class
                        || fieldType == Float.class) {
                    if (fieldType == float.class || fieldType == Float.class) {
                        value = (float) json.optDouble(name, 0);
                    } else {
                        value = json.optDouble(name,0);
                    }
                } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                    value = json.optBoolean(name);
                } else if (fieldType == String.class) {
                    // With a null fallback, a missing key leaves the String field at its default
                    // instead of setting it to "".
                    value = json.optString(name, null);
                } else if (fieldType.isEnum()) {
                    // optString gives "" for a missing key, and getEnumByName turns that into
                    // null, so the field keeps its default.
                    value = getEnumByName(json.optString(name), fieldType);
                } else if (List.class.isAssignableFrom(fieldType)) {
                    Class<?> listType = getListItemType(field);
                    JSONArray array = json.optJSONArray(name);
                    if (array != null) {
                        List<Object> list = new ArrayList<Object>();
                        value = list;
                        for (int i = 0; i < array.length(); i++) {
                            if (listType == null || listType == String.class
                                    || Number.class.isAssignableFrom(listType) || listType == Boolean.class) {
                                // Items are added exactly as the JSON holds them, with no
                                // conversion to the element class; a List<Long> can receive
                                // Integer items.
                                Object object = array.opt(i);
                                if (object != null) {
                                    list.add(object);
                                }
                            } else {
                                // Entries that are not JSON objects give null here and are
                                // skipped, so the list can be shorter than the array.
                                JSONObject jsonObject = array.optJSONObject(i);
                                if (jsonObject != null) {
                                    list.add(jsonToSimpleObject(jsonObject, listType));
                                }
                            }
                        }
                    }
                } else if (Map.class.isAssignableFrom(fieldType) || Set.class.isAssignableFrom(fieldType)) {
                    continue;
                } else if (Object.class.isAssignableFrom(fieldType)) {
                    JSONObject subJSON = json.optJSONObject(name);
                    if (subJSON != null) {
                        // A nested failure returns null, which leaves the field at its default.
                        value = jsonToSimpleObject(subJSON, fieldType);
                    }
                } else {
                    continue;
                }
                // Only non-null values are written, so fields whose key is missing keep the
                // defaults set by the constructor.
                if (value != null) {
                    field.setAccessible(true);
                    field.set(targetInstance, value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            targetInstance = null;
        }
        return targetInstance;
    }

    private static Enum<?> getEnumByName(String name, Class<?> fieldType) {
        Enum<?> result = null;
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            // Calls the enum's static values() by reflection and compares names exactly, case
            // included; an unknown name returns null.
            Method m = fieldType.getMethod("values");
            Enum<?> array[] = (Enum<?>[]) m.invoke(fieldType);
            for (Enum<?> obj : array) {
                if (obj.name().equals(name)) {
                    result = obj;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private static Class<?> getListItemType(Field field) {
        Type subClassType = field.getGenericType();
        if (subClassType instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) subClassType;
            Type arguments[] = paramType.getActualTypeArguments();
            if (arguments != null && arguments.length > 0) {
                // A type argument that is not a plain class, such as List<List<String>> or
                // List<?>, fails this cast; the exception reaches the caller's catch, which
                // returns null.
                return (Class<?>) arguments[0];
            }
        }
        return null;
    }
}
