/*
 * Draws a row of page indicator dots, one per page, with the current page in the selected color.
 * onDraw splits the padded width evenly into dot diameters and gaps. The diameter is capped by the
 * padded height and raised to a minimum. When that minimum overflows the row, the gaps are shrunk
 * so every dot still fits. Setters convert dip to pixels and request a redraw.
 */
package com.lib.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lib.toolkit.Graphics.GraphicsToolkit;

/**
 * 页面指示圆点控件 
 * 
 * 
 */

public class MyIndexView extends View {
	private int currentIdx = 0;
	private int totalPage = 0;
	private int color_unsel = 0xFFB8B8B8;
	private int color_sel=0xFF375D84;
	private boolean isHorizontalCenter = true; // 是否绘制在横向中心点
	public int space = 0;  // 间隔（像素）
	/**
	 * Lower bound on the dot diameter in pixels, despite the name; it also serves as the least
	 * usable height.
	 */
	private int minRadius = 0;  // 最小尺寸（像素）
	private Paint paint=new Paint();	
	
	public MyIndexView(Context context) {
		super(context);
		space = GraphicsToolkit.dipToPix(getContext(), 6);
		minRadius = GraphicsToolkit.dipToPix(getContext(), 3);
		paint.setAntiAlias(true);
	}

	public MyIndexView(Context context, AttributeSet attrs) {
		super(context, attrs);
		space = GraphicsToolkit.dipToPix(getContext(), 6);
		minRadius = GraphicsToolkit.dipToPix(getContext(), 3);
		paint.setAntiAlias(true);
	}

	public MyIndexView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		space = GraphicsToolkit.dipToPix(getContext(), 6);
		minRadius = GraphicsToolkit.dipToPix(getContext(), 3);
		paint.setAntiAlias(true);
	}

	/**
	 * 设置最小半径值
	 * 
	 * @param radiusDip 半径 dip
	 */
	public void setMinRadius(int radiusDip) {
		// Negative input falls back to 1 dip rather than 0.
		if (radiusDip >= 0) {
			minRadius = GraphicsToolkit.dipToPix(getContext(), radiusDip);
		} else {
			minRadius = GraphicsToolkit.dipToPix(getContext(), 1);
		}
		postInvalidate();
	}

	/**
	 * 设置点之间的间距
	 * 
	 * @param spaceDip 间距 dip
	 */
	public void setSpace(int spaceDip) {
		this.space = GraphicsToolkit.dipToPix(getContext(), spaceDip);
		// Keeps the gap at least one pixel even for 0 or negative dip.
		if (space < 1) {
			space = 1;
		}
		postInvalidate();
	}

	public void setPointColor(int colorSel, int colorUnsel) {
		this.color_sel = colorSel;
		this.color_unsel = colorUnsel;
		postInvalidate();
	}

	/**
	 * 设置页面数据
	 * 
	 * @param current 当前页索引
	 * @param total 总页数
	 */
	public void setPageInfo(int current, int total) {
		// Redraws only on a change; an index outside 0..total-1 leaves every dot unselected.
		if (currentIdx != current || total != totalPage) {
			currentIdx = current;
			totalPage = total;
			postInvalidate();
		}
	}
	
	/**绘制点的坐标是否设置为在横向的中心
	 * 
	 * @param enable
	 */
	public void enableDrawWithHorizontalCenter(boolean enable) {
		if (isHorizontalCenter != enable) {
			isHorizontalCenter = enable;
			postInvalidate();
		}
	}

	/**
	 * 绘制函数，绘制一排圆点
	 * 
	 * 说明：控件自动将页数平均分配。空间对点高度和点之间的距离始终设置正确，居中显示，
	 * 但当控件宽不足以显示全部点时，设置距离值自动减少地保证都显示完整
	 * 
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		Drawable background = getBackground();
		if (background != null) {//背景颜色
			background.setBounds(0, 0, w, h);
			background.draw(canvas);
		}
		// With no pages, only the background is drawn.
		if (totalPage > 0) {
			int pt = getPaddingTop();
			int pl = getPaddingLeft();
			int pr = getPaddingRight();
			int pb = getPaddingBottom();
			// Local copy, so shrinking the gap for a crowded row leaves the configured spacing
			// untouched.
			int space = this.space;
			// 计算每个点的直径
			int radius = ((w - pl - pr) - (totalPage - 1) * space)/ totalPage;
			int fullh = (h - pt - pb);
			boolean isOutRange = false;
			if (fullh < minRadius) {
				fullh = minRadius;
			}
			// A share below the minimum is raised to it and marks the row as crowded; otherwise
			// only the height cap applies.
			if (radius < minRadius) {
				isOutRange = true;
				radius = minRadius;
			} else {
				if (radius > fullh) {
					radius = fullh;
				}
			}
			if (isOutRange && totalPage > 1) {
				// Crowded rows spread the dots over the whole view width. w = 50 with 10 dots of 6
				// gives (50 - 60) / 9 = -1, so the gap becomes 0 and the dots touch.
				space = ((w - totalPage * radius) / (totalPage - 1));
				if (space < 0) {
					space = 0;
				}
			}
			// 计算中心点
			int radiusHN = radius>>1;
			int cy = h >> 1;
			int cx = radiusHN + pl;
			if (isHorizontalCenter) {
				// Centering splits the leftover width: the 200 / 5 / 20 / 12 example leaves (200 -
				// 100 - 48) / 2 = 26, so the first center is at 36 and each next one is 32
				// further.
				cx = ((w - pl - pr) - (totalPage * radius) - (totalPage - 1) * space) >> 1;
				cx += radiusHN + pl;
			}
			// 计算绘图坐标,并绘制
			for (int i = 0; i < totalPage; i++) {
				if (i == currentIdx) {
					paint.setColor(color_sel);
				} else {
					paint.setColor(color_unsel);
				}
				canvas.drawCircle(cx, cy, radiusHN, paint);
				cx += radius + space;
			}
		}		
	}
	
}
