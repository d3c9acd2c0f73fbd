package cn.ixrelia.creprice.trend.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots for sharing: views, lists and scroll views drawn into bitmaps, bitmaps joined one
 * below the other, and saving as JPEG.
 */
public class ImageUtil {

    /** Draws a laid-out view at its current size. */
    public static Bitmap captureView(View view) {
        // createBitmap throws on a 0 width or height. A view not yet laid out gives a 1×1 white
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap getViewBitmap(View view) {
        return captureView(view);
    }

    /** The whole content of the scroll view, not only the visible part. */
    public static Bitmap captureScrollView(ScrollView scrollView) {
        // The height is the sum of the children's heights; the width is the scroll view's own.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * The first maxItems rows of the list's adapter (all rows when maxItems is 0 or less), each
     * row measured at the list's width and drawn one below the other.
     */
    public static Bitmap captureListView(ListView listView, int maxItems) {
        ListAdapter adapter = listView.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // maxItems of 0 or less, or at least the row count, keeps all rows. For example, 30 rows
        // with maxItems 10 gives 10 rows. A null adapter gives 0 rows and a 1×1 white bitmap.
        if (maxItems > 0 && maxItems < count) count = maxItems;
        int width = Math.max(listView.getWidth(), 1);
        View[] rows = new View[count];
        int height = 0;
        for (int i = 0; i < count; i++) {
            // A null convertView makes every row a new view, leaving the rows on screen untouched.
            View row = adapter.getView(i, null, listView);
            // Exact width, unspecified height, so each row takes its natural height. layout is
            // needed before draw, or the row draws at zero size.
            row.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows[i] = row;
            // A divider gap follows every row, the last included. For example, 3 rows of 100 px
            // with 2 px dividers give 306 px. The gaps stay white; no divider is drawn.
            height += row.getMeasuredHeight() + listView.getDividerHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        int top = 0;
        for (View row : rows) {
            canvas.save();
            canvas.translate(0, top);
            row.draw(canvas);
            canvas.restore();
            top += row.getMeasuredHeight() + listView.getDividerHeight();
        }
        return bitmap;
    }

    public static Bitmap getListViewBitmap(ListView listView, int maxItems) {
        return captureListView(listView, maxItems);
    }

    /** top above bottom, as wide as the wider one; a null part is left out. */
    public static Bitmap stitch(Bitmap top, Bitmap bottom) {
        if (top == null) return bottom;
        if (bottom == null) return top;
        // When the widths differ, the narrower part sits at the left with white beside it.
        Bitmap result = Bitmap.createBitmap(Math.max(top.getWidth(), bottom.getWidth()),
                top.getHeight() + bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawBitmap(bottom, 0, top.getHeight(), null);
        return result;
    }

    public static Bitmap mergeBitmap(Bitmap top, Bitmap bottom) {
        return stitch(top, bottom);
    }

    public static Bitmap combineBitmaps(Bitmap top, Bitmap bottom) {
        return stitch(top, bottom);
    }

    public static Bitmap copy(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** On a white background, so transparent parts do not turn black in the JPEG. */
    public static Bitmap processForShare(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    public static void saveBitmap(Bitmap bitmap, File file) throws IOException {
        File dir = file.getParentFile();
        // The mkdirs result is not checked. If the directory cannot be made, opening the stream
        // throws.
        if (dir != null && !dir.exists()) dir.mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            // Quality 90; an existing file is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
