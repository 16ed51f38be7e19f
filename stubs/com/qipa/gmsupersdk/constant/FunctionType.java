// Plain stand-in for the GM store's windows.
package com.qipa.gmsupersdk.constant;

public enum FunctionType {
    GMStore
}
