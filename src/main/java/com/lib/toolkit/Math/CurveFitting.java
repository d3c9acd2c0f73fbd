/*
 * Builds a smooth polyline through a list of control points. Points are collected with addPoint,
 * and fitBasic pads the list with a copy of each end point, slides a four-point window along it,
 * and samples a cubic row vector times the fixed 4×4 basis times the window's coordinates, using
 * MathToolkit's multiply. getMaxStepCount sets the sample density from the largest coordinate gap
 * between neighbouring points. The control points persist across calls until clear is called.
 */
package com.lib.toolkit.Math;

import com.lib.toolkit.Graphics.Point;

import java.util.Vector;

/**
 * 曲线拟合类<br/>
 * 注意：该曲线拟合类采用Hermite曲线算法
 * 
 * */
public final class CurveFitting {
	
	private Vector<Point> points = new Vector<Point>();
	
	/**
	 * 添加控制点
	 * @param x 点的X坐标
	 * @param y 点的Y坐标
	 */
	public void addPoint(float x, float y) {
		points.add(new Point(x, y, 0f));
	}
	
	/**
	 * 清除所有添加的控制点
	 */
	public void clear() {
		points.clear();
	}
	
	/**
	 * 获取当前的控制点数组
	 * @return 控制点数组列表
	 */
	public Vector<Point> getPoints() {
		// Returns the live vector, so changes the caller makes to it alter later fits.
		return points;
	}
	
	/**
	 * 基本的曲线拟合算法
	 * @return 按照一定步骤构建后的控制点数组，该控制点数组可以认为是一个形成平滑曲线的控制点集
	 * @throws IllegalArgumentException: 非法参数异常，这里指在没有添加任何控制点的时候调用该方法
	 */
	public Vector<Point> fitBasic() {
		if(points.isEmpty())
			throw new IllegalArgumentException("can not fitting curve, empty point! please addPoint before this operation!");
		
		float t = 0.0f;
		float step_begin = 0.0f;
		float step_end = 1.0f / 2;
		// Each window is sampled over t from 0 up to but not including 1/2; at t=0 the product
		// yields the window's second point and at t=1/2 its third, so each window traces the span
		// between its two middle points and the next window starts where it stops.
		float step = (step_end - step_begin) / getMaxStepCount();
		float[][] matrixT = new float[][] {{0f, 0f, 0f, 1f}};
		
		float[][] matrix = new float[][]{
				{-4, 12, -12, 4},
				{4, -10, 8, -2},
				{-1, 0, 1, 0},
				{0, 1, 0, 0}};
		
		float[][] matrixPxy = new float[][]{{0f, 0f}, {0f, 0f}, {0f, 0f}, {0f, 0f}};
		
		float[][] matrixTemp = new float[][] {{0f, 0f, 0f, 0f}};
		
		float[][] matrixResult = new float[][]{{0f, 0f}};
		Vector<Point> result = new Vector<Point>();
		int i_from = 0;
		int i_to = 0;
		
		// 首尾各重复一次端点，使曲线经过首尾控制点
		Vector<Point> buffers = new Vector<Point>();
		Point point = null;
		
		point = points.firstElement();
		buffers.add(new Point(point.x, point.y, 0));
		buffers.addAll(points);
		
		point = points.lastElement();
		buffers.add(new Point(point.x, point.y, 0));
		
		int max = buffers.size();
		
		for(Point p : buffers) {
			t = step_begin;
			MathToolkit.resetMatrix(matrixPxy);
			
			i_to = i_from;
			for(int i=0; i<4; i++) {
				// With n control points the padded list holds n+2, so n-1 windows fit before this
				// return; a single point gives an empty result.
				if(i_to >= max)
					return result;
				p = buffers.elementAt(i_to);
				matrixPxy[i][0] = p.x;
				matrixPxy[i][1] = p.y;
				i_to ++;
			}
			
			while(t < step_end) {
				matrixT[0][0] = (float) Math.pow(t, 3);
				matrixT[0][1] = (float) Math.pow(t, 2);
				matrixT[0][2] = t;
				
				MathToolkit.matrixMultyply(matrixTemp, matrixT, matrix);
				MathToolkit.matrixMultyply(matrixResult, matrixTemp, matrixPxy);
				
				result.add(new Point(matrixResult[0][0], matrixResult[0][1], 0));
				t += step;
			}
			
			i_from ++;
		}
		
		return result;
	}
	
	/**
	 * 获取曲线拟合所估计得到的最大步数
	 * @return 估算出的步数
	 * */
	public int getMaxStepCount() {
		Point p1, p2;
		int dist_x = 0,
			dist_y = 0,
			max = 0,
			result = 100;
				
		int size = points.size();
		if(size <= 1)
			return result;
		
		int from = 0,
			to = from + 1;
		
		p1 = points.elementAt(from);
		
		while(to < size) {
			p2 = points.elementAt(to);
			dist_x = (int) Math.abs(p2.x - p1.x);
			dist_y = (int) Math.abs(p2.y - p1.y);
			
			if(dist_x > max)
				max = dist_x;
				
			if(dist_y > max)
				max = dist_y;
			
			from = to ++;
			p1 = p2;
		}
		
		// Example: gaps of 30 and 80 give 160 steps; largest gaps under 50 fall back to 100, and
		// gaps that all truncate to 0 give 1.
		max <<= 1;
		if(max == 0)
			return 1;
		if(max < result)
			return result;
		
		return max;
	}
}
