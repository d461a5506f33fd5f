/*
 * Result for one uploaded file: error and data text, file name, URLs for the file and its
 * variants, size, pixel size, camera, shooting time, coordinates, and POI and district ids, all
 * held as strings.
 */
package gs.business.model.api.model;

import java.io.Serializable;

public class Datum implements Serializable {
    public String error;
    public String data;
    public String fileName;
    public String fileUrl;
    public String fullUrl;
    public String fileSize;
    public String width;
    public String height;
    public String camera;
    public String shootTime;
    public String lat;
    public String lon;
    public String thumbUrl;
    public String metalUrl;
    public String woodUrl;
    public String poiId;
    public String poiType;
    public String districtId;

    private static final long serialVersionUID = 1L;

    /**
     * Every field, numeric ones included, defaults to "", so Long.parseLong(poiId) or
     * Double.parseDouble(lat) on a fresh instance throws NumberFormatException; check for the
     * empty string first.
     */
    public Datum() {
        error = "";
        data = "";
        fileName = "";
        fileUrl = "";
        fullUrl = "";
        fileSize = "";
        width = "";
        height = "";
        camera = "";
        shootTime = "";
        lat = "";
        lon = "";
        thumbUrl = "";
        metalUrl = "";
        woodUrl = "";
        poiId = "";
        poiType = "";
        districtId = "";
    }

}
