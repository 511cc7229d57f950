/*
 * Loads the rmmobilesdk native library and exposes one native test-string method.
 */
package com.symetia.rmmiddleware;

public class RMMediaSDK {
	static
	{
		System.loadLibrary("rmmobilesdk");
	}
	
	public static native String testMediaString();
}
