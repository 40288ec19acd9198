/*
 * Reports the device's Firebase instance token to a remote server whenever the token is refreshed.
 * onTokenRefresh reads the token and the locale's country code, then starts HttpTask. HttpTask
 * calls getInputStreamFromUrl on a background thread and retries while it returns null.
 * getInputStreamFromUrl form-posts the token, app key, country and platform, and returns the
 * response body stream only for 2xx replies.
 */
package com.altarix.SnowBrosFree;

import android.os.AsyncTask;
import android.os.SystemClock;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.NameValuePair;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SnowbrosFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "SnowBros";
    /**
     * Sends the four values as a UTF-8 URL-encoded form POST; rid carries the token and akey the
     * app name.
     */
    public  InputStream getInputStreamFromUrl(String rid,String akey,String country)
    {

        InputStream content = null;
        try {
            HttpClient httpclient = new DefaultHttpClient();
            HttpPost httppost = new HttpPost("https://server.example/gnuboard4/save_snowbrosfree_id.php");
            List<NameValuePair> pairs = new ArrayList<NameValuePair>(1);
            pairs.add(new BasicNameValuePair("akey", akey));
            pairs.add(new BasicNameValuePair("rid", rid));
            pairs.add(new BasicNameValuePair("country", country));
            pairs.add(new BasicNameValuePair("appos", "android"));
            httppost.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
            HttpResponse response = httpclient.execute(httppost);
            // Integer division keeps only the status class, so 200 or 204 gives 2 and counts as
            // success, while 404 gives 4 and leaves content null.
            if (response.getStatusLine().getStatusCode() / 100 == 2) content = response.getEntity().getContent();
            Log.d(TAG, "HttpResponse: " + response.toString());
        }
        catch (Exception e) {
            Log.d(TAG, "Network exception: " + e.getMessage());
        }
        // Null means a non-2xx reply or a thrown exception, which HttpTask's loop treats as a
        // failed attempt.
        return content;
    }
    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();

        Log.d(TAG, "Refreshed token received");
        // Country code of the current configuration's locale, sent as the country field.
        String country = getResources().getConfiguration().locale.getCountry();
        // Arguments go in the order doInBackground reads them: token, app key, country; execute
        // keeps the network call off the main thread.
        new HttpTask().execute(refreshedToken,"SnowBrosFree",country);


    }


    /**
     * Inner class, so it can call the enclosing service's getInputStreamFromUrl.
     */
    class HttpTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {

            // Positions map to rid, akey and country; a failed post is tried again up to three
            // times, a minute apart. The result is always empty.
            for (int i = 0; getInputStreamFromUrl(params[0],params[1],params[2]) == null && i < 3; i++)
                SystemClock.sleep(60000);
            return "";
        }




        /**
         * Nothing is done with the result once the attempts finish.
         */
        @Override
        protected void onPostExecute(String result) {



        }
    }
}
