package com.prinonia.http.util;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

/**
 * 硬件相关工具类
 */
public class HardwareUtil {
    /**
     * Cached after the first successful read. A failed read leaves this false, so the next call
     * reads the directory again.
     */
    private static boolean sHasInitCpuCoreCount = false; // 是否已经初始化过CPU核心数
    private static int sCpuCoreCount = 1; // CPU核心数
    /**
     * Each core appears here as an entry named cpu0, cpu1 and so on.
     */
    private static final String CPU_INFO_CORE_COUNT_FILE_PATH = "/sys/devices/system/cpu/"; // Cpu信息核数文件路径


    /**
     * Gets cpu core count.
     *
     * @return the cpu core count
     */
    public static int getCpuCoreCount() {
        if (sHasInitCpuCoreCount) {
            return sCpuCoreCount;
        } else {
            // If listFiles fails or returns null, the catch returns the current value without
            // caching it. Before any successful read that value is 1.
            try {
                // Get directory containing CPU info
                File dir = new File(CPU_INFO_CORE_COUNT_FILE_PATH);
                // Filter to only list the devices we care about
                File[] files = dir.listFiles(new CpuFilter());
                // Return the number of cores (virtual CPU devices)
                sCpuCoreCount = files.length;
            } catch (Throwable e) {
                return sCpuCoreCount;
            }
            // 读取到的核数为0时,这里返回最少1核
            if (sCpuCoreCount < 1) {
                sCpuCoreCount = 1;
            }
            sHasInitCpuCoreCount = true;
            return sCpuCoreCount;
        }
    }

    /**
     * Pattern.matches must match the whole name, so cpu0 to cpu7 count as 8. Names such as cpufreq
     * or cpuidle are not counted.
     */
    private final static class CpuFilter implements FileFilter {
        @Override
        public boolean accept(File pathname) {
            // Check if filename is "cpu", followed by one or more digits
            boolean isCpuCore = false;
            try {
                isCpuCore = Pattern.matches("cpu[0-9]+", pathname.getName());
            } catch (Throwable e) {
            }
            return isCpuCore;
        }
    }
}
