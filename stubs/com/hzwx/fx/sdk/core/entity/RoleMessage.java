// Plain stand-in for the role the fx platform hands to reportedData.
package com.hzwx.fx.sdk.core.entity;

public class RoleMessage {
    private final String serverName;
    private final String serverId;
    private final String roleId;
    private final String roleName;
    private final int level;
    private final long battlePower;
    private final String guild;

    public RoleMessage(String serverName, String serverId, String roleId, String roleName,
                       int level, long battlePower, String guild) {
        this.serverName = serverName;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.level = level;
        this.battlePower = battlePower;
        this.guild = guild;
    }

    public String getServerName() { return serverName; }
    public String getServerId() { return serverId; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getLevel() { return level; }
    public long getBattlePower() { return battlePower; }
    public String getGuild() { return guild; }
}
