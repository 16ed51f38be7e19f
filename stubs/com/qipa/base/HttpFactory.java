// Working replacement for the channel SDK's HTTP helper: posts a form through okhttp3 and
// answers on the main thread.
package com.qipa.base;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class HttpFactory {
    private static OkHttpClient client = new OkHttpClient();

    public interface ResultCallback<T> {
        void onError(com.qipa.okhttp3.Request request, Exception e);

        void onResponse(T response);
    }

    /** Only a test's own call replaces the client. */
    public static void setClient(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void postDataAsync(String url, Map<String, String> form, ResultCallback<String> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            body.add(entry.getKey(), entry.getValue());
        }
        Handler main = new Handler(Looper.getMainLooper());
        com.qipa.okhttp3.Request request = new com.qipa.okhttp3.Request(url);
        client.newCall(new okhttp3.Request.Builder().url(url).post(body.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String text = r.body().string();
                    main.post(() -> callback.onResponse(text));
                } catch (IOException e) {
                    main.post(() -> callback.onError(request, e));
                }
            }
        });
    }
}
