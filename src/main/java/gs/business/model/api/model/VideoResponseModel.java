/*
 * Holds a video result (flag, code, message, file id, name, URL and duration), with toString
 * joining all seven by single spaces.
 */
package gs.business.model.api.model;

public class VideoResponseModel {

    public boolean Result;

    public long ResultCode;

    public String ResultMessage;

    public long VideoFileId;

    public String VideoFileName;

    public String VideoFileUrl;
    public long VideoDuration;

    @Override
    public String toString() {
        // Unset strings print as null, so a new instance gives false 0 null 0 null null 0.
        return Result+ " " + ResultCode + " " + ResultMessage + " " + VideoFileId + " " + VideoFileName + " " + VideoFileUrl + " " + VideoDuration;
    }
}
