/*
 * The contract each script function implements; handle may throw any exception, because call
 * catches them all.
 */
package org.cocos2dx.lua;

// 一个 Lua 接口的处理者
interface IHandler {
    String handle(AppInterface appInterface, String function, String param, String callback) throws Exception;
}
