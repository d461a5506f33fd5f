/*
 * Pairs a value with an optional untyped extra, and wraps arrays or lists element by element.
 */
package com.android.ctrip.gs.ui.util;

import java.util.ArrayList;
import java.util.List;

public class Wrapper<T> {
    private Object extra;
    private T value;

    public Wrapper(T value) {
        this.value = value;
    }

    public Wrapper(T value, Object extra) {
        this.value = value;
        this.extra = extra;
    }

    /**
     * A null value counts as absent, even when an extra is set.
     */
    public boolean hasValue() {
        return value != null;
    }

    public T getValue() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }

    /**
     * Both wrap methods keep element order and wrap null elements too. Each wrapper has no extra,
     * and a null array or list throws NullPointerException.
     */
    public static <T> List<Wrapper<T>> wrapArray(T[] array) {
        final List<Wrapper<T>> result = new ArrayList<Wrapper<T>>();
        for (T item : array) {
            result.add(new Wrapper<T>(item));
        }
        return result;
    }

    public static <T> List<Wrapper<T>> wrapList(List<T> list) {
        final List<Wrapper<T>> result = new ArrayList<Wrapper<T>>();
        for (T item : list) {
            result.add(new Wrapper<T>(item));
        }
        return result;
    }
}
