// Plain stand-in for the order the fx platform hands to pay; the fee is in fen.
package com.hzwx.fx.sdk.core.entity;

public class PlatformPayParams {
    private final int totalFee;
    private final String cpTradeNo;
    private final String productId;
    private final String product;
    private final String appRoleId;
    private final String appRoleName;
    private final String serverId;
    private final String serverName;

    public PlatformPayParams(int totalFee, String cpTradeNo, String productId, String product,
                             String appRoleId, String appRoleName, String serverId, String serverName) {
        this.totalFee = totalFee;
        this.cpTradeNo = cpTradeNo;
        this.productId = productId;
        this.product = product;
        this.appRoleId = appRoleId;
        this.appRoleName = appRoleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public int getTotalFee() { return totalFee; }
    public String getCpTradeNo() { return cpTradeNo; }
    public String getProductId() { return productId; }
    public String getProduct() { return product; }
    public String getAppRoleId() { return appRoleId; }
    public String getAppRoleName() { return appRoleName; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
}
