/*
 * Static helpers for small float, double and int matrices held as two-dimensional arrays: zeroing,
 * printing and multiplying, plus the bounding size of a rotated rectangle. Rows may be null or of
 * different lengths; each helper skips null rows, and the multiply treats missing entries as zero.
 * matrixMultyply reuses a caller's destination array when it is large enough, which lets
 * CurveFitting multiply in a loop without allocating.
 */
package com.belvetra.housekeeper.lib.toolkit.Math;

import java.lang.reflect.Array;

/**
 * Class: 矩阵运算扩展工具库
 */
public final class MathToolkit {
	
	/**
	 * 坐标系转换的基本公式：
	 * x' = x*cos(r) + y*sin(r)
	 * y' = -x*sin(r) + y*cos(r)
	 * 现实世界以右下为正方向，即需要翻转y轴，注意参数conversion
	 * */
	public static int[] getRotatedSize(float width, float height, float angle, boolean conversion) {
		// The angle is in degrees; 90 becomes π/2.
		double r = angle / 180 * Math.PI;

		float y = conversion ? height : -height;
		// Absolute values keep both extents non-negative for any angle; for example, 45 degrees on
		// a 100 by 50 rectangle gives about 106 by 106.
		float x = (float) (Math.abs(width * Math.cos(r)) + Math.abs(y * Math.sin(r)));
		y = (float) (Math.abs(-width * Math.sin(r)) + Math.abs(y * Math.cos(r)));

		// The bounding box of the rotated rectangle, truncated to int. For example, width 100,
		// height 50 and angle 90 give {50, 100}.
		return new int[] { (int) Math.abs(x), (int) Math.abs(y) };

	}
	
