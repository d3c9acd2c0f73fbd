/*
 * Extends the platform Spinner so that it paints only a single centred line of text itself: the
 * selected entry, or the prompt in gray when no valid entry is selected. Entries live in the texts
 * array, and the inner TextAdapter reads that array live, so setTexts and the layout or size
 * setters only need notifyDataSetChanged. Each selection call stores currentText before
 * delegating. onMeasure sizes the view from that text through measurePrompt and caches the result
 * in textBounds, which draw reads to place the baseline. Subclasses can hook setup, getCustomView,
 * getCustomDropDownView and getItemHint to change item rendering.
 */
package cn.ixrelia.creprice.basic.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import cn.ixrelia.creprice.R;
import cn.ixrelia.creprice.basic.toolkit.Graphics.DisplayUtil;

public class Spinner extends android.widget.Spinner {

    /**
     * Layout resources inflated for drop-down rows and for the closed item view. The sizes are
     * applied in sp and only when positive, so the default -1 keeps whatever size the layout sets.
     */
    protected int dropdownItemLayout = R.layout.default_spinner_dropdown_item;
    protected int itemLayout = R.layout.default_spinner_item;
    protected int dropDownItemSize = -1;
    protected int itemSize = -1;

    /**
     * Always the TextAdapter installed by init.
     */
    protected TextAdapter adapter;
    /**
     * Entries shown by both the closed view and the drop-down; null makes the adapter report no
     * items.
     */
    protected String[] texts;
    private TextPaint paint;
    /**
     * Text of the selected entry, or null when the selection index fell outside texts; draw and
     * measurePrompt fall back to the prompt when it is null or empty.
     */
    private String currentText;
    private int textSize = 0;
    /**
     * Colour for a real selection; the prompt is always painted 0xff999999, which equals this
     * default.
     */
    private int textColor = 0xff999999;
    /**
     * Width and height of the displayed text in pixels, refreshed by every onMeasure and read by
     * draw.
     */
    private int[] textBounds = new int[]{0, 0};
    /**
     * Copy of the value passed to setMinimumHeight, compared against the raw text height in
     * onMeasure.
     */
    private int minHeight = 0;

    /**
     * init runs first in each constructor so that paint and the TextAdapter exist before any later
     * step uses them.
     */
    public Spinner(Context context) {
        super(context);
        init(context);
        setup(context);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // By this point init has already copied any adapter built by the superclass into texts and
        // swapped in TextAdapter; loadTexts then reads the current adapter's items again.
        loadTexts(context, attrs);
        setup(context);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        loadTexts(context, attrs);
    }

