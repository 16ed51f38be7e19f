/*
 * Reports role data in two stages. handle reads the role fields from the JSON param on the UI
 * thread, uses the account as the name when none is given, and posts them as a form to
 * AppActivity.login_url. The server's JSON reply then drives the SDK report: its "type" of 1 to 5
 * becomes the report type, and getRoleInfo builds a GameRoleParams from the reply's fields for
 * WXinSDK.submitRoleInfo. Any other type submits nothing, and handle itself always returns an
 * empty string at once.
 */
package org.cocos2dx.lua;

import android.util.Log;

import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.wx.fx.core.WXinSDK;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

// 上报角色信息
class HandleReport implements IHandler {
    @Override
    public String handle(AppInterface appInterface, String function, String param, String callback) throws Exception {
        appInterface._activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // param must be a JSON object, or the JSONException is caught at the end and
                    // nothing is sent; missing keys become empty strings through optString.
                    JSONObject json_data =new JSONObject(param);
                    String guildname = json_data.optString("guildname");
                    String create_time = json_data.optString("create_time");
                    String account = json_data.optString("account");
                    String money = json_data.optString("money");
                    String server_real = json_data.optString("server_real");
                    String balance = json_data.optString("balance");
                    String type = json_data.optString("type");
                    String actorid = json_data.optString("actorid");
                    String actorname = json_data.optString("actorname");
                    // Covers both a missing and an empty "actorname", so the server always gets a
                    // name when an account is present.
                    if(actorname.isEmpty()){
                        actorname = account;
                    }
                    String level = json_data.optString("level");
                    String vip_level = json_data.optString("vip_level");
                    String battle_power = json_data.optString("battle_power");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("server_real", server_real);
                    builder.add("account", account);
                    builder.add("actorid", actorid);
                    builder.add("type", type);//决定要上报的节点
                    builder.add("create_time", create_time);
                    builder.add("money", money);
                    builder.add("guildname", guildname);
                    builder.add("balance", balance);
                    builder.add("actorname", actorname);
                    builder.add("level", level);
                    builder.add("vip_level", vip_level);
                    builder.add("battle_power", battle_power);
                    // Every report from this handler carries a fixed os value of "1".
                    builder.add("os", "1");

                    // AppActivity.login_url is a static field read at the moment the runnable
                    // runs.
                    Request request = new Request.Builder()
                            .url(AppActivity.login_url)
                            .post(builder.build())
                            .build();
                    // The callbacks run on OkHttp's background threads, so the SDK submission
                    // below also happens off the UI thread; onFailure only logs.
                    okHttpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.i("oswin","onFailure: .i");
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result = response.body().string();
                            try {
                                // From here on, every role field comes from the server's reply,
                                // not from the original param.
                                JSONObject json_data = new JSONObject(result);

                                //根据服务器上报信息对应的标记位上报
                                String type = json_data.optString("type");
                                // The checks compare one string against different values, so at
                                // most one submission happens per reply. For example, a reply with
                                // "type":"3" calls getRoleInfo(3, ...) once.
                                if (type.equals("1")) {
                                    GameRoleParams roleInfo = getRoleInfo(1,json_data);
                                    WXinSDK.getInstance().submitRoleInfo(AppInterface.getActivity(), roleInfo);

                                }
                                if (type.equals("2")) {
                                    GameRoleParams roleInfo = getRoleInfo(2,json_data);
                                    WXinSDK.getInstance().submitRoleInfo(AppInterface.getActivity(), roleInfo);
                                }
                                if (type.equals("3")) {
                                    GameRoleParams roleInfo = getRoleInfo(3,json_data);
                                    WXinSDK.getInstance().submitRoleInfo(AppInterface.getActivity(), roleInfo);
                                }
                                if (type.equals("4")) {
                                    GameRoleParams roleInfo = getRoleInfo(4,json_data);
                                    WXinSDK.getInstance().submitRoleInfo(AppInterface.getActivity(), roleInfo);
                                }
                                if (type.equals("5")) {
                                    GameRoleParams roleInfo = getRoleInfo(5,json_data);
                                    WXinSDK.getInstance().submitRoleInfo(AppInterface.getActivity(), roleInfo);

                                }

                            } catch (JSONException | NumberFormatException e) {
                                Log.i("sn1", e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
        return "";
    }
    /**
     * Builds a new GameRoleParams from the server's reply, with type used as the report type. It
     * may throw NumberFormatException, which onResponse catches.
     */
    private GameRoleParams getRoleInfo(int type,JSONObject json_data){
        Log.d("type===========",type+"");
        String server_name = json_data.optString("server_name");
        String actorname = json_data.optString("actorname");
        String guildname = json_data.optString("guildname");
        String balance = json_data.optString("balance");
         String create_time = json_data.optString("create_time");
         String actorid = json_data.optString("actorid");
         String level = json_data.optString("level");
         // The server ID is taken from the reply's "num" key, while the request sent it as
         // "server_real".
         String server_real = json_data.optString("num");
         String vip_level = json_data.optString("vip_level");
         String battle_power = json_data.optString("battle_power");
        String money = json_data.optString("money");
        // create_time must be a decimal integer within int range, or parseInt throws
        // NumberFormatException, which onResponse logs, and nothing is reported. Example: "100"
        // becomes 100 + 1451577600 = 1451577700. Any input above 695906047 overflows int and wraps
        // to a negative value.
        int role_create_time = Integer.parseInt(create_time)%Integer.MAX_VALUE+1451577600;
        // A millisecond timestamp taken at build time is used as the level-up time, whatever the
        // reply says.
        long now = System.currentTimeMillis();
        GameRoleParams params = new GameRoleParams();
        params.setReportType(type);
        params.setRoleId(actorid); //设置角色Id
        params.setRoleName(actorname); //设置角色名
        params.setRoleLevel(level); //设置角色等级
        params.setRoleUnionName(guildname); //设置角色公会名称
        params.setServerId(server_real); //设置游戏中的服务器ID
        params.setServerName(server_name); //设置游戏中的服务器名称
        // The server creation time is always sent empty.
        params.setServerCreatedTime(""); //设置服务器创建时间
        params.setBattle_power(battle_power);
        params.setRoleCreateTime(role_create_time);//设置角色创建时的时间戳
        params.setRoleVipLevel(vip_level); //设置角色Vip等级
        params.setRoleUpLevelTime(now); //设置角色等级提升时的时间戳
        // "money" must be numeric text, or parseFloat throws NumberFormatException and nothing is
        // reported.
        params.setRoleBalance(Float.parseFloat(money)); //设置玩家在游戏中的余钱

        return params;

    }
}
