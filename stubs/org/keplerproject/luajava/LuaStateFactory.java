// Small replacement for LuaJava, which no registry serves here; the Lua work is LuaJ's.
package org.keplerproject.luajava;

public class LuaStateFactory {
	public static LuaState newLuaState() {
		return new LuaState();
	}
}
