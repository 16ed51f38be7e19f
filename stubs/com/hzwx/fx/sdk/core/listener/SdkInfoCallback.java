// Plain stand-in for a fx platform callback that nothing here calls.
package com.hzwx.fx.sdk.core.listener;

public interface SdkInfoCallback {
}
