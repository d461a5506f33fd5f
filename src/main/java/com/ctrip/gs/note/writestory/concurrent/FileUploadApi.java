/*
 * Declares the multipart POST calls that a Retrofit rest adapter turns into image and video
 * uploads. Each argument becomes one named form part, and the result arrives asynchronously
 * through the supplied Callback rather than as a return value.
 */
package com.ctrip.gs.note.writestory.concurrent;

import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.model.api.model.VideoResponseModel;

import retrofit.Callback;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface FileUploadApi {


    /**
     * Posts to the root of the adapter's endpoint, so the full image upload address is whatever
     * endpoint the building adapter was given.
     */
    @Multipart
    @POST("/")
    void uploadImage(@Part("type") String type,
                     @Part("typeID") String typeid,
                     @Part("token") String token,
                     @Part("randomKey") String randomKey,
                     @Part("new") String new0,
                     @Part("source") String source,
                     @Part("File") TypedFile File,
                     @Part("phonetype") String phonetype,
                     @Part("lat") String lat,
                     @Part("lon") String lon,
                     @Part("shoottime") String shoottime,
                     Callback<UploadImageResponseModel> callback);


    /**
     * This path is appended to the video adapter's endpoint.
     */
    @Multipart
    @POST("/Video/Upload")
    void uploadVideo(@Part("FileName") String filename,
                     @Part("ClientId") String clientId,
                     @Part("FileKey") String filekey,
                     @Part("Video") TypedFile video,
                     Callback<VideoResponseModel> callback);

}
