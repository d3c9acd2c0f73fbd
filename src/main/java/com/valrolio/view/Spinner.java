/*
 * Base for the app's drop-down pickers. It keeps its own String array of rows, serves them through
 * the inner ItemAdapter, and paints the current row's text itself, centred in the view, without
 * calling the platform draw. Rows come from setTexts or from an adapter the platform constructor
 * built from layout entries. Each setSelection overload and setTexts keeps currentText in step
 * with the chosen row. onMeasure sizes the view from that text, or from the prompt when there is
 * none, and caches the bounds that draw uses to place the baseline. Subclasses adjust rows through
 * getItemHint, getCustomDropDownView and getCustomItemView.
 */
package com.valrolio.view;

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

import com.valrolio.R;
import com.ixlezo.util.Util;

@SuppressWarnings("unused")
public class Spinner extends android.widget.Spinner {
    /**
     * Assigned only in initAdapter; the setters below call notifyDataSetChanged on it, so they
     * rely on a constructor having run.
     */
    protected ItemAdapter adapter;
    protected int dropdownLayout = R.layout.spinneritem_dropdown;
    protected int itemLayout = R.layout.spinneritem;
    /**
     * Sizes in sp for drop-down and selected rows; -1, or any value of 0 or less, keeps the
     * layout's own size.
     */
    protected int dropDownSize = -1;
    protected int itemSize = -1;
    /**
     * Row labels indexed by position, kept by reference; null makes the adapter report zero rows.
     */
    protected String[] items;
    /**
     * Label of the selected row, or null when the position is outside items; draw and measureText
     * fall back to the prompt when it is null or empty.
     */
    private String currentText;
    private TextPaint textPaint;
    private int textSize = 0;
    /**
     * Colour for a chosen row; text equal to the prompt is always painted with the fixed
     * 0xff999999 this defaults to.
     */
    private int textColor = 0xff999999;
    /**
     * Width and height from the last onMeasure; draw uses the height to centre the baseline, so it
     * stays {0, 0} until a measure pass.
     */
    private int[] textBounds = new int[]{0, 0};
    /**
     * Lower bound on the text height when the height mode is not EXACTLY, set through
     * setMinimumHeight.
     */
    private int minHeight = 0;

    public Spinner(Context context) {
        super(context);
        initAdapter(context);
        onInit(context);
    }

    public Spinner(Context context, AttributeSet atts) {
        super(context, atts);
        initAdapter(context);
        // initAdapter has already installed ItemAdapter, so this copies the current items into a
        // fresh array of the same strings.
        this.loadItemsFromAdapter(context, atts);
        onInit(context);

    }

    public Spinner(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        initAdapter(context);
        this.loadItemsFromAdapter(context, atts);
    }

