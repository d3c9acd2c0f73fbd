/*
 * Static helpers for small 2-D numeric arrays stored as arrays of rows: the bounding size of a
 * rotated rectangle, zeroing in place, text formatting and multiplication. Each helper comes in
 * float, double or int variants (multiply only in float and int) that share the same logic. The
 * multiply writes into a caller-supplied destination when it is large enough, which lets
 * CurveFitting reuse its buffers on every sample.
 */
package com.lib.toolkit.Math;

import java.lang.reflect.Array;

public final class MathToolkit {
	
	/**
	 * Converts degrees to radians and returns the width and height, truncated toward zero to int,
	 * of the axis-aligned box that holds the rectangle after rotation.
	 */
	public static int[] getRotatedSize(float width, float height, float degree, boolean isForwardYAxis) {
		double radian = (degree / 180f) * Math.PI;
		float new_width,
				new_height;
		
		if(isForwardYAxis == false)
			height = -height;
		
		// The size is the bounding box of the rotated rectangle.
		// Example: 100 x 50 at 90 degrees with forward Y gives {50, 100}.
		new_width = (float)(Math.abs(width * Math.cos(radian)) + Math.abs(height * Math.sin(radian)));
		new_height = (float)(Math.abs((0 - width) * Math.sin(radian)) + Math.abs(height * Math.cos(radian)));
		
		return new int[]{(int) Math.abs(new_width), (int) Math.abs(new_height)};
	}
	
	/**
	 * Sets every element to zero in place; a null matrix or null row is skipped, and rows may
	 * differ in length; the float and int versions below behave the same.
	 */
	public static void resetMatrix(double[][] src) {
		if(src != null) {
			int len = src.length;
			double[] buffer_row;
			int len_row = 0;
			
			for(int r=0; r<len; r++) {
				buffer_row = src[r];
				if(buffer_row != null) {
					len_row = buffer_row.length;
					for(int c=0; c<len_row; c++) {
						buffer_row[c] = 0;
					}
				}
			}
		}
	}
	
	public static void resetMatrix(float[][] src) {
		if(src != null) {
			int len = src.length;
			float[] buffer_row;
			int len_row = 0;
			
			for(int r=0; r<len; r++) {
				buffer_row = src[r];
				if(buffer_row != null) {
					len_row = buffer_row.length;
					for(int c=0; c<len_row; c++) {
						buffer_row[c] = 0f;
					}
				}
			}
		}
	}
	
	public static void resetMatrix(int[][] src) {
		if(src != null) {
			int len = src.length;
			int[] buffer_row;
			int len_row = 0;
			
			for(int r=0; r<len; r++) {
				buffer_row = src[r];
				if(buffer_row != null) {
					len_row = buffer_row.length;
					for(int c=0; c<len_row; c++) {
						buffer_row[c] = 0;
					}
				}
			}
		}
	}
	
	/**
	 * Formats as nested brackets with every element followed by a comma and space and nothing
	 * between rows, so {{1,2},{3}} gives [[1.0, 2.0, ][3.0, ]]; a null matrix gives [] and a null
	 * row prints as [] inside.
	 */
	public static String printMatrix(float[][] src) {
		if(src != null) {
			StringBuffer buffer = new StringBuffer();
			int len_r = src.length;
			float[] row;
			int len_row;
			
			buffer.append("[");
			for(int r=0; r<len_r; r++) {
				row = src[r];
				buffer.append("[");
				if(row != null) {
					len_row = row.length;
					for(int c=0; c<len_row; c++) {
						buffer.append("" + Float.toString(row[c]) + ", ");
					}
				}
				buffer.append("]");
			}
			buffer.append("]");
			
			return buffer.toString();
		}
		else {
			return "[]";
		}
	}
	
	public static String printMatrix(double[][] src) {
		if(src != null) {
			StringBuffer buffer = new StringBuffer();
			int len_r = src.length;
			double[] row;
			int len_row;
			
			buffer.append("[");
			for(int r=0; r<len_r; r++) {
				row = src[r];
				buffer.append("[");
				if(row != null) {
					len_row = row.length;
					for(int c=0; c<len_row; c++) {
						buffer.append("" + Double.toString(row[c]) + ", ");
					}
				}
				buffer.append("]");
			}
			buffer.append("]");
			
			return buffer.toString();
		}
		else {
			return "[]";
		}
	}
	
	public static String printMatrix(int[][] src) {
		if(src != null) {
			StringBuffer buffer = new StringBuffer();
			int len_r = src.length;
			int[] row;
			int len_row;
			
			buffer.append("[");
			for(int r=0; r<len_r; r++) {
				row = src[r];
				buffer.append("[");
				if(row != null) {
					len_row = row.length;
					for(int c=0; c<len_row; c++) {
						buffer.append("" + row[c] + ", ");
					}
				}
				buffer.append("]");
			}
			buffer.append("]");
			
			return buffer.toString();
		}
		else {
			return "[]";
		}
	}
	
