/*
 * Sends the player's play minutes and the stored adult and ID-binding flags to an anti-addiction
 * endpoint, but only for players who lack at least one of those flags. handle schedules the work
 * on the UI thread and returns an empty string right away. The HTTP call then runs asynchronously,
 * and the response's "ret" field is parsed and logged. The flags and the target URL are shared
 * static fields of AppActivity, read when the runnable runs.
 */
package org.cocos2dx.lua;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 防沉迷接口
class HandleAddiction implements IHandler {
    @Override
    public String handle(AppInterface appInterface, String function, String param, String callback) throws Exception {
        appInterface._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The request goes out when either flag is "0"; a player who is both ID-bound and
                // adult never triggers it.
                if(AppActivity.is_bind_id.equals("0") || AppActivity.is_adult.equals("0")){
                    try {
                        JSONObject json_data = new JSONObject(param);
                        // optString gives an empty string for a missing key, so the form still
                        // carries a "minute" field, just with an empty value.
                        String minute = json_data.optString("minute");
                        OkHttpClient okHttpClient = new OkHttpClient();
                        FormBody.Builder builder = new FormBody.Builder();
                        builder.add("minute", minute);
                        builder.add("is_adult", AppActivity.is_adult);
                        builder.add("is_bind_id_card", AppActivity.is_bind_id);
                        Request request = new Request.Builder()
                                .url(AppActivity.addiction_url)
                                .post(builder.build())
                                .build();
                        // enqueue runs the call on OkHttp's background threads, so these callbacks
                        // run off the UI thread; a network failure is dropped without any log.
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                            }

                            @Override
                            public void onResponse(final Call call, Response response) throws IOException {
                                // string() reads the whole response body into memory before it is
                                // parsed as JSON.
                                String result = response.body().string();
                                try {
                                    JSONObject json_data = new JSONObject(result);
                                    String ret = json_data.optString("ret");
                                    Log.i("调用防沉迷",ret);
                                    // "ret" is logged before this branch; a non-JSON body is
                                    // caught below and only printed.
                                    if (ret.equals("0")) {

                                    } else if (ret.equals("1")) {


                                    } else if (ret.equals("2")) {

                                    } else if (ret.equals("3")) {


                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (JSONException e) {
                        // A malformed param lands here, so no request is sent at all.
                        e.printStackTrace();
                    }
                }
            }
        });
        // Returns before the request has even been scheduled, so the caller never sees the
        // server's answer.
        return "";
    }
}
