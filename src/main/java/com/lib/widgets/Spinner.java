/*
 * A drop-down that keeps its entries as a plain String array and paints only the selected text, or
 * the prompt, centered in its own box. Construction swaps any adapter already present for an inner
 * ItemAdapter that reads the shared texts array. setTexts, setSelection and the size and layout
 * setters therefore work by updating fields and notifying that one adapter. currentText is set
 * from texts by setSelection and setTexts, and both onMeasure and draw size and paint from it,
 * falling back to the prompt. Subclasses can hook in through onInit and the three methods that
 * return null.
 */
package com.lib.widgets;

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

import com.lib.R;
import com.lib.toolkit.Graphics.DensityUtils;

public class Spinner extends android.widget.Spinner {
    /**
     * Adapter that ignores its own storage and answers from the outer texts array, so it stays in
     * step with setTexts without being rebuilt.
     */
    public class ItemAdapter extends ArrayAdapter<String> {
        public ItemAdapter(Context context, int resource) {
            super(context, 0);
        }

        public String getItem(int position) {
            if (texts == null) return "";
            return texts[position];
        }

        public int getCount() {
            if (texts == null) return 0;
            return texts.length;
        }

        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (texts == null) return null;
            // A non-null view from the subclass hook wins; otherwise the root of the dropdown
            // layout is cast to TextView, so that layout must be a TextView.
            View view = Spinner.this.customDropDownView(position, convertView, parent, texts[position]);
            if (view != null) return view;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(Spinner.this.dropdownItemLayout, null);
            }
            TextView view2 = (TextView) convertView;
            view2.setText(texts[position]);
            int size = Spinner.this.dropDownItemSize;
            // The default -1 keeps the layout's own text size; a positive value is applied in sp.
            if (size > 0) {
                view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            return convertView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (texts == null) {
                // Clearing currentText here makes draw fall back to the prompt.
                currentText = null;
                return null;
            }

            View view = Spinner.this.customItemView(position, convertView, parent, texts[position]);
            if (view != null) return view;

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(Spinner.this.itemLayout, null);
            }
            // Unlike the dropdown row, the item layout is searched for R.id.text, and without it
            // the row is returned untouched.
            TextView view2 = (TextView) convertView.findViewById(R.id.text);
            if (view2 == null) return convertView;
            // A non-null getItemText result replaces the entry in this row only; texts and
            // currentText keep the original string.
            String itemText = Spinner.this.getItemText(position);
            if (itemText == null) {
                view2.setText(texts[position]);
            } else {
                view2.setText(itemText);
            }
            int size = Spinner.this.itemSize;
            if (size > 0) {
                view2.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
            return convertView;
        }
    }

    protected int dropdownItemLayout = R.layout.spinneritem_dropdown;
    protected int itemLayout = R.layout.spinneritem;
    protected int dropDownItemSize = -1;
    protected int itemSize = -1;
    protected String[] texts;
    protected ItemAdapter adapter;
    private int textSize = 0;
    /**
     * Color for a selected entry; any text equal to the prompt is painted in the fixed gray
     * instead.
     */
    private int textColor = 0xff999999;
    /**
     * Width and height of the last measured text, written by onMeasure and reused by draw to place
     * the baseline.
     */
    private int[] textBounds = new int[] {0, 0};
    private TextPaint textPaint;
    private String currentText;
    private int minHeight = 0;

    public Spinner(Context context) {
        super(context);
        initView(context);
        onInit(context);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Runs after initView, so the adapter read back here is ItemAdapter and the copy comes
        // from texts itself.
        loadTexts(context, attrs);
        onInit(context);
    }

    public Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        loadTexts(context, attrs);
    }

    protected void onInit(Context context) {}

    public View customItemView(int position, View convertView, ViewGroup parent, String text) {return null;}

    public View customDropDownView(int position, View convertView, ViewGroup parent, String text) {return null;}

    public String getItemText(int position) {return null;}

    private void loadTexts(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        SpinnerAdapter adapter = getAdapter();
        if (adapter == null) return;
        // Items are copied through toString so CharSequence entries also work; any exception while
        // copying is only printed.
        if (!(adapter instanceof ArrayAdapter)) return;

        try {
            @SuppressWarnings("unchecked")
            ArrayAdapter<CharSequence> temp = (ArrayAdapter<CharSequence>) adapter;
            int count = temp.getCount();
            if (count > 0) {
                texts = new String[count];
                for (int i = 0;i < count;i++)
                    texts[i] = temp.getItem(i).toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDropDownItemSize(int value) {
        dropDownItemSize = value;
        adapter.notifyDataSetChanged();
    }

    public void setDropdownItemLayout(int layout) {
        dropdownItemLayout = layout;
        adapter.notifyDataSetChanged();
    }

    public void setItemLayout(int layout) {
        itemLayout = layout;
        adapter.notifyDataSetChanged();
    }

    public void setItemSize(int value) {
        itemSize = value;
        adapter.notifyDataSetChanged();
    }

    private void initView(Context context) {
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textSize = DensityUtils.dp2px(getContext(), 16.0f);
            textPaint.setTextSize(textSize);
        }

        // An adapter already present when this runs has its items cast to String and copied before
        // it is detached.
        SpinnerAdapter adapter = getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            texts = new String[count];
            for (int i = 0;i < count;i++) {
                texts[i] = (String) adapter.getItem(i);
            }
            setAdapter(null);
        }

        // setSelection(0) also sets currentText to the first entry, or to null when there are
        // none.
        setAdapter(this.adapter = new ItemAdapter(context, 0));
        setSelection(0);
    }

    private int[] measureText() {
        String text = this.getPrompt();
        if ((this.currentText != null) && (this.currentText.length() != 0))
            text = this.currentText;
        if ((text == null) || (text.length() == 0))
            return new int[] {0, 0};
        Paint.FontMetrics fm = new Paint.FontMetrics();
        this.textPaint.getFontMetrics(fm);
        float width = (int) Layout.getDesiredWidth(text, this.textPaint);
        int tw = (int) width;
        // Height spans the full font box, bottom minus top, not just the glyphs of this string.
        int th = (int) (fm.bottom - fm.top);
        return new int[]{tw, th};
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Kept locally because onMeasure reads it when the height is not fixed.
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wms = MeasureSpec.getMode(widthMeasureSpec);
        int hms = MeasureSpec.getMode(heightMeasureSpec);
        int wmsz = MeasureSpec.getSize(widthMeasureSpec);
        int hmsz = MeasureSpec.getSize(heightMeasureSpec);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int paddingRight = getPaddingRight();

        textBounds = measureText();
        // Unless the parent fixes a size, width is padding plus text width, and height is padding
        // plus the larger of text height and minHeight. With 8px padding, a 20px text and a
        // minHeight of 48, the height is 8+48+8=64.
        if (wms != MeasureSpec.EXACTLY) {
            wmsz = paddingLeft + textBounds[0] + paddingRight;
        }

        if (hms != MeasureSpec.EXACTLY) {
            if (textBounds[1] < minHeight) {
                hmsz = paddingTop + minHeight + paddingBottom;
            } else {
                hmsz = paddingTop + textBounds[1] + paddingBottom;
            }
        }

        setMeasuredDimension(wmsz, hmsz);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw is not called, so the text below is all this view paints.
        int width = getWidth();

        String text = this.currentText;
        String prompt = this.getPrompt();
        if ((text == null) || (text.length() == 0))
            text = prompt;

        if ((text != null) && (text.length() != 0)) {
            if (text.equals(prompt))
                textPaint.setColor(0xff999999);
            else
                textPaint.setColor(textColor);
            textPaint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = new Paint.FontMetrics();
            textPaint.getFontMetrics(fm);
            int cellHeight = getHeight();
            // Centers the text box vertically and sets the baseline fm.bottom above the box's
            // bottom. For a 60px view, 20px text and fm.bottom of 4, the baseline is 20+20-4=36.
            // Horizontally the text is centered on width/2.
            int y = (int) (((cellHeight - textBounds[1]) >> 1) + textBounds[1] - fm.bottom);
            canvas.drawText(text, width >> 1, y, textPaint);
        }
    }

    public String getCurrentText() {
        return this.currentText;
    }

    @Override
    public String getPrompt() {
        CharSequence text = super.getPrompt();
        if (text == null) return null;
        return text.toString();
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        super.setPrompt(prompt);
        // The prompt can change the measured size when nothing is selected, so a new layout is
        // requested.
        this.requestLayout();
    }

    @Override
    public void setPromptId(int promptId) {
        super.setPromptId(promptId);
        this.requestLayout();
    }

    @Override
    public void setSelection(int position) {
        // A missing texts array or an out-of-range position clears currentText so the prompt
        // shows; the position is still passed to the superclass.
        if ((texts == null) || (position < 0) || (position >= texts.length))
            this.currentText = null;
        else
            this.currentText = texts[position];
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position, boolean animate) {
        if ((texts == null) || (position < 0) || (position >= texts.length))
            this.currentText = null;
        else
            this.currentText = texts[position];
        super.setSelection(position, animate);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        this.postInvalidate();
    }

    /**
     * The size is converted from dp to pixels, and layout is requested because the measured size
     * follows the text size.
     */
    public void setTextSize(int sizeInDP) {
        this.textSize = DensityUtils.dp2px(getContext(), sizeInDP);
        this.textPaint.setTextSize(this.textSize);
        this.requestLayout();
    }

    public void setTexts(String[] texts) {
        this.texts = texts;
        int position = getSelectedItemPosition();
        if ((texts == null) || (texts.length == 0))
            this.currentText = null;
        else
            this.currentText = texts[Math.max(0, Math.min(position, texts.length - 1))];
        this.adapter.notifyDataSetChanged();
        this.requestLayout();
    }
}