    /**
     * Fills texts from the current adapter only when attributes were given and the adapter is an
     * ArrayAdapter with at least one item. Any exception while reading is printed and leaves texts
     * unchanged.
     */
    private void loadTexts(Context context, AttributeSet attrs) {
        if (attrs == null)
            return;

        SpinnerAdapter _adapter = getAdapter();
        if (_adapter == null || !(_adapter instanceof ArrayAdapter))
            return;

        try {
            @SuppressWarnings("unchecked")
            ArrayAdapter<CharSequence> adapter = (ArrayAdapter<CharSequence>) _adapter;
            int count = adapter.getCount();
            if (count > 0) {
                texts = new String[count];
                for (int i = 0; i < count; i++)
                    texts[i] = adapter.getItem(i).toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns {width, height} of the text that draw will show: currentText if non-empty, else the
     * prompt, else {0, 0}. Width comes from Layout.getDesiredWidth, and height spans the font's
     * top-to-bottom metrics, so it covers ascent plus descent whatever the characters are.
     */
    private int[] measurePrompt() {
        String text = this.getPrompt();
        if (currentText != null && currentText.length() != 0)
            text = currentText;
        if (text == null || text.length() == 0)
            return new int[]{0, 0};

        Paint.FontMetrics metrics = new Paint.FontMetrics();
        paint.getFontMetrics(metrics);
        return new int[]{(int) Layout.getDesiredWidth(text, paint), (int) (metrics.bottom - metrics.top)};
    }

    private void init(Context context) {
        // paint is created only once, with a default size of 16 dp converted to pixels.
        if (paint == null) {
            paint = new TextPaint();
            paint.setAntiAlias(true);
            textSize = DisplayUtil.dpToPx(getContext(), 16);
            paint.setTextSize(textSize);
        }

        // If the superclass already installed an adapter, its items are copied into texts (each
        // cast to String) and it is detached, since TextAdapter serves texts from then on.
        SpinnerAdapter _adapter = getAdapter();
        if (_adapter != null) {
            int count = _adapter.getCount();
            texts = new String[count];
            for (int i = 0; i < count; i++)
                texts[i] = (String) _adapter.getItem(i);
            setAdapter(null);
        }
        adapter = new TextAdapter(context, 0);
        setAdapter(adapter);
        // Selecting position 0 sets currentText to the first entry, or null when texts is empty or
        // null.
        setSelection(0);
    }

    /**
     * Overrides draw without calling super, so only the text is painted. Example: height 100,
     * textBounds[1] 40 and metrics.bottom 8 give a baseline of ((100-40)>>1)+40-8 = 62, so the
     * 40-pixel font box spans 30 to 70 with the descent below the baseline.
     */
    @Override
    public void draw(Canvas canvas) {
        int width = getWidth();
        String text = currentText;
        String hint = this.getPrompt();
        if (text == null || text.length() == 0)
            text = hint;
        if (text != null && text.length() != 0) {
            // Any text equal to the prompt is painted gray, including a selected entry whose text
            // matches the prompt.
            if (text.equals(hint))
                paint.setColor(0xff999999);
            else
                paint.setColor(textColor);

            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics metrics = new Paint.FontMetrics();
            paint.getFontMetrics(metrics);
            int height = getHeight();
            canvas.drawText(text, width >> 1, (int) ((((height - textBounds[1]) >> 1) + textBounds[1]) - metrics.bottom), paint);

        }
    }

    /**
     * Hooks for subclasses: a non-null view returned here replaces the default drop-down row or
     * closed view for that position.
     */
    public View getCustomDropDownView(
            int position, View convertView, ViewGroup parent, String text) {
        return null;
    }

    public View getCustomView(int position, View convertView, ViewGroup parent, String text) {
        return null;
    }

    /**
     * A non-null return replaces the entry text in the closed item view only; drop-down rows still
     * show the entry.
     */
    public String getItemHint(int position) {
        return null;
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * Each measure pass recomputes textBounds from the current text, so the requestLayout calls
     * after changing text, prompt or size are what update the drawn position. Example: for text
     * 120x50, padding 10 on every side and minHeight 60, non-EXACTLY specs give a width of 140 and
     * a height of 60+20 = 80, because minHeight is compared with the text height before padding is
     * added.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specHeight = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingRight = getPaddingRight();

        //计算好文本大小
        textBounds = measurePrompt();

        // In EXACTLY mode the spec size is used as is.
        int width = specWidth;
        int height = specHeight;
        if (widthMode != MeasureSpec.EXACTLY)
            width = textBounds[0] + paddingLeft + paddingRight;

        if (heightMode != MeasureSpec.EXACTLY) {
            if (textBounds[1] < minHeight)
                height = minHeight + paddingTop + paddingBottom;
            else
                height = textBounds[1] + paddingTop + paddingBottom;
        }

        setMeasuredDimension(width, height);
    }

    public void setDropDownItemSize(int dropDownItemSize) {
        this.dropDownItemSize = dropDownItemSize;
        adapter.notifyDataSetChanged();
    }

    public void setDropdownItemLayout(int dropdownItemLayout) {
        this.dropdownItemLayout = dropdownItemLayout;
        adapter.notifyDataSetChanged();
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
        adapter.notifyDataSetChanged();
    }

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Records the value for onMeasure while keeping View's own minimum as well.
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        // A prompt change alters the measured width when no entry is selected, hence the new
        // layout pass.
        super.setPrompt(prompt);
        requestLayout();
    }

    @Override
    public void setPromptId(int promptId) {
        super.setPromptId(promptId);
        requestLayout();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // currentText is set before delegating so it is ready for the next draw; out-of-range
        // positions clear it and the prompt shows instead.
        if (texts != null && position >= 0 && position < texts.length)
            currentText = texts[position];
        else
            currentText = null;

        super.setSelection(position, animate);
    }

    public void setTextColor(int textColor) {
        // Only a redraw is needed because colour does not affect measurement.
        this.textColor = textColor;
        this.postInvalidate();
    }

    //set dp
    public void setTextSize(int textSize) {
        // The argument is in dp and is converted to pixels; size affects textBounds, so a layout
        // pass is requested.
        this.textSize = DisplayUtil.dpToPx(getContext(), textSize);
        paint.setTextSize(this.textSize);
        requestLayout();
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        // Keeps the current selection index but clamps it into the new array: with 3 entries, a
        // selected position 5 shows texts[2], and no selection (-1) shows texts[0]. The
        // superclass's index itself is not changed.
        int position = getSelectedItemPosition();
        if (texts != null && texts.length > 0)
            currentText = texts[Math.max(0, Math.min(position, texts.length - 1))];
        else
            currentText = null;
        adapter.notifyDataSetChanged();
        requestLayout();
    }

    /**
     * Empty hook called at the end of the one- and two-argument constructors, after init.
     */
    protected void setup(Context context) {
    }

    @Override
    public String getPrompt() {
        // Narrows the return type to String so callers can compare it with entry text directly.
        CharSequence prompt = super.getPrompt();
        if (prompt == null)
            return null;
        return prompt.toString();
    }

    @Override
    public void setSelection(int position) {
        // Same rule as the two-argument overload.
        if (texts != null && position >= 0 && position < texts.length)
            currentText = texts[position];
        else
            currentText = null;

        super.setSelection(position);
    }


    /**
     * Serves the outer texts array directly instead of its own list. The resource argument is
     * ignored, and rows are inflated from dropdownItemLayout or itemLayout.
     */
    public class TextAdapter extends ArrayAdapter<String> {

        public TextAdapter(Context context, int resource) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            if (texts == null)
                return 0;
            return texts.length;
        }

        @Override
        public String getItem(int position) {
            // Returns an empty string when texts is null; otherwise it indexes texts directly, so
            // a position outside the array throws.
            if (texts == null)
                return "";
            return texts[position];
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (texts == null)
                return null;

            View customView =
                    getCustomDropDownView(position, convertView, parent, texts[position]);
            if (customView != null)
                return customView;

            TextView textView;
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(dropdownItemLayout, null);
            }

            // The whole inflated row is cast to TextView, so dropdownItemLayout must have a
            // TextView as its root.
            textView = (TextView) convertView;
            textView.setText(texts[position]);
            if (dropDownItemSize > 0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, dropDownItemSize);
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (texts == null) {
                // With no entries, currentText is cleared as well, so draw falls back to the
                // prompt.
                currentText = null;
                return null;
            }

            View customView =
                    getCustomView(position, convertView, parent, texts[position]);
            if (customView != null)
                return customView;

            TextView textView;
            if (convertView == null) {
                LayoutInflater inflater =
                        (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(itemLayout, null);
            }

            // Unlike drop-down rows, the closed view looks up R.id.spinner_textView; if the layout
            // has no such view, the row is returned without text.
            textView = (TextView) convertView.findViewById(R.id.spinner_textView);
            if (textView == null)
                return convertView;

            String hint = getItemHint(position);
            if (hint == null)
                textView.setText(texts[position]);
            else
                textView.setText(hint);

            if (itemSize > 0)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemSize);
            return convertView;
        }
    }
}
