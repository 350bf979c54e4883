/*
 * Defines an abstract NativeLoader subclass whose only member, DEFAULT_MODE, is set to 0.
 */
package app.integrity;

import com.e.a.d.d.NativeLoader;

public abstract class BaseConstants extends NativeLoader {

	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}
}
