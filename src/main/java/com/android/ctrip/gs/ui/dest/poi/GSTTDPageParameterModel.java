/*
 * Holds the request parameters for a list of points of interest: types, district, coordinates,
 * distance, sort, keyword, page index and resource id. It can produce an independent deep copy by
 * round-tripping itself through Java serialization.
 */
package com.android.ctrip.gs.ui.dest.poi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GSTTDPageParameterModel implements Serializable {
	private static final long serialVersionUID = 1L;
	public List<GSTTDPoiType> poiTypeList = new ArrayList<GSTTDPoiType>();
	public long districtId;
	public double latitude;
	public double longitude;
	public int distance;
	public int sortType;
	public String keyWord = "";
    /**
     * Starts at 1 rather than 0.
     */
    public long pageIndex = 1;
    public long resourceId;
    
    /**
     * Writes this object to an in-memory byte stream and reads it back, so the list and every
     * field belong to new instances. If any step throws, the default model built on the first line
     * is returned instead.
     */
    public GSTTDPageParameterModel copy(){
    	GSTTDPageParameterModel copy = new GSTTDPageParameterModel();
    	try{
    		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        	ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);  
        	objectOutputStream.writeObject(this);
        	
        	ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream); 
            copy = (GSTTDPageParameterModel)objectInputStream.readObject();
    	}catch(Exception ex){
    		
    	}
    	
    	return copy;
    }
}
