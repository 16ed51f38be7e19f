// Plain stand-in for the fx platform's sign-in outcome.
package com.hzwx.fx.sdk.core.entity;

public enum FxResult {
    SUCCESS, FAILURE
}
