// Small replacement for LuaJava, which no registry serves here; the Lua work is LuaJ's.
package org.keplerproject.luajava;

import org.luaj.vm2.LuaValue;

public class LuaObject {
	private final LuaValue value;

	LuaObject(LuaValue value) {
		this.value = value;
	}

	public String getString() {
		return value.isstring() ? value.tojstring() : null;
	}
}
