package com.htc.lib3.cpu;

import android.content.Context;

import com.htc.build.HtcBuildInfo;
import com.htc.build.IncompatibleBuildVersionException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Provid CPU setting methods for applications.
 * Applications could set CPU number and frequency by using this class.
 * The example code is as follows:
 * <pre><code>
 *  touchListener = new View.OnTouchListener(){
 *	      public boolean onTouch(View v, MotionEvent event) {
 *	          if (event.getAction() == MotionEvent.ACTION_DOWN)
 *	          {
 *	              try {
 *	                  HtcCpuControl cpuControl = new HtcCpuControl(
 *	                          Activity.this,
 *	                          HtcCpuControl.getCpuMinFreq(),
 *	                          HtcCpuControl.getCpuFreqLow()
 *	                          , "CpuControl");
 *	                  cpuControl.acquire(5000);
 *	              } catch (Exception e) {
 *	                  e.printStackTrace();
 *	                  Log.v("HTC", "Nexception is : "+e);
 *	              }
 *	          }
 *	          return true;
 *	      }
 *	  };
 * </code></pre>
 */
public class HtcCpuControl {

	/**
	 * Handle returned by the power service; stays null if creation failed, which acquire and
	 * release then reject.
	 */
	private Object cpuCtrl;
	
	private static Class powerClass = null;
	private static Field cpuMinFreqField = null;
	private static Field cpuMinNumField = null;
	private static Field cpuFreqLowestField = null;
	private static Field cpuFreqLowField = null;
	private static Field cpuFreqMediumField = null;
	private static Field cpuFreqHighField = null;
	private static Field cpuFreqHighestField = null;
	private static Field cpuNumDualField = null;
	
	private static Method newCpuCtrlMethod = null;
	private static Method acquireMethod = null;
	private static Method releaseMethod = null;
	private static Method cpuWakeMethod = null;
	
	/**
	 * Filled by initReflection from the five CPU_FREQ_* constants; stays all zero if reflection
	 * fails.
	 */
	private static int[] freqLevels = new int[5];

	static {
		// Runs once per class load; every lookup below depends on the fields it sets.
		initReflection();
	}
	
	/**
	 * Create a new instance of CPU setting.
	 *
	 * @param context the context of application
	 * @param cpuNumber the kind of setting, for example HtcCpuControl.getCpuMinFreq() or HtcCpuControl.getCpuMinNum()
	 * @param cpuFreq the frequency of CPU for example HtcCpuControl.getCpuFreqLow(), or HtcCpuControl.getCpuNumDual() for a CPU number setting
	 * @param appTag the tag of application
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public HtcCpuControl(Context context, int cpuNumber, int cpuFreq, String appTag)
	throws IncompatibleBuildVersionException {
		// The power service is reached by its service-name string and used only through
		// reflection.
		Object pm = context.getSystemService("power");
		boolean isErr = false;
		// cpuNumber is a bit mask: the min-frequency bit is tested first, so if both bits are set
		// it is checked as a frequency request.
		if ((cpuNumber&getCpuMinFreq()) == getCpuMinFreq()){
			// Only the five frequency levels read at class load are accepted.
			isErr = !isSupportedFrequency(cpuFreq);
		}
		else if ((cpuNumber&getCpuMinNum()) == getCpuMinNum()){
			// For a CPU-number request, the only accepted value is the dual constant.
			isErr = (cpuFreq != getCpuNumDual());
		}
		else {
			// A mask carrying neither bit is rejected before the service is touched.
			isErr = true;
		}
		if (isErr) {
			throw new IllegalArgumentException();
		}

		Object[] arglist = {Integer.valueOf(cpuNumber),
				Integer.valueOf(cpuFreq), appTag};

		try {
			// The method lookup is cached statically after the first successful construction and
			// reused for every later instance.
			if (newCpuCtrlMethod == null) {
				newCpuCtrlMethod = pm.getClass().getMethod("newHtcCpuCtrl", new Class[] {
						int.class,
						int.class,
						String.class
					});
			}
			// Any failure of the underlying call is reported as an incompatible build, not passed
			// back to the caller.
			cpuCtrl = newCpuCtrlMethod.invoke(pm, arglist);
		} catch (IllegalAccessException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {							
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		} catch (InvocationTargetException e) {							
			throw new IncompatibleBuildVersionException("Method Invoke failed with InvocationTargetException");
		} catch (NoSuchMethodException e) { 
			throw new IncompatibleBuildVersionException();				
		}
		
		// A null result from the service is treated the same as a missing method.
		if(cpuCtrl == null)
			throw new IncompatibleBuildVersionException();
	}

	/**
	 * Get the minimum frequency.
	 *
	 * @return the minimum frequency
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuMinFreq()
	throws IncompatibleBuildVersionException {
		// Both lookups must have succeeded in initReflection; otherwise this build lacks the
		// constant.
		if (cpuMinFreqField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			// The field is static, so the object argument passed to getInt is ignored.
			return cpuMinFreqField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Linear scan over five entries; if initReflection failed, every entry is 0, so only 0 would
	 * match.
	 */
	private boolean isSupportedFrequency(int cpu_freq) {
		boolean isSupported = false;
		for (int freqLevel : freqLevels) {
			if (cpu_freq == freqLevel) {
				isSupported = true;
				break;
			}
		}
		return isSupported;
	}
		
