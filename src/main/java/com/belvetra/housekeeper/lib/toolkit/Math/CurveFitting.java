/*
 * Samples a smooth curve through points added one by one, for tweened animation. fitBasic repeats
 * the first and last point, slides a four-point window along the padded list and evaluates a cubic
 * for each window. The number of samples per window comes from getMaxStepCount. Points stay in one
 * shared vector until clear is called.
 */
package com.belvetra.housekeeper.lib.toolkit.Math;

import com.lib.toolkit.Graphics.Point;

import java.util.Vector;

/**
 * Class: 补间动画，曲线拟合算法
 */
public final class CurveFitting {

	private Vector<Point> points;

	public CurveFitting() {
		this.points = new Vector<Point>();
	}

	public void addPoint(float x, float y) {
		this.points.add(new Point(x, y, 0));
	}

	public void clear() {
		this.points.clear();
	}

	/**
	 * Returns the live vector, not a copy, so changes made through it affect later fits.
	 */
	public Vector<Point> getPoints() {
		return this.points;
	}

	/**
	 * 样条曲线算法
	 * */
	public Vector<Point> fitBasic() {
		if (this.points.isEmpty()) {
			throw new IllegalArgumentException("can not fitting curve, empty point! please addPoint before this operation!");
			
		}

		float start = 0.0f;
		float end = 0.5f;
		// Each window covers t from 0 up to but not including 0.5, so this delta gives about
		// getMaxStepCount samples per window; for example, 100 steps gives a delta of 0.005.
		float delta = 0.5f / (float) this.getMaxStepCount();
		
		// 位移向量	(t*t*t    t*t    t    1)
		float[][] matrixT = {
			 {0, 0, 0, 1}
		};

		// 常量向量4*4向量
		float[][] matrixConst = {
				{-4, 12, -12, 4},
				{4, -10, 8, -2},
				{-1, 0, 1, 0},
				{0, 1, 0, 0} 
		};

		// 点列向量
		float[][] matrixPoint = {
				{0, 0}, 
				{0, 0},
				{0, 0},
				{0, 0}
		};

		// [1][4]矩阵中间乘积缓冲区
		float[][] matrixTemp = {
				{0, 0, 0, 0}
		};

		// [1][2]矩阵最终乘积缓冲区
		float[][] matrixFinal = {
				{0, 0}
		};
		
		// 点列起始索引
		int pointsIndex = 0;

		// 最终Graph列表
		Vector<Point> finalList = new Vector<Point>();
		
		// 预处理多点采样，禁止合并
		Vector<Point> finalArray = new Vector<Point>();
		
		// 起点
		Point firstPoint = points.firstElement();
		// With n points the padded list holds n+2 entries and so n-1 full windows; window k draws
		// from points[k] to points[k+1].
		Point startPoint = new Point(firstPoint.x, firstPoint.y, 0);
		finalArray.add(startPoint);

		// 中间的Points
		finalArray.addAll(points);
		
		// 终点
		Point lastPoint = points.lastElement();
		Point endPoint = new Point(lastPoint.x, lastPoint.y, 0);
		finalArray.add(endPoint);

		int len = finalArray.size();

		// 遍历数组中的每一个点
		for (Point gpsFixData : finalArray) {
			float tempT = start;

			// 首次为4个点， 每次刷新，头部减一，新增一个尾点
			MathToolkit.resetMatrix(matrixPoint);

			// 遍历点列向量
			int i = pointsIndex;
			for (int j =0 ; j < 4; j++) {
				// Running out of points ends the whole fit here, so a single added point gives no
				// full window and an empty result.
				if(i >= len) return finalList;
				Point p = finalArray.elementAt(i);
				matrixPoint[j][0] = p.x;
				matrixPoint[j][1] = p.y;
				i++;
			}

			// The row T times the constant matrix times the window gives P1 at t=0 and exactly P2
			// at t=0.5, which is the Catmull-Rom spline with u=2t, so neighbouring windows meet.
			while (tempT < end) {
				// 刷新时间向量
				matrixT[0][0] = (float) Math.pow(tempT, 3);
				matrixT[0][1] = (float) Math.pow(tempT, 2);
				matrixT[0][2] = tempT;

				//[1][4] * [4*4] = [1][4]
				MathToolkit.matrixMultyply(matrixTemp, matrixT, matrixConst);

				//[1][4] * [4][2] = [1][2];
				MathToolkit.matrixMultyply(matrixFinal, matrixTemp, matrixPoint);
				Point finalPoint = new Point(matrixFinal[0][0], matrixFinal[0][1], 0);
				finalList.add(finalPoint);
				
				tempT += delta;
			}

			pointsIndex ++;

		}
		
		return finalList;
	}

	// 取得当前笔画的最大点数。
	public int getMaxStepCount() {
		// Returns twice the largest x or y gap between neighbouring points, but at least 100. For
		// example, (0,0),(30,80) gives 160, while (0,0),(10,20) gives 40, which is raised to 100.
		// Fewer than two points gives 100, and points that are all equal give 1, one sample per
		// window.
		int result = 100;
		int count = points.size();
		if (count <= 1)
			return result;

		Point last = null;
		// 最终距离
		int finalDistance = 0;
		int tempIndex = 0;

		last = points.elementAt(tempIndex++);
		while (tempIndex < count) {
			Point gpsFixData = points.elementAt(tempIndex++);

			// 极差即抽样误差
			int xDistance = (int) Math.abs(gpsFixData.x - last.x);
			int yDistance = (int) Math.abs(gpsFixData.y - last.y);
			if (xDistance > finalDistance) {
				finalDistance = xDistance;
			}

			if (yDistance > finalDistance) {
				finalDistance = yDistance;
			}

			last = gpsFixData;
		}

		// 差值乘以2
		finalDistance <<= 1;

		if(finalDistance == 0) 
			return 1;
		
		if (finalDistance < result)
			finalDistance = result;

		return finalDistance;
	}
}
