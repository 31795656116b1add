/*
 * Formats a byte count as text in the largest binary unit (1024 steps) that the size reaches, with
 * up to two decimals.
 */
package www.jaioshi.com.utils;

import java.text.DecimalFormat;

public class StringUtils {

    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;

    /**
     * 转换文件大小
     * @param size 单位byte
     * @return "num KB | num GB | ..."
     */
    public static String bytesToHuman(final long size) {
        final long[] dividers = new long[]{T, G, M, K, 1};
        final String[] units = new String[]{"TB", "GB", "MB", "KB", "B"};
        String sizeText = null;
        // Zero and negative sizes all give "0 B".
        if (size < 1) {
            sizeText = "0 " + units[units.length-1];
        }
        else {
            // Dividers run from largest to smallest, so the first one the size reaches picks the
            // unit. For example, 1536 first reaches K and gives 1.5 KB.
            for (int i=0; i<dividers.length; i++) {
                final long divider = dividers[i];
                if (size >= divider) {
                    sizeText = format(size, divider, units[i]);
                    break;
                }
            }
        }
        return sizeText;
    }

    private static String format(final long size, final long divider, final String unit) {
        double result = divider > 1 ? (double) size / (double) divider : (double) size;
        // "#.##" drops trailing zeros, so 2048 gives "2 KB", and 1100 gives "1.07 KB".
        return new DecimalFormat("#.##").format(result) + " " + unit;
    }
}