	/**
	 * Zeroes every element in place; a null matrix or null row is skipped, and rows of any length
	 * are handled.
	 */
	public static void resetMatrix(double[][] matrix) {
		if (matrix == null)
			return;
		int len1 = matrix.length;
		for(int i = 0; i < len1; i++) {
			double[] temp = matrix[i];
			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					temp[j] = 0.0;
				}
			}
		}

	}

	/**
	 * Float counterpart; fitBasic calls it to clear the point window before each refill.
	 */
	public static void resetMatrix(float[][] matrix) {
		if (matrix == null)
			return;

		int len1 = matrix.length;
		for(int i = 0; i < len1; i++) {
			float[] temp = matrix[i];
			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					temp[j] = 0f;
				}
			}
		}

	}

	public static void resetMatrix(int[][] matrix) {
		if (matrix == null)
			return;

		int len1 = matrix.length;
		for(int i = 0; i < len1; i++) {
			int[] temp = matrix[i];
			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					temp[j] = 0;
				}
			}
		}

	}

	/**
	 * Writes rows as bracketed lists with a comma and space after every element, so {{1,2}} gives
	 * "[[1.0, 2.0, ]]"; a null row prints "[]", and a null matrix gives "[]".
	 */
	public static String printMatrix(float[][] matrix) {
		if (matrix == null)
			return "[]";

		StringBuffer sb = new StringBuffer();
		int len1 = matrix.length;
		
		sb.append("[");
		for(int i = 0; i < len1; i++) {
			float[] temp = matrix[i];
			sb.append("[");
			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					sb.append(Float.toString(temp[j]) + ", ");
				}
			}
			sb.append("]");
		}
		sb.append("]");
		
		return sb.toString();
	}

	public static String printMatrix(double[][] matrix) {
		if (matrix == null)
			return "[]";

		StringBuffer sb = new StringBuffer();
		int len1 = matrix.length;
		
		sb.append("[");
		for(int i = 0; i < len1; i++) {
			double[] temp = matrix[i];
			sb.append("[");
			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					sb.append(Double.toString(temp[j]) + ", ");
				}
			}
			sb.append("]");
		}
		sb.append("]");
		
		return sb.toString();
	}

	public static String printMatrix(int[][] matrix) {
		if (matrix == null)
			return "[]";

		StringBuffer sb = new StringBuffer();
		int len1 = matrix.length;
		
		sb.append("[");
		for(int i = 0; i < len1; i++) {
			int[] temp = matrix[i];
			sb.append("[");

			if(temp != null) {
				int len2 = temp.length;
				for(int j = 0; j < len2; j++) {
					sb.append(temp[j] + ", ");
				}
			}
			sb.append("]");
		}
		sb.append("]");
		
		return sb.toString();
	}

	/**
	 * 矩阵乘法; A * B = C; <br>
	 * 动态数据大小兼容; <br>
	 * 非标准矩阵兼容; <br>
	 * */
	public static float[][] matrixMultyply(float[][] dest, float[][] matrix1, float[][] matrix2) {

		/* 阵列第一维 N[M] */
		int length_row = matrix1.length;

		/* 阵列第二维 N[M] */
		int length_col = 0;
		// The result width is the longest row of matrix2, so shorter or null rows act as if padded
		// with zeros.
		for (float[] row : matrix2) {
			if (row != null && row.length > length_col)
				length_col = row.length;
		}

		int row = length_row;
		int col = length_col;

		// dest is replaced by a new row-by-col array when it is null or has too few rows, so
		// callers must use the returned array rather than assume their own was filled.
		if (dest == null || dest.length < row) {
			int[] dims = { row, col };
			dest = (float[][]) Array.newInstance(float.class, dims);
		}

		int len_temp;
		int len_temp_dest;
		// 矩阵乘法：m * n < n * p = mp
		int i = 0, j = 0, k = 0;
		/* row_1 = N2；colume1 or row_2 = N1；colume2 */
		for (i = 0; i < row; i++) {

			float[] temp = matrix1[i];
			float[] temp_dest = dest[i];

			// A null or short dest row is replaced and stored in dest.
			if (temp_dest == null || temp_dest.length < col) {
				temp_dest = new float[col];
				dest[i] = temp_dest;
			}

			len_temp_dest = temp_dest.length;

			for (j = 0; j < col; j++) {
				float temp_data = 0f;
				len_temp = temp.length;
				// Entries missing from matrix2, whether past its rows, in null rows or beyond a
				// short row, count as zero. For example, {{1,2}} times {{3},{4,5}} has col 2 and
				// gives 1*3+2*4=11, then 2*5=10 because matrix2[0][1] is missing, so {{11,10}}.
				for (k = 0; k < len_temp; k++) {
					if (k < matrix2.length && matrix2[k] != null && j < matrix2[k].length) {
						temp_data += temp[k] * matrix2[k][j];
					}

				}
				dest[i][j] = temp_data;
			}

			// Columns of a wider dest row past col are zeroed, so no stale values remain from
			// earlier use.
			for (; j < len_temp_dest; j++) {
				dest[i][j] = 0;
			}

		}

		// 剩余行清零
		for (; i < dest.length; i++) {
			float[] temp = dest[i];
			if (temp != null) {
				len_temp = temp.length;
				for (j = 0; j < len_temp; j++) {
					temp[j] = 0;
				}
			}
		}

		return dest;
	}

	/**
	 * Integer counterpart of the float multiply with the same shape rules; products and sums use
	 * int arithmetic and wrap on overflow.
	 */
	public static int[][] matrixMultyply(int[][] dest, int[][] matrix1, int[][] matrix2) {

		/* 阵列第一维 N[M] */
		int length_row = matrix1.length;

		/* 阵列第二维 N[M] */
		int length_col = 0;
		for (int[] row : matrix2) {
			if (row != null && row.length > length_col)
				length_col = row.length;
		}

		int row = length_row;
		int col = length_col;

		if (dest == null || dest.length < row) {
			int[] dims = { row, col };
			dest = (int[][]) Array.newInstance(int.class, dims);
		}

		int len_temp;
		int len_temp_dest;
		// 矩阵乘法：m * n < n * p = mp
		int i = 0, j = 0, k = 0;
		/* row_1 = N2；colume1 or row_2 = N1；colume2 */
		for (i = 0; i < row; i++) {

			int[] temp = matrix1[i];
			int[] temp_dest = dest[i];

			if (temp_dest == null || temp_dest.length < col) {
				temp_dest = new int[col];
				dest[i] = temp_dest;
			}

			len_temp_dest = temp_dest.length;

			for (j = 0; j < col; j++) {
				int temp_data = 0;
				len_temp = temp.length;
				for (k = 0; k < len_temp; k++) {
					if (k < matrix2.length && matrix2[k] != null && j < matrix2[k].length) {
						temp_data += temp[k] * matrix2[k][j];
					}

				}
				dest[i][j] = temp_data;
			}

			for (; j < len_temp_dest; j++) {
				dest[i][j] = 0;
			}

		}

		// 剩余行清零
		for (; i < dest.length; i++) {
			int[] temp = dest[i];
			if (temp != null) {
				len_temp = temp.length;
				for (j = 0; j < len_temp; j++) {
					temp[j] = 0;
				}
			}
		}

		return dest;
	}

}
