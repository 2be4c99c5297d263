package com.htc.lib3.vmruntime;

import android.util.Log;

import com.htc.build.HtcBuildInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * VmRuntimeHelper to let the application able control operation of GC
 * for optimizing the performance of application as below,
 * <p>Disable GC when application doing some operations usually will call GC.</p>
 * <p>Disable GC when continuous cost block of memory during onCreate of Activity,
 * re-enable them after initialized.</p>
 *
 * In short, this utility helps user to control GC and avoid GC during some situation.
 *
 */
public class VmRuntimeHelper {

	/**
	 * Both methods and the runtime instance stay null on builds without them. Callers then only
	 * log and do nothing.
	 */
	private static Method disableGcInRangeMethod = null;
	private static Method restoreGcMethod = null;
	private static Object vmRuntime;

	static {
		initReflection();
	}

	private static void initReflection() {
		try {
			if( HtcBuildInfo.getVersion() > 0 ) {
				Class runtimeClass = Class.forName("dalvik.system.VMRuntime");
				disableGcInRangeMethod = runtimeClass.getMethod( "disableGcInRange", new Class[] {long.class} );
				restoreGcMethod = runtimeClass.getMethod( "restoreGc", new Class[] {boolean.class} );
				// getRuntime is static, so the argument passed to invoke is ignored; the returned
				// singleton is stored.
				vmRuntime = runtimeClass.getMethod( "getRuntime", new Class[] {} ).invoke( runtimeClass );
			}
		} catch ( ClassNotFoundException e ) {
			e.printStackTrace();
		} catch ( NoSuchMethodException e ) {
			e.printStackTrace();
		} catch ( IllegalArgumentException e ) {
			e.printStackTrace();
		} catch ( IllegalAccessException e ) {
			e.printStackTrace();
		} catch ( InvocationTargetException e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Disable the operation of garbage collection
	 * in the duration (milliseconds)
	 *
	 * @param duration the duration of GC disabled
	 */
	public static void disableGcInRange( long duration ){

		// If unsupported, this only logs and returns; it never throws.
		if( disableGcInRangeMethod != null && vmRuntime != null ) {
			// Autoboxed to Long to match the long parameter.
			Object[] arglist = { duration };
			try {
				// Failures of the underlying call are silently ignored, so the caller cannot tell
				// whether GC was disabled.
				disableGcInRangeMethod.invoke( vmRuntime, arglist );
			} catch ( InvocationTargetException e ) {
			} catch ( IllegalAccessException  e ) {
			}
		} else
			Log.d( "HtcVMRuntime", "[VMRuntime] not supported function" );
	}

	/**
	 * Re-enable the operation of garbage collection
	 *
	 * @param force force to re-enable GC
	 * @return true to re-enable GC, else return false.
	 */
	public static boolean restoreGc( boolean force ){

		// Stays false when unsupported or when the call fails.
		boolean success = false;
		if( restoreGcMethod != null && vmRuntime != null ) {
			Object[] arglist = { force };
			Boolean result;
			try {
				// Unboxing assumes the method returns a non-null Boolean.
				result = (Boolean)restoreGcMethod.invoke( vmRuntime, arglist );
				success = result.booleanValue();
			} catch ( InvocationTargetException e ) {
			} catch ( IllegalAccessException  e ) {
			}
		} else
			Log.d( "HtcVMRuntime", "[VMRuntime] not supported function" );

		return success;
	}
}
