/*
 * Reads /proc/meminfo line by line and reduces it to a used-memory percentage string.
 */
package com.rendario.galabasesdk.base.functions;

import com.rendario.galabasesdk.utils.log.GalaLogManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class GetSystemUsageInfoFunction {

    /**
     * Used memory in whole percent, (MemTotal - MemAvailable) / MemTotal from /proc/meminfo;
     * "" when it cannot be read.
     */
    public static String getUsedPercentValue() {
        long total = 0;
        long available = 0;
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines look like "MemTotal:  3906588 kB", so splitting on whitespace puts the
                // label in parts[0] and the kB count in parts[1].
                String[] parts = line.split("\\s+");
                if ("MemTotal:".equals(parts[0])) {
                    total = Long.parseLong(parts[1]);
                } else if ("MemAvailable:".equals(parts[0])) {
                    available = Long.parseLong(parts[1]);
                }
            }
        } catch (IOException | NumberFormatException e) {
            GalaLogManager.e(e);
        }
        // Integer division truncates: a total of 4000000 with 1500000 available gives
        // 2500000*100/4000000 = 62. Without a MemAvailable line, available stays 0 and the result
        // is 100.
        return total == 0 ? "" : String.valueOf((total - available) * 100 / total);
    }
}
