/*
 * Image upload response with lower-case success, error, totalCount and singleInfo fields and a
 * list of Datum entries that starts empty, alongside BaseResponseModel's inherited fields.
 */
package gs.business.model.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * [gs.business.model.api.model.UploadImageResponseModel]
 */
public class UploadImageResponseModel extends BaseResponseModel implements Serializable{

    private static final long serialVersionUID = 1L;
    public boolean success;
    public String error = "";
    public long totalCount;
    public String singleInfo = "";
    public List<Datum> data = new ArrayList<>();

}
