/*
 * Static matrix and geometry helpers. getRotatedSize returns the bounding box of a rotated
 * rectangle. resetMatrix zeroes a matrix in place. printMatrix formats a matrix as text.
 * matrixMultyply multiplies into a result array it reuses when that array is large enough.
 * CurveFitting relies on the float versions: it zeroes and fills the same small arrays for every
 * sample instead of allocating new ones. The multiply treats missing or short rows as zeros, so
 * ragged arrays are accepted.
 */
package com.manager.lib.toolkit.Math;

import java.lang.reflect.Array;

/**
 * 逻辑数学模型的数学矩阵工具包
 */
public final class MathToolkit {

    /**
     * 获取指定宽高角度的矩形旋转后的实际大小
     */
    public static int[] getRotatedSize(float width, float height, float angle, boolean isInvert) {
        // The angle is given in degrees. isInvert chooses the sign of height before rotating,
        // which the absolute values below make no difference to.
        double rad = angle / 180F * Math.PI;

        if (!isInvert) height = -height;
        // Each axis extent is the sum of both edge vectors' absolute projections onto that axis.
        float nx = (float) (Math.abs(width * Math.cos(rad)) + Math.abs(height * Math.sin(rad)));
        float ny = (float) (Math.abs(-width * Math.sin(rad)) + Math.abs(height * Math.cos(rad)));

        // The bounding box of the rotated rectangle; a 10x10 square at 45° gives {14, 14}.
        return new int[]{(int) Math.abs(nx), (int) Math.abs(ny)};
    }

    /**
     * 重置矩阵值 （不改变矩阵对象）
     */
    public static void resetMatrix(double[][] matrix) {
        // A null matrix or null rows are skipped; elements are set to 0 in place, so callers can
        // keep using the same arrays.
        if (matrix == null) return;
        for (double[] line : matrix) {
            if (line == null) continue;
            for (int n = 0, len = line.length; n < len; n++)
                line[n] = 0;
        }
    }

    /**
     * 重置矩阵值 （不改变矩阵对象）
     */
    public static void resetMatrix(float[][] matrix) {
        if (matrix == null) return;
        for (float[] line : matrix) {
            if (line == null) continue;
            for (int n = 0, len = line.length; n < len; n++)
                line[n] = 0;
        }
    }

    /**
     * 重置矩阵值 （不改变矩阵对象）
     */
    public static void resetMatrix(int[][] matrix) {
        if (matrix == null) return;
        for (int[] line : matrix) {
            if (line == null) continue;
            for (int n = 0, len = line.length; n < len; n++)
                line[n] = 0;
        }
    }

    /**
     * 输出矩阵的字符串
     */
    public static String printMatrix(float[][] matrix) {
        // Every element is followed by ", ", including the last; rows have no separator and a null
        // row prints []: {{1,2},{3}} gives [[1.0, 2.0, ][3.0, ]].
        if (matrix == null) return "[]";

        StringBuffer str = new StringBuffer();
        int len = matrix.length;

        str.append("[");
        for (int n = 0; n < len; n++) {
            float[] line = matrix[n];

            str.append("[");
            if (line != null) {
                for (int m = 0, mlen = line.length; m < mlen; m++) {
                    str.append(Float.toString(line[m]) + ", ");
                }
            }
            str.append("]");
        }

        return str.append("]").toString();
    }

    /**
     * 输出矩阵的字符串
     */
    public static String printMatrix(double[][] matrix) {
        if (matrix == null) return "[]";

        StringBuffer str = new StringBuffer();
        int len = matrix.length;

        str.append("[");
        for (int n = 0; n < len; n++) {
            double[] line = matrix[n];

            str.append("[");
            if (line != null) {
                for (int m = 0, mlen = line.length; m < mlen; m++) {
                    str.append(Double.toString(line[m]) + ", ");
                }
            }
            str.append("]");
        }

        return str.append("]").toString();
    }