	/**
	 * Get the minimum number of threads of CPU.
	 *
	 * @return the minimum number of threads of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuMinNum()
	throws IncompatibleBuildVersionException {
		// Same guard as getCpuMinFreq: a missing field means the build does not support this.
		if (cpuMinNumField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuMinNumField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Get the lowest frequency of CPU.
	 *
	 * @return the lowest frequency of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuFreqLowest()
	throws IncompatibleBuildVersionException {
		if (cpuFreqLowestField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuFreqLowestField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Get the Low frequency of CPU.
	 *
	 * @return the Low frequency of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuFreqLow()
	throws IncompatibleBuildVersionException {
		if (cpuFreqLowField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuFreqLowField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Get the medium frequency of CPU.
	 *
	 * @return the medium frequency of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuFreqMedium()
	throws IncompatibleBuildVersionException {
		if (cpuFreqMediumField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuFreqMediumField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}

	/**
	 * Get the high frequency of CPU.
	 *
	 * @return the high frequency of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuFreqHigh()
	throws IncompatibleBuildVersionException {
		if (cpuFreqHighField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuFreqHighField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Get the highest frequency of CPU.
	 *
	 * @return the highest frequency of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuFreqHighest()
	throws IncompatibleBuildVersionException {
		if (cpuFreqHighestField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuFreqHighestField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}
	
	/**
	 * Get dual threads of CPU.
	 *
	 * @return dual threads of CPU
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public static int getCpuNumDual()
	throws IncompatibleBuildVersionException {
		if (cpuNumDualField == null || powerClass == null) {
			throw new IncompatibleBuildVersionException();
		}
		try {
			return cpuNumDualField.getInt(powerClass);
		} catch (IllegalAccessException e) {			
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		}
	}

	/**
	 * Runs only when HtcBuildInfo reports a version above 0. Failures are printed and swallowed,
	 * leaving the later fields null, and the getters turn that into
	 * IncompatibleBuildVersionException.
	 */
	private static void initReflection() {
		try {
			if (HtcBuildInfo.getVersion() > 0) {
				// All constants are read from PowerManager by name because they are not in the
				// public SDK.
				powerClass = Class.forName("android.os.PowerManager");
				cpuMinFreqField = powerClass.getDeclaredField("CPU_MIN_FREQ");
				cpuMinNumField = powerClass.getDeclaredField("CPU_MIN_NUM");
				cpuFreqLowestField = powerClass.getDeclaredField("CPU_FREQ_LOWEST");
				cpuFreqLowField = powerClass.getDeclaredField("CPU_FREQ_LOW");
				cpuFreqMediumField = powerClass.getDeclaredField("CPU_FREQ_MEDIUM");
				cpuFreqHighField = powerClass.getDeclaredField("CPU_FREQ_HIGH");
				cpuFreqHighestField = powerClass.getDeclaredField("CPU_FREQ_HIGHEST");
				cpuNumDualField = powerClass.getDeclaredField("CPU_NUM_DUAL");

				// freqLevels order: lowest, low, medium, high, highest.
				freqLevels[0] = cpuFreqLowestField.getInt(powerClass);
				freqLevels[1] = cpuFreqLowField.getInt(powerClass);
				freqLevels[2] = cpuFreqMediumField.getInt(powerClass);
				freqLevels[3] = cpuFreqHighField.getInt(powerClass);
				freqLevels[4] = cpuFreqHighestField.getInt(powerClass);	
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acquire the setting of CPU and keep in for a period of time.
	 *
	 * @param timeout the time of setting to keep
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public void acquire(long timeout)
	throws IncompatibleBuildVersionException {
		// Guards against an instance whose handle was never set.
		if(cpuCtrl == null)
			throw new IncompatibleBuildVersionException();
				
		// The limit is 60 * 1000 = 60000 ms; exactly 60000 passes, 60001 throws. Zero and negative
		// values are not checked here.
		if(timeout > 60 * 1000)	{
			throw new IllegalArgumentException("timout should be smaller than 60 seconds.");
		}
		
		try {			
			if (acquireMethod == null) {
				// Looked up on the runtime class of the first handle, then cached statically for
				// all instances.
				acquireMethod = cpuCtrl.getClass().getMethod("acquire", new Class[] {long.class});
			}
			Object[] arglist = {Long.valueOf(timeout)};
			// The timeout is boxed to Long; invoke unboxes it for the long parameter.
			acquireMethod.invoke(cpuCtrl, arglist);
		} catch (IllegalAccessException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {										
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		} catch (InvocationTargetException e) {										
			throw new IncompatibleBuildVersionException("Method Invoke failed with InvocationTargetException");
		} catch (NoSuchMethodException e) { 
			throw new IncompatibleBuildVersionException();				
		}
	}

	/**
	 * Release the setting of CPU.
	 *
	 * @throws IncompatibleBuildVersionException the incompatible build version exception
	 */
	public void release()
	throws IncompatibleBuildVersionException {
		if(cpuCtrl == null)
			throw new IncompatibleBuildVersionException();
		
		try {
			if (releaseMethod == null) {
				// Cached the same way as acquireMethod; release takes no arguments.
				releaseMethod = cpuCtrl.getClass().getMethod("release", new Class[] {});
			}
			releaseMethod.invoke(cpuCtrl, new Object[]{});
		} catch (IllegalAccessException e) {						
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalAccessException");
		} catch (IllegalArgumentException e) {										
			throw new IncompatibleBuildVersionException("Method Invoke failed with IllegalArgumentException");
		} catch (InvocationTargetException e) {										
			throw new IncompatibleBuildVersionException("Method Invoke failed with InvocationTargetException");
		} catch (NoSuchMethodException e) { 
			throw new IncompatibleBuildVersionException();				
		}
	}
}