	/**
	 * Computes src1 times src2; the column count is the longest row of src2, and any entry missing
	 * from src2 (null row, short row, or k past its last row) counts as zero. For a 1×4 by 4×4
	 * product, output entry j is the sum over k of src1[0][k]*src2[k][j].
	 */
	public static float[][] matrixMultyply(float[][] dest, float[][] src1, float[][] src2) {
		int length_row = src1.length;
		int length_row2 = src2.length;
		int length_col = 0;
		float[][] result = dest;
		float[] buffer_1r,
				buffer_2r;
		float[] buffer_dest = null;
		float buffer_value = 0f;
		
		for(int i=0; i<length_row2; i++) {
			buffer_2r = src2[i];
			if(buffer_2r != null && buffer_2r.length > length_col)
				length_col = buffer_2r.length;
		}
		
		// dest is reused only when it has at least as many rows as src1; otherwise a new
		// length_row × length_col array is made, so callers must use the returned array rather
		// than dest.
		if(result == null || result.length < length_row)
			result = (float[][]) Array.newInstance(float.class, new int[]{length_row, length_col});
		
		for(int i=0; i<length_row; i++) {
			buffer_1r = src1[i];
			buffer_dest = result[i];
			// Rows too short for the product are replaced, so a reused dest may gain new row
			// arrays.
			if(buffer_dest == null || buffer_dest.length < length_col) {
				buffer_dest = new float[length_col];
				result[i] = buffer_dest;
			}
			int length_dest_row = buffer_dest.length;
			
			for(int j=0; j<length_col; j++) {
				buffer_value = 0f;
				int len = buffer_1r.length;
				for(int k=0; k<len; k++) {
					if(k < src2.length) {
						buffer_2r = src2[k];
						if(buffer_2r != null && j < buffer_2r.length)
							buffer_value += buffer_1r[k] * buffer_2r[j];
					}
				}
				result[i][j] = buffer_value;
			}
			
			// Zeroes the columns past the product width in longer dest rows, so values from an
			// earlier, wider product do not remain.
			for(int j=length_col; j<length_dest_row; j++) {
				dest[i][j] = 0;
			}
		}
		
		// Rows of dest beyond src1's row count are zeroed too, so the whole returned array holds
		// only the product.
		for(int i=length_row; i<result.length; i++) {
			buffer_1r = result[i];
			if(buffer_1r != null) {
				int len = buffer_1r.length;
				for(int j=0; j<len; j++)
					buffer_1r[j] = 0f;
			}
		}
		return result;
	}
	
	/**
	 * Same algorithm in int arithmetic; sums that exceed the int range wrap around as Java int
	 * overflow does.
	 */
	public static int[][] matrixMultyply(int[][] dest, int[][] src1, int[][] src2) {
		int length_row = src1.length;
		int length_row2 = src2.length;
		int length_col = 0;
		int[][] result = dest;
		int[] buffer_1r,
				buffer_2r;
		int[] buffer_dest = null;
		int buffer_value = 0;
		
		for(int i=0; i<length_row2; i++) {
			buffer_2r = src2[i];
			if(buffer_2r != null && buffer_2r.length > length_col)
				length_col = buffer_2r.length;
		}
		
		if(result == null || result.length < length_row)
			result = (int[][]) Array.newInstance(int.class, new int[]{length_row, length_col});
		
		for(int i=0; i<length_row; i++) {
			buffer_1r = src1[i];
			buffer_dest = result[i];
			if(buffer_dest == null || buffer_dest.length < length_col) {
				buffer_dest = new int[length_col];
				result[i] = buffer_dest;
			}
			int length_dest_row = buffer_dest.length;
			
			for(int j=0; j<length_col; j++) {
				buffer_value = 0;
				int len = buffer_1r.length;
				for(int k=0; k<len; k++) {
					if(k < src2.length) {
						buffer_2r = src2[k];
						if(buffer_2r != null && j < buffer_2r.length)
							buffer_value += buffer_1r[k] * buffer_2r[j];
					}
				}
				result[i][j] = buffer_value;
			}
			
			for(int j=length_col; j<length_dest_row; j++) {
				dest[i][j] = 0;
			}
		}
		
		for(int i=length_row; i<result.length; i++) {
			buffer_1r = result[i];
			if(buffer_1r != null) {
				int len = buffer_1r.length;
				for(int j=0; j<len; j++)
					buffer_1r[j] = 0;
			}
		}
		return result;
	}
	
}
