// Plain stand-in for the fx platform's report kinds.
package com.hzwx.fx.sdk.core.entity;

public enum Report {
    ENTER_GAME, CREATE_ROLE, CREATE_ROLE_PAGE, UPGRADE_LEVEL, SERVER_PAGE
}
