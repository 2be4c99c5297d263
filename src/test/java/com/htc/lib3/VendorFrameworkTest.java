/*
 * Checks both helpers where the vendor framework is absent, as under Robolectric. CPU control
 * refuses with IncompatibleBuildVersionException, and GC control has nothing it can report.
 */
package com.htc.lib3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.htc.build.IncompatibleBuildVersionException;
import com.htc.lib3.cpu.HtcCpuControl;
import com.htc.lib3.vmruntime.VmRuntimeHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Both helpers on a device without the vendor framework. */
@RunWith(RobolectricTestRunner.class)
public class VendorFrameworkTest {
    @Test
    public void cpuControlReportsAnIncompatibleBuild() {
        // The static query and the constructor both throw, so no instance can be made.
        assertThrows(IncompatibleBuildVersionException.class, HtcCpuControl::getCpuFreqLow);
        assertThrows(IncompatibleBuildVersionException.class,
                () -> new HtcCpuControl(RuntimeEnvironment.getApplication(), 1, 1, "test"));
    }

    @Test
    public void gcControlIsUnsupported() {
        // disableGcInRange returns normally, and restoreGc then reports false.
        VmRuntimeHelper.disableGcInRange(1000);
        assertFalse(VmRuntimeHelper.restoreGc(true));
    }
}
