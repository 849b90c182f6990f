/*
 * Sends one form-encoded POST body to a fixed URL on a background thread and broadcasts the reply
 * text within the app. doInBackground writes urlData[0] as the body, reads the whole response and
 * returns it, or an empty string on any exception. onPostExecute then sends an Intent whose action
 * is the URL itself, limited to this app's package, with the result under HTTP_RESPONSE. Receivers
 * must therefore register for the URL string as their action.
 */
package it.relax.network;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpPostTask extends AsyncTask<String, Void, String> {

    public static final String HTTP_RESPONSE = "httpResponse";

    private Context mContext;
    private String mUrl;

    public HttpPostTask(Context context, String url) {
        mContext = context;
        mUrl = url;
    }

    @Override
    protected String doInBackground(String... urlData) {
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            URL url = new URL(mUrl); // url service
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setConnectTimeout(15000);

            // Populate parameters
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Content-Length is the byte count of the first argument, which must be present and
            // non-null; only urlData[0] is ever sent.
            connection.setRequestProperty("Content-Length", "" + urlData[0].getBytes().length);

            // connect
            Log.v(HttpPostTask.class.getCanonicalName(), "url=" + mUrl);
            connection.connect();
            OutputStream os = connection.getOutputStream();
            os.write(urlData[0].getBytes());
            os.close();

            is = connection.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = reader.readLine()) != null) buffer.append(line);
            reader.close();
            return buffer.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            // On failure receivers get an empty string, since no status code is passed along.
            return "";
        } finally {
            // Disconnecting in finally runs on both the success and the exception path.
            if (connection != null) connection.disconnect();
        }
    }

    // onPostExecute runs on UI thread
    protected void onPostExecute(String result) {
        Intent intent = new Intent(mUrl);
        // Restricting the Intent to this package keeps the broadcast from reaching other apps.
        intent.setPackage(mContext.getPackageName());
        intent.putExtra(HTTP_RESPONSE, result);
        mContext.sendBroadcast(intent);
    }
}