    private void loadItemsFromAdapter(Context context, AttributeSet atts) {
        // Leaves items unchanged when there are no attributes, no adapter, an adapter that is not
        // an ArrayAdapter, or a count of 0.
        if (atts == null) return;
        final SpinnerAdapter adapter = getAdapter();
        if (adapter == null)
            return;

        // This is an array adapter, save the items
        if (!(adapter instanceof ArrayAdapter<?>)) return;
        try {
            final ArrayAdapter<?> arrAdapter = (ArrayAdapter<?>) adapter;
            final int count = arrAdapter.getCount();
            if (count > 0) {
                items = new String[count];
                for (int i = 0; i < count; i++) {
                    items[i] = arrAdapter.getItem(i).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private void initAdapter(Context context) {
        // Created once with anti-aliasing and a 16 dp size converted to pixels; setTextSize
        // changes it later.
        if (textPaint == null) {
            textPaint = new TextPaint();
            textPaint.setAntiAlias(true);
            textSize = Util.dpToPx(getContext(), 16);
            textPaint.setTextSize(textSize);
        }

        // 将内部的原始数据放到自定义的item adapter中
        final SpinnerAdapter sa = getAdapter();
        // An adapter already set by the platform constructor, such as one built from layout
        // entries, has its rows copied as Strings and is detached before ItemAdapter replaces it.
        if (sa != null) {
            int count = sa.getCount();
            items = new String[count];
            for (int i = 0; i < count; i++) {
                items[i] = ((String) sa.getItem(i));
            }
            setAdapter(null);
        }

        // 装载自定义item adapter
        setAdapter(adapter = new ItemAdapter(context, 0));

        // 设置默认选中项为0
        setSelection(0);
    }

    /**
     * Returns {advance width, font height from top to bottom} of currentText, or of the prompt
     * when there is none, and {0, 0} with neither.
     */
    private int[] measureText() {
        String str = getPrompt();
        if (currentText != null && currentText.length() != 0) str = currentText;
        if (str == null || str.length() == 0) return new int[]{0, 0};

        Paint.FontMetrics fm = new Paint.FontMetrics();
        this.textPaint.getFontMetrics(fm);

        return new int[]{(int) Layout.getDesiredWidth(str, this.textPaint), (int) (fm.bottom - fm.top)};
    }

    @Override
    public void draw(Canvas canvas) {
        // Only this centred text is painted; with neither row text nor prompt the view draws
        // nothing.
        int cw = this.getWidth();
        String textPrompt=getPrompt();
        String txt=currentText;
        if(txt==null||txt.length()==0)txt=textPrompt;
        if (txt ==null||txt.length() == 0) return;
        // Text equal to the prompt is painted grey even when it is a row label that matches the
        // prompt.
        if (txt.equals(textPrompt)) textPaint.setColor(0xff999999);
        else textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint.FontMetrics fm = new Paint.FontMetrics();
        textPaint.getFontMetrics(fm);

        int ch = this.getHeight();
        // Top of a vertically centred text box plus its height, minus fm.bottom: view height 60,
        // text 21 and bottom 5 give 19 + 21 - 5 = 35.
        float y = ((ch - this.textBounds[1]) >> 1) + textBounds[1] - fm.bottom;

        canvas.drawText(txt, cw >> 1, (int) y, textPaint);
    }

    public String getCurrentText() {
        return currentText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        int pLeft = this.getPaddingLeft();
        int pTop = this.getPaddingTop();
        int pBottom = this.getPaddingBottom();
        int pRight = this.getPaddingRight();

        // Measured on every pass so changes to selection, prompt or text size are picked up, and
        // draw reuses the result.
        this.textBounds = measureText();

        int width;
        int height;

        // Any mode other than EXACTLY sizes to the text plus padding: text 64 wide with 8 + 8
        // padding gives 80.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = sizeWidth;
        } else {
            width = this.textBounds[0];
            width += pLeft + pRight;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = sizeHeight;
        } else {
            // Uses the larger of text height and minHeight, plus vertical padding: text 21,
            // minHeight 40 and padding 6 + 6 give 52.
            if (this.textBounds[1] < this.minHeight) {
                height = this.minHeight;
                height += pTop + pBottom;
            } else {
                height = this.textBounds[1];
                height += pTop + pBottom;
            }
        }

        this.setMeasuredDimension(width, height);
    }

    /**
     * Hook for subclasses, called at the end of the one- and two-argument constructors, after the
     * adapter is installed.
     */
    protected void onInit(Context context) {

    }

    /**
     * 覆盖此方法可以修改item中的文本，比如使用所选值的值替代item本身的项
     *
     * @param position 下拉列表当前的条目序号，从0开始
     * @return 返回需要改变的文本，如果不需要改变文本，则返回null
     */
    public String getItemHint(int position) {
        return null;
    }

    /**
     * 覆盖此方法可以修改下拉列表条目的视图显示，返回一个视图对象，此方法如果返回null将调用默认的实现，否则使用此方法返回的视图
     *
     * @param position    下拉列表当前的条目序号，从0开始
     * @param convertView 可重用的视图对象，若不为null说明此条目不是第一次显示
     * @param parent      下拉列表的上层视图
     * @param content     下拉列表条目内容
     * @return 返回需要自定义的视图对象，如果不需要改变视图，则返回null
     */
    public View getCustomDropDownView(int position, View convertView, ViewGroup parent, String content) {
        return null;
    }

    /**
     * 覆盖此方法可以修改实际（即被选中的）条目的视图显示，返回一个视图对象，此方法如果返回null将调用默认的实现，否则使用此方法返回的视图
     *
     * @param position    下拉列表当前的条目序号，从0开始
     * @param convertView 可重用的视图对象，若不为null说明此条目不是第一次显示
     * @param parent      下拉列表的上层视图
     * @param content     下拉列表条目内容
     * @return 返回需要自定义的视图对象，如果不需要改变视图，则返回null
     */
    public View getCustomItemView(int position, View convertView, ViewGroup parent, String content) {
        return null;
    }

    /**
     * Each of the four setters stores a value the adapter reads while building rows, and
     * notifyDataSetChanged makes the existing rows rebuild with it.
     */
    public void setDropDownItemSize(int size) {
        this.dropDownSize = size;
        this.adapter.notifyDataSetChanged();
    }

    public void setDropdownItemLayout(int resID) {
        this.dropdownLayout = resID;
        this.adapter.notifyDataSetChanged();
    }

    public void setItemLayout(int resID) {
        this.itemLayout = resID;
        this.adapter.notifyDataSetChanged();
    }

    public void setItemSize(int size) {
        this.itemSize = size;
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        // Kept locally because onMeasure compares it with the text height.
        this.minHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }

    @Override
    public void setPrompt(CharSequence prompt) {
        super.setPrompt(prompt);
        // The prompt can be the text that is measured and drawn, so a new one needs a fresh layout
        // pass.
        this.requestLayout();
    }

    @Override
    public void setPromptId(int promptId) {
        super.setPromptId(promptId);
        this.requestLayout();
    }

    @Override
    public void setSelection(int position, boolean animate) {
        // Out-of-range positions, including -1, clear currentText before the platform selection
        // runs.
        if (this.items != null && position >= 0 && position < items.length) {
            this.currentText = this.items[position];
        } else this.currentText = null;

        super.setSelection(position, animate);
    }

    public void setTextColor(int color) {
        this.textColor = color;
        // Colour does not change the measured size, so a redraw is enough; postInvalidate also
        // works off the UI thread.
        this.postInvalidate();
    }

    public void setTextSize(int size) {
        // Given in dp and stored in pixels; the text bounds change, so a layout pass is requested.
        this.textSize = Util.dpToPx(getContext(), size);
        this.textPaint.setTextSize(this.textSize);
        this.requestLayout();
    }

    public void setTexts(String[] texts) {
        this.items = texts;
        int position = getSelectedItemPosition();
        if (texts != null && texts.length > 0) {
            // The current position is clamped into the new array, so position 5 with three entries
            // gives texts[2] and -1 gives texts[0]; the platform selection itself is not changed.
            this.currentText = texts[Math.max(0, Math.min(position, texts.length - 1))];
        } else this.currentText = null;
        this.adapter.notifyDataSetChanged();
        this.requestLayout();
    }

    @Override
    public String getPrompt() {
        // Converts the platform prompt to a String, or null when none is set, so callers can
        // compare it with equals.
        CharSequence cs = super.getPrompt();
        if (cs == null) return null;
        return cs.toString();
    }

    @Override
    public void setSelection(int position) {
        if (this.items != null && position >= 0 && position < items.length) {
            this.currentText = this.items[position];
        } else this.currentText = null;

        super.setSelection(position);
    }

    /**
     * 这个项目专用的自定义adapter实现
     */
    public class ItemAdapter extends ArrayAdapter<String> {
        public ItemAdapter(Context context, int textViewResourceId) {
            // Nothing is passed to ArrayAdapter's own list; row content and count come from the
            // outer items array through the overrides below.
            super(context, 0);
        }

        // 获得数据项内容
        @Override
        public String getItem(int position) {
            // Null items gives "" here and a count of 0, so the platform asks for no rows.
            if (items == null) return "";
            return items[position];
        }

        @Override
        public int getCount() {
            if (items == null) return 0;
            return items.length;
        }

        // 形成下拉列表的视图
        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            if (items == null) return null;
            String text = items[position];
            // A non-null view from the subclass hook is used as is; otherwise a view is inflated
            // only when none is being recycled.
            View customView = getCustomDropDownView(position, convertView, parent, text);
            if (customView != null) {
                return customView;
            }

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(dropdownLayout, null);
            }

            // The drop-down layout's root must itself be a TextView, because it is cast directly.
            TextView tv = (TextView) convertView;
            tv.setText(items[position]);
            if (dropDownSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, dropDownSize);

            return convertView;
        }

        // 形成实际显示的下拉列表项（所选列表项）的视图
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // With no items the selected text is cleared as well.
            if (items == null) {
                currentText = null;
                return null;
            }
            String text = items[position];
            View customView = getCustomItemView(position, convertView, parent, text);
            if (customView != null) {
                return customView;
            }

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(itemLayout, null);
            }

            // Without a view with id text in the item layout, the inflated view is returned
            // unfilled.
            TextView tv = convertView.findViewById(R.id.text);
            if (tv == null) return convertView;

            // A non-null hint replaces the label in the selected-item view only; the drop-down
            // still shows the real label.
            String hint = getItemHint(position);
            if (hint == null) {
                tv.setText(items[position]);
            } else {
                tv.setText(hint);
            }

            if (itemSize > 0) tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, itemSize);

            return convertView;
        }
    }
}
