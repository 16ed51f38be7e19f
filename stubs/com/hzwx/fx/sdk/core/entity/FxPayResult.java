// Plain stand-in for the fx platform's payment outcome.
package com.hzwx.fx.sdk.core.entity;

public enum FxPayResult {
    SUCCESS, FAILURE
}
