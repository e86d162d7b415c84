// Stand-in for the Cocos2d-x Lua bridge: no Lua runs here. Each call is printed, and the last value that reached
// each Lua function id or global function name is kept for a caller to read.
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;

/**
 * The engine's bridge methods are native and return an int; these return nothing and only record.
 */
public class Cocos2dxLuaJavaBridge {
	public static final Map<Integer, String> functions = new HashMap<Integer, String>();
	public static final Map<String, String> globals = new HashMap<String, String>();

	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		System.out.println("Lua function " + luaFunctionId + " <- " + value);
		functions.put(luaFunctionId, value);
	}

	public static void callLuaGlobalFunctionWithString(String luaFunctionName, String value) {
		System.out.println("Lua global " + luaFunctionName + " <- " + value);
		globals.put(luaFunctionName, value);
	}

	public static void retainLuaFunction(int luaFunctionId) {
		System.out.println("Lua retain " + luaFunctionId);
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		System.out.println("Lua release " + luaFunctionId);
	}
}
