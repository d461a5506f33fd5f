package com.ctrip.ubt.mobile.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data of one message in a UBT JSON package, with the id of the stored message it came from.
 */
public class Body implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;
    private List<Object> data = new ArrayList<>();

    public Body() {
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public List<Object> getData() {
        return data;
    }

    public void setData(List<Object> data) {
        this.data = data;
    }

    public void addData(Object item) {
        data.add(item);
    }
}
