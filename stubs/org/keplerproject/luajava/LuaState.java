// Small replacement for LuaJava, which no registry serves here: C Lua's stack over LuaJ.
package org.keplerproject.luajava;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaError;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.Varargs;
import org.luaj.vm2.lib.jse.JsePlatform;

import java.util.ArrayList;
import java.util.List;

public class LuaState {
	public static final int LUA_GLOBALSINDEX = -10002;
	private final List<LuaValue> stack = new ArrayList<LuaValue>();
	private Globals globals = new Globals();

	public void openLibs() {
		// In C Lua, luaL_openlibs adds the libraries to the existing globals; this stub replaces
		// the globals table, so globals set earlier are lost.
		globals = JsePlatform.standardGlobals();
	}

	/** 0, or with the message pushed 3 for a syntax and 1 for a runtime error. */
	public int LdoString(String chunk) {
		int code = 3;
		try {
			LuaValue function = globals.load(chunk);
			code = 1;
			// Values the chunk returns are dropped, whereas luaL_dostring in C Lua leaves them on
			// the stack.
			function.call();
			return 0;
		} catch (LuaError e) {
			stack.add(LuaValue.valueOf(e.getMessage()));
			return code;
		}
	}

	private LuaValue get(int index) {
		if (index == LUA_GLOBALSINDEX)
			return globals;
		// The stub reads pseudo-indices other than LUA_GLOBALSINDEX as stack offsets, and an index
		// past the stack throws IndexOutOfBoundsException.
		return stack.get(index < 0 ? stack.size() + index : index - 1);
	}

	public String toString(int index) {
		return new LuaObject(get(index)).getString();
	}

	public void getField(int index, String key) {
		stack.add(get(index).get(key));
	}

	public void pushString(String s) {
		stack.add(LuaValue.valueOf(s));
	}

	public void call(int nargs, int nresults) {
		List<LuaValue> called = stack.subList(stack.size() - nargs - 1, stack.size());
		LuaValue function = called.get(0);
		LuaValue[] args = called.subList(1, called.size()).toArray(new LuaValue[nargs]);
		called.clear();
		Varargs results = function.invoke(args);
		// A negative nresults such as LUA_MULTRET pushes no results here, whereas lua_call in C
		// Lua pushes all of them.
		for (int i = 1; i <= nresults; i++)
			stack.add(results.arg(i));
	}

	public void pop(int n) {
		stack.subList(stack.size() - n, stack.size()).clear();
	}

	public void setField(int index, String key) {
		LuaValue table = get(index);
		table.set(key, stack.remove(stack.size() - 1));
	}

	public LuaObject getLuaObject(String globalName) {
		return new LuaObject(globals.get(globalName));
	}

	public void close() {
		// This only empties the stack and leaves the globals loaded, whereas lua_close frees the
		// whole state.
		stack.clear();
	}
}
