/*
 * Runs one OkHttp request on a background thread, wraps the status code and body into a
 * JSON-shaped string, and broadcasts it within the app. The broadcast uses the action given to the
 * constructor, such as one of the constants below. A receiver then calls getResponseCode on the
 * received Intent to read the status back out. Each instance creates its own OkHttpClient and, as
 * an AsyncTask, runs once.
 */
package it.relax.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.net.HttpURLConnection;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpTask extends AsyncTask<Request, Void, String> {

    public static final String HTTP_RESPONSE = "httpResponse";

    public static final String DISPONIBILITA_ARTICOLO_ACTION = "it.encompass.rest.DISPONIBILITA_ARTICOLO";
    public static final String STATO_TAVOLI_ACTION = "it.encompass.rest.STATO_TAVOLI";
    public static final String APRI_TAVOLO_ACTION = "it.encompass.rest.APRI_TAVOLO";
    public static final String APRI_COMANDA_ACTION = "it.encompass.rest.APRI_COMANDA";
    public static final String LIBERA_TAVOLO_ACTION = "it.encompass.rest.LIBERA_TAVOLO";
    public static final String CHIUDI_TAVOLO_ACTION = "it.encompass.rest.CHIUDI_TAVOLO";

    private Context mContext;
    private String mAction;
    private OkHttpClient mClient;

    public HttpTask(Context context, String action) {
        mContext = context;
        mAction = action;
        mClient = new OkHttpClient();
    }

    @Override
    protected String doInBackground(Request... request) {
        try {
            Request req = request[0];
            Response response = mClient.newCall(req).execute();
            // The body text is inserted unquoted as the content value. For example, status 200
            // with body {"ok":1} yields { "status_code" : 200, "content" : {"ok":1}}.
            String ret = "{ \"status_code\" : " + response.code();
            ret += ", \"content\" : " + response.body().string();
            ret += "}";
            Log.d("it.relax.RestTask", ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a network failure, is reported as status 400 with no content
            // field.
            return "{ \"status_code\" : " + HttpURLConnection.HTTP_BAD_REQUEST + " }";
        }
    }

    // onPostExecute runs on UI thread
    protected void onPostExecute(String result) {
        // The broadcast action is the one chosen at construction, so each receiver filters on that
        // action.
        Intent intent = new Intent(mAction);
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(HTTP_RESPONSE, result);
        mContext.sendBroadcast(intent);
    }

    public static int getResponseCode(Intent intent) {
        String str = intent.getStringExtra(HTTP_RESPONSE);
        // The default is 400, which is returned when the extra cannot be parsed as JSON or has no
        // integer status_code.
        int status = HttpURLConnection.HTTP_BAD_REQUEST;
        try {
            JSONObject json = new JSONObject(str);
            status = json.getInt("status_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return status;
    }

}