    /**
     * 输出矩阵的字符串
     */
    public static String printMatrix(int[][] matrix) {
        // Same layout without decimals: {{1,2}} gives [[1, 2, ]].
        if (matrix == null) return "[]";

        StringBuffer str = new StringBuffer();
        int len = matrix.length;

        str.append("[");
        for (int n = 0; n < len; n++) {
            int[] line = matrix[n];

            str.append("[");
            if (line != null) {
                for (int m = 0, mlen = line.length; m < mlen; m++) {
                    str.append(line[m] + ", ");
                }
            }
            str.append("]");
        }

        return str.append("]").toString();
    }

    /**
     * 矩阵相乘
     */
    public static float[][] matrixMultyply(float[][] result, float[][] first, float[][] second) {
        // n is the length of the longest row of second, which fixes the column count; null rows
        // there are ignored.
        int m = first.length, n = 0;
        for (float[] aSecond : second) {
            if (aSecond == null) continue;
            if (aSecond.length > n) n = aSecond.length;
        }

        // result is reused only if it has at least m rows; otherwise a new m×n array is made, so
        // callers must use the return value.
        if (result == null || result.length < m)
            result = (float[][]) Array.newInstance(float.class, m, n);

        for (int i = 0; i < m; i++) {
            float[] srcTmp = first[i];
            float[] rstTmp = result[i];

            // A null or too short row is replaced and stored in result.
            if (rstTmp == null || rstTmp.length < n)
                result[i] = rstTmp = new float[n];

            int stmp, tmp = rstTmp.length;
            for (int j = 0; j < n; j++) {
                float temp = 0.0F;
                stmp = srcTmp.length;
                for (int k = 0; k < stmp; k++) {
                    // A missing entry in second (a row past its end, a null row, or a short row)
                    // counts as 0; for example, a 1×4 row times a 4×2 matrix gives one row of two
                    // sums.
                    if (k >= second.length) continue;
                    float[] tm2 = second[k];
                    if (tm2 == null || j >= tm2.length) continue;
                    temp += srcTmp[k] * tm2[j];
                }
                result[i][j] = temp;
            }
            // Columns past n in a reused row, and rows past m, are zeroed so values from an
            // earlier, larger product do not remain.
            for (int k = n; k < tmp; k++)
                result[i][k] = 0;
        }
        for (int k = m, tmp = result.length; k < tmp; k++) {
            float[] rstTmp = result[k];
            if (rstTmp == null) continue;
            for (int l = 0, len = rstTmp.length; l < len; l++) {
                rstTmp[l] = 0.0F;
            }
        }

        return result;
    }

    /**
     * 矩阵相乘
     */
    public static int[][] matrixMultyply(int[][] result, int[][] first, int[][] second) {
        // Follows the same rules as the float version, but sums use int arithmetic, so totals
        // beyond the int range wrap around without error.
        int m = first.length, n = 0;
        for (int[] aSecond : second) {
            if (aSecond == null) continue;
            if (aSecond.length > n) n = aSecond.length;
        }

        if (result == null || result.length < m)
            result = (int[][]) Array.newInstance(int.class, m, n);

        for (int i = 0; i < m; i++) {
            int[] srcTmp = first[i];
            int[] rstTmp = result[i];

            if (rstTmp == null || rstTmp.length < n)
                result[i] = rstTmp = new int[n];

            int stmp, tmp = rstTmp.length;
            for (int j = 0; j < n; j++) {
                int temp = 0;
                stmp = srcTmp.length;
                for (int k = 0; k < stmp; k++) {
                    if (k >= second.length) continue;
                    int[] tm2 = second[k];
                    if (tm2 == null || j >= tm2.length) continue;
                    temp += srcTmp[k] * tm2[j];
                }
                result[i][j] = temp;
            }
            for (int k = n; k < tmp; k++)
                result[i][k] = 0;
        }
        for (int k = m, tmp = result.length; k < tmp; k++) {
            int[] rstTmp = result[k];
            if (rstTmp == null) continue;
            for (int l = 0, len = rstTmp.length; l < len; l++) {
                rstTmp[l] = 0;
            }
        }

        return result;
    }
}
