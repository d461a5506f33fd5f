/*
 * Process-wide singleton that builds Retrofit adapters for image and video uploads and runs
 * batches of story models. initAdapters picks each endpoint from the Environment flags and gives
 * both adapters one shared thread pool, with callbacks delivered on the Android main thread.
 * uploadBatch counts the models waiting to upload, keeps the caller's callback, and starts every
 * model's upload with a listener that reports back through the package-private queue and counter
 * fields. restart discards in-flight work and rebuilds everything.
 */
package com.ctrip.gs.note.writestory.concurrent;

import com.ctrip.gs.note.writestory.models.StoryEditModel;
import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;

import gs.business.model.GSModelDefines;
import gs.business.model.api.model.UploadImageResponseModel;
import gs.business.model.api.model.VideoResponseModel;
import gs.business.utils.Environment;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.android.MainThreadExecutor;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;

public class UploadManager {

    public static final String UPLOAD_IMAGE_UAT_URL = "http://imgupload.uat.example/uploadphotosvc/photoupload.ashx";
    public static final String UPLOAD_IMAGE_URL = "http://imgupload.example/uploadphotosvc/photoupload.ashx";

    public static final String VIDEO_UPLOAD_URL = "http://streamupload.example/VideoUpload";
    public static final String VIDEO_UPLOAD_UAT_URL = "http://streamupload.uat.example/VideoUpload";
    public static final String VIDEO_UPLOAD_FAT_URL = "http://streamupload.fat.example/VideoUpload";

    public static final String UPLOAD_IMAGE_QA_URL = "http://imgupload.uat.example/uploadphotosvc/photoupload.ashx";

    /**
     * Created eagerly, so the adapters and the thread pool exist as soon as the class is loaded.
     */
    private static UploadManager INSTANCE = new UploadManager();

    private RestAdapter.Builder imageAdapterBuilder;
    private RestAdapter.Builder videoAdapterBuilder;
    private ExecutorService executor;

    private UploadManager() {
        initAdapters();
    }

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void initAdapters() {

        // Both adapters share this pool, so five threads cap the concurrent HTTP calls for images
        // and videos together.
        executor = Executors.newFixedThreadPool(5);
        // FAT uses UPLOAD_IMAGE_UAT_URL, UAT uses UPLOAD_IMAGE_QA_URL, and any other environment
        // uses GSModelDefines.imageUploadBaseUrl. Requests run on the shared pool, while Callback
        // methods are posted to the main thread.
        imageAdapterBuilder = new RestAdapter.Builder()
                .setEndpoint(
                        Environment.isFat() ? UPLOAD_IMAGE_UAT_URL :
                                Environment.isUat() ? UPLOAD_IMAGE_QA_URL :
                                        GSModelDefines.imageUploadBaseUrl
                ).setClient(new OkClient(new OkHttpClient()))
                .setExecutors(executor, new MainThreadExecutor())
                .setConverter(new GsonConverter(new Gson()));

        videoAdapterBuilder = new RestAdapter.Builder().setEndpoint(
                Environment.isFat() ? VIDEO_UPLOAD_FAT_URL :
                        Environment.isUat() ? VIDEO_UPLOAD_UAT_URL :
                                GSModelDefines.videoUploadBaseUrl
        ).setClient(new OkClient(new OkHttpClient()))
                .setExecutors(executor, new MainThreadExecutor())
                .setConverter(new GsonConverter(new Gson()));

    }

    public <S> S createImageApi(Class<S> serviceClass) {

        // A new RestAdapter is built on each call, so an API proxy created after restart uses the
        // new pool.
        return imageAdapterBuilder.build().create(serviceClass);
    }

    public <S> S createVideoApi(Class<S> serviceClass) {

        return videoAdapterBuilder.build().create(serviceClass);
    }

    public FileUploadApi getImageUploadApi() {
        return createImageApi(FileUploadApi.class);
    }

    public FileUploadApi getVideoUploadApi() {
        return createVideoApi(FileUploadApi.class);
    }

    /**
     * shutdownNow interrupts running uploads and drops queued ones. A shut-down executor rejects
     * new work, so initAdapters must then create a fresh pool and fresh builders.
     */
    public void restart() {
        executor.shutdownNow();
        initAdapters();
    }

    /**
     * Callback for the current batch, shared with StoryModelUploadListener and set to null by
     * detachQueue after a failure.
     */
    UploadBatchCallback queue;
    int totalToUpload = 0;
    int uploadedCount = 0;

    /**
     * Replaces any earlier batch's callback. uploadFile is called on every model, not only the
     * counted ones, and completion is judged against the counted total. For example, one waiting
     * image, one waiting video and one text model give a total of 2, so the second success fires
     * onBatchComplete.
     */
    public void uploadBatch(List<StoryEditModel> models, UploadBatchCallback callback) {

        queue = callback;
        totalToUpload = countUploadable(models);
        if (totalToUpload == 0) {
            if (queue != null) {
                queue.onNothingToUpload();
            }
        } else {
            // Reset only when there is something to upload, so this batch's successes count from
            // zero.
            uploadedCount = 0;
            for (StoryEditModel model : models) {
                model.uploadFile(new StoryModelUploadListener(this));
            }
        }
    }


    /**
     * Stops events from reaching the batch callback; the counters keep their values.
     */
    final void detachQueue() {

        queue = null;

    }

    public void uploadImage2(String type, String path, String latitude, String longitude, String shootTime, Callback<UploadImageResponseModel> callback) {

        final File sessionImageFile = new File(path);
        TypedFile sessionImage = new TypedFile("image/*", sessionImageFile);
        getImageUploadApi().uploadImage(type, "1", "YOUR_UPLOAD_TOKEN", "xxx",
                "1", "2", sessionImage, "2", latitude, longitude, shootTime, callback);
    }

    /**
     * Wraps the file at path as the Video part and forwards the name and keys unchanged to the
     * video endpoint.
     */
    public void uploadVideo2(String fileName, String clientId, String fileKey, String path, Callback<VideoResponseModel> callback) {

        final File sessionImageFile = new File(path);
        TypedFile sessionImage = new TypedFile("videos/mpeg4", sessionImageFile);

        getVideoUploadApi().uploadVideo(fileName, clientId, fileKey, sessionImage, callback);
    }


    /**
     * onItemUploaded receives the running count, the batch total and the model's temporary and
     * server keys. onNothingToUpload fires instead of any upload when no model qualifies.
     */
    public interface UploadBatchCallback {
        public void onItemUploaded(int count, int totalCount, String tempKey, String serverKey);

        public void onBatchComplete();

        public void onBatchFailed();

        public void onNothingToUpload();
    }

    // Counts image (type 1) and video (type 6) nodes still waiting to be uploaded
    private int countUploadable(List<StoryEditModel> models) {
        int count = 0;
        for (StoryEditModel model : models) {
            // A model of any other type, or one not waiting to upload, is skipped.
            if (model.getType() == StoryEditModel.TYPE_IMAGE && model.isNodeWaitingToUpload()) {
                count++;
            } else if (model.getType() == StoryEditModel.TYPE_VIDEO && model.isNodeWaitingToUpload()) {
                count++;
            }
        }
        return count;
    }

}
