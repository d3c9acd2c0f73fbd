/*
 * Collects 2D points and builds a denser point list from them. fitBasic pads the list by repeating
 * the first and last point. It then slides a window of four consecutive points along the padded
 * list. For each window it evaluates the row vector [t³, t², t, 1] times the fixed matrix M times
 * the window's coordinates, for t from 0 up to 0.5. getMaxStepCount sets how finely t is sampled,
 * based on the spacing of the input points.
 */
package com.manager.lib.toolkit.Math;

import com.manager.lib.toolkit.Graphics.Point;

import java.util.Vector;

/**
 * 曲线的拟合算法
 */
public final class CurveFitting {
	
	/**
	 * getPoints returns this same vector, so changes made through it affect later fits.
	 */
	private Vector<Point> points = new Vector<Point>();
	
	/**
	 * 添加点
	 */
	public void addPoint(float x, float y){
		Point p = new Point(x, y, 0.0F);		
		this.points.add(p);
	}
	
	/**
	 * 清空点
	 */
	public void clear(){
		this.points.clear();
	}
	
	/**
	 * 获取所有点
	 */
	public Vector<Point> getPoints(){
		return this.points;
	}
	
	/**
	 * 基础曲线 曲线上的点绝对经过原始点
	 * 
	 * @return 返回拟合后的点集
	 */
	public Vector<Point> fitBasic(){
		if(points.isEmpty())
			throw new IllegalArgumentException(
			"can not fitting curve, empty point! please addPoint before this operation!");
		
		// getMaxStepCount gives the number of samples per window; for example 100 gives a step of
		// 0.005, so t runs from 0 to about 0.495.
		final float step = 0.5f / this.getMaxStepCount();//计算每一 t的步幅
		
		final float[][] F = {{0,0,0,1}}; //参数矩阵
        final float[][] M = {{-4F,  12F, -12F, 4F},
                       		 { 4F, -10F,   8F,-2F},
                       		 {-1F,   0F,   1F, 0F},
                       		 { 0F,   1F,   0F, 0F}};
        final float[][] G = {{0,0}, {0,0}, {0,0}, {0,0}};
        final float[][] T = {{0,0,0,0}};
        final float[][] temp = {{0,0}};
		
		Vector<Point> result = new Vector<Point>();
		Vector<Point> tmpPnts = new Vector<Point>();

		// The end points are repeated at both ends, so A,B,C becomes A,A,B,C,C.
		Point frst = points.firstElement();
		tmpPnts.add(new Point(frst.x, frst.y, 0.0F));
		tmpPnts.addAll(this.points);
		frst = points.lastElement();
		tmpPnts.add(new Point(frst.x, frst.y, 0.0F));
		
		Point pt;
		int size = tmpPnts.size();
		int tick = 0;
		for(Point p : tmpPnts){
			MathToolkit.resetMatrix(G);
			
			int k = tick;
			for(int n = 0; n < 4; n++){
				// Reaching past the end stops the whole fit: five padded points give windows
				// starting at 0 and 1 only, and a single point (padded to three) returns an empty
				// result.
				if(k >= size) return result;
				pt = tmpPnts.elementAt(k);
				for(int m = 0; m < 2; m++){
					G[n][m] = m == 0 ? pt.x : pt.y;
				}
				k++;
			}
			
			for(float t = 0; t < 0.5f; t += step){
				F[0][0] = (float)Math.pow(t, 3);
				F[0][1] = (float)Math.pow(t, 2);
				F[0][2] = t;
				
				MathToolkit.matrixMultyply(T, F, M);
				MathToolkit.matrixMultyply(temp, T, G);
				
				pt = new Point(temp[0][0], temp[0][1], 0.0F);
				result.add(pt);
			}
			
			tick ++;
		}
		
		return result;
	}
	
	/**
	 * 获取两个点中的最大偏移数量
	 */
	public int getMaxStepCount(){
		int max = 0;
		int size = points.size();
		if(size <= 1) return 100;
		Point fst = points.elementAt(0);
		Point snd;
		
		for(int n = 1; n < size; n++){
			if(this.points.size() < n) continue;
			snd = this.points.elementAt(n);
			int disx = (int)Math.abs(snd.x - fst.x);
			int disy = (int)Math.abs(snd.y - fst.y);
			
			if(disx > max) max = disx;
			
			if(disy > max) max = disy;
			
			fst = snd;			
		}
		
		// The largest axis gap between neighbouring points is doubled and raised to at least 100:
		// gaps of 30 give 100 and gaps of 80 give 160, while all-equal points give 1, which is one
		// sample per window.
		max = max << 1;
		if(max == 0) return 1;		
		if(max < 100) return 100;
		
		return max;
	}
}
