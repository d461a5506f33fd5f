/*
 * Saves a downloaded JSON body to a file and hands it back parsed. The raw Response body is read
 * fully, stripped of "":null, entries, written to the file, then parsed as a JSONArray for the
 * GSICallBack. Any exception along the way becomes onFailure("json is invalid"), and a transport
 * failure becomes onFailure("download fail").
 */
package gs.business.model.api;

import gs.business.common.GSICallBack;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;

import org.json.JSONArray;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class JsonFileDownloadCallback implements Callback{
    final GSApiManager manager;
    final File file;
    final GSICallBack callBack;

    JsonFileDownloadCallback(GSApiManager manager, File file, GSICallBack callBack){
        this.manager = manager;
        this.file = file;
        this.callBack = callBack;
    }

    @Override
    public void success(Object o, Response response) {
        // The Retrofit method must return a raw Response. This cast is outside processResponse's
        // try, so any other body type throws here instead of reaching onFailure.
        processResponse((Response)o, response);
    }

    public void processResponse(Response response, Response response2){
        try {
            InputStream in = response.getBody().in();

            ByteArrayOutputStream os = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int nread;
            while ((nread = in.read(buf)) > 0) os.write(buf, 0, nread);
            // Removes every empty-key null entry that is followed by a comma, so
            // {"a":1,"":null,"b":2} becomes {"a":1,"b":2}.
            String json = new String(os.toByteArray(), "UTF-8").replace("\"\":null,", "");
            file.createNewFile();
            BufferedWriter bw = new BufferedWriter(new FileWriter(file));
            bw.write(json);
            bw.flush();
            bw.close();

            // The file is written before parsing, so invalid JSON still leaves its text on disk
            // while the caller gets onFailure.
            JSONArray result = new JSONArray(json);
            if(null != callBack){
                callBack.onSuccess(result);
            }
        }catch (Exception ex){
            ex.printStackTrace();
            if(null != callBack){
                callBack.onFailure("json is invalid");
            }
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        if(null != callBack){
            callBack.onFailure("download fail");
        }
    }
}
