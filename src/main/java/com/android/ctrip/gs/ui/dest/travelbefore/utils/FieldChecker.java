package com.android.ctrip.gs.ui.dest.travelbefore.utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldChecker {
    
    /**
     * Fill all null strings all over a class's member
     * @param clz the traget class
     * @param obj the target object
     * @param defaultVal string used in filling null string
     * @throws Exception
     */
    public static void fillEmptyStrings(Class<?> clz, Object obj, String defaultVal) throws Exception {
        // Only fields declared on clz itself are visited; getDeclaredFields leaves out inherited
        // fields, so superclass members are never filled.
        Field[] fields = clz.getDeclaredFields();
        for(Field field : fields) {
            field.setAccessible(true);
            if(field.getType() == String.class){
                if(field.get(obj) == null) {
                    field.set(obj, defaultVal);
                }
            } else if(field.getType() == List.class) {
                List<Object> list = (List<Object>)field.get(obj);
                if(list != null && list.size() > 0) {
                    // The first element alone decides how the whole list is treated; a list whose
                    // first item is a String is rebuilt as a list of strings.
                    Object first = list.get(0);
                    if(first.getClass() == String.class) {
                        List<String> stringList = new ArrayList<String>();
                        for(Object item : list) {
                            // Null items in a string list become the empty string, not defaultVal;
                            // other items keep their toString value.
                            stringList.add(item == null ? "" : item.toString());
                        }
                        // The field is given a new ArrayList, so the list object held before this
                        // call is left unchanged.
                        field.set(obj, stringList);
                    } else {
                        for(Object item : list) {
                            fillEmptyStrings(item.getClass(), item, defaultVal);
                        }
                    }
                }
            } else if(!field.getType().isPrimitive()) {
                Class<?> type = field.getType();
                Object val = field.get(obj);
                // Any other reference field is walked with its declared type rather than the
                // runtime class of its value.
                if(val != null) fillEmptyStrings(type, val, defaultVal);
            }
        }
    }
    /**
     * Replace the matched strings all over a class's member
     * RegexUtil.matches(source, subject) must be true to be replaced.
     * @param clz the traget class
     * @param obj the target object
     * @param source string which used to match the regex rule
     * @throws Exception
     */
    public static void replaceMatchingStrings(Class<?> clz, Object obj, final String source, final String defaultVal) throws Exception {
        // A null source is rejected before any field is visited.
        if(source == null) throw new Exception("source string can not be null");
        Field[] fields = clz.getDeclaredFields();
        for(Field field : fields) {
            if(field.getType() == String.class){
                if(field.get(obj) != null && RegexUtil.matches(source, field.get(obj).toString())) {
                    field.set(obj, defaultVal);
                }
            } else if(field.getType() == List.class) {
                List<Object> list = (List<Object>)field.get(obj);
                if(list != null && list.size() > 0) {
                    Object first = list.get(0);
                    if(first.getClass() == String.class) {
                        List<String> stringList = new ArrayList<String>();
                        for(Object item : list) {
                            // Items that match are replaced by defaultVal; the rest keep their
                            // toString value, so the new list has the same length and order.
                            stringList.add(RegexUtil.matches(source, item.toString()) ? defaultVal : item.toString());
                        }
                        field.set(obj, stringList);
                    } else {
                        for(Object item : list) {
                            replaceMatchingStrings(item.getClass(), item, source, defaultVal);
                        }
                    }
                }
            } else if(!field.getType().isPrimitive()) {
                Class<?> type = field.getType();
                Object val = field.get(obj);
                replaceMatchingStrings(type, val, source, defaultVal);
            }
        }
    }

}
