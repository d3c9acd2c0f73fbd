/*
 * Fills a small triangle on each draw, using fixed pixel coordinates from the view's top-left
 * corner, whatever the view's size.
 */
package cn.ixrelia.fytpersonal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SanJiao extends View {
    public SanJiao(Context context) {
        super(context);
    }

    public SanJiao(android.content.Context context,
                   android.util.AttributeSet attrs) {

        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 创建画笔
        Paint p = new Paint();

        p.setColor(0xccafd1e5);// 设置一种颜色

        // The points (0,0), (40,0) and (20,17) give a triangle 40px wide and 17px tall that points
        // down. The colour's high byte 0xcc makes it partly transparent.
        Path path = new Path();

        path.moveTo(0, 0);// 此点为多边形的起点

        path.lineTo(40, 0);

        path.lineTo(20, 17);

        path.close(); // 使这些点构成封闭的多边形

        canvas.drawPath(path, p);
    }

}
