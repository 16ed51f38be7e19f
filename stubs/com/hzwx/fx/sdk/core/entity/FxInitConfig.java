// Plain stand-in for the fx platform's init settings (the plug-in reads none of them).
package com.hzwx.fx.sdk.core.entity;

public class FxInitConfig {
}
