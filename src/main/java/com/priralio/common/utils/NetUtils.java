/*
 * Fetches remark lists over HTTP: the two public methods pick the short or long path, and
 * getRemarks builds the URL, then reads and parses the body on a new thread. The result or the
 * error is posted through a Handler on the main looper, so callers touch views from the callback
 * without switching threads.
 */
package com.priralio.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.priralio.common.MainApplication;
import com.priralio.common.R;
import com.priralio.common.beans.NewsBean;

import org.json.JSONArray;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Fetches remarks from the remark server, whose address is R.string.remark_server. The request
 * runs on its own thread and the callback on the main thread.
 */
public class NetUtils {

    /**
     * onSucces receives a List of NewsBean typed as Object; each request ends in exactly one of
     * the two methods.
     */
    public interface ResponseCallBack {
        void onError(String error);

        void onSucces(Object object);
    }

    public static void getShortRemarks(ResponseCallBack callBack) {
        getRemarks("short", callBack);
    }

    public static void getLongRemarks(ResponseCallBack callBack) {
        getRemarks("long", callBack);
    }

    /**
     * The server answers a JSON array of objects with a "content" text. No answer, a status other
     * than 200 or a body that does not parse ends in onError.
     */
    private static void getRemarks(String path, final ResponseCallBack callBack) {
        // The path is appended with no separator, so the resource string must already end with the
        // slash; short then gives a URL ending in /short.
        final String url = MainApplication.getApplication().getString(R.string.remark_server) + path;
        // Bound to the main looper rather than the caller's, so posts from the worker thread run
        // on the UI thread wherever this method was called from.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Each timeout is 5000 ms, so a silent server ends in onError after about five
                    // seconds of connecting or of reading.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // Any code but 200 becomes an exception whose message is HTTP followed by the
                    // code.
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new Exception("HTTP " + connection.getResponseCode());
                    }
                    // The \\A delimiter makes Scanner return the whole stream as one token; an
                    // empty body throws NoSuchElementException and text that is not an array
                    // throws JSONException, both ending in onError.
                    JSONArray array = new JSONArray(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    final List<NewsBean> newsBeans = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        NewsBean newsBean = new NewsBean();
                        // A missing content key or an element that is not an object throws and
                        // fails the whole list instead of skipping that entry; an empty array
                        // hands an empty list to onSucces.
                        newsBean.setContent(array.getJSONObject(i).getString("content"));
                        newsBeans.add(newsBean);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSucces(newsBeans);
                        }
                    });
                } catch (final Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The error text is e.toString(), e.g. java.lang.Exception: HTTP 500
                            // for a server error.
                            callBack.onError(e.toString());
                        }
                    });
                }
            }
        }).start();
    }
}
