// Plain stand-in for the fx platform's sign-in result, handed to LoginCallback.
package com.hzwx.fx.sdk.core.entity;

public class FxAuthInfo {
    private final String sessionId;
    private final String userId;
    private final String token;
    private String appKey;
    private String extInfo;
    private String channel;
    private String gameId;
    private String gameSecret;
    private String imei;
    private String oaid;

    public FxAuthInfo(String sessionId, String userId, String token) {
        this.sessionId = sessionId;
        this.userId = userId;
        this.token = token;
    }

    public void setAppKey(String appKey) { this.appKey = appKey; }
    public void setExtInfo(String extInfo) { this.extInfo = extInfo; }
    public void setChannel(String channel) { this.channel = channel; }
    public void setGameId(String gameId) { this.gameId = gameId; }
    public void setGameSecret(String gameSecret) { this.gameSecret = gameSecret; }
    public void setImei(String imei) { this.imei = imei; }
    public void setOaid(String oaid) { this.oaid = oaid; }
}
