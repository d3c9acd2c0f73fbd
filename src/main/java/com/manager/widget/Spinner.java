/*
 * A drop-down whose labels live in a plain String array instead of in its adapter, and which
 * paints only the selected label (or the prompt when nothing is selected) as centred grey text.
 * Setup moves any labels found on an existing adapter into that array and installs the inner
 * Adapter, which builds item and drop-down rows from it. Both setSelection overloads refresh
 * currentText before delegating. onMeasure sizes the view from that text and caches the result in
 * fontSize, which draw then reads.
 */
package com.manager.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.lib.util.Util;
import com.manager.R;

public class Spinner extends android.widget.Spinner
{
	/**
	 * Serves rows straight from the outer texts array; the ArrayAdapter's own item list stays
	 * empty, so counts and items come only from these overrides.
	 */
	public class Adapter extends ArrayAdapter<String>
	{
		@Override
		public String getItem(int position)
		{
			if (texts == null)
				return "";
			else
				return texts[position];
		}

		@Override
		public int getCount()
		{
			if (texts == null)
				return 0;
			else
				return texts.length;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent)
		{
			// With no labels there is no row to inflate.
			if (texts == null)
				return null;
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The drop-down layout's root view itself is cast to TextView below, so that
				// layout must be a bare TextView.
				convertView = inflater.inflate(id_dropDown, null);
			}
			TextView tv = (TextView) convertView;
			tv.setText(texts[position]);
			if (size_dropDown > 0)
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_dropDown);

			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (texts == null)
			{
				// Clears the drawn label so draw falls back to the prompt.
				currentText = null;
				return null;
			}
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(id_normalItem, null);
			}
			// The normal item layout may wrap its text; a layout without R.id.text is returned
			// unfilled.
			TextView tv = (TextView) convertView.findViewById(R.id.text);
			if (tv == null)
				return convertView;
			tv.setText(texts[position]);

			// The default of -1 keeps the size set in the layout; positive values are applied in
			// sp.
			if (size_item > 0)
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, size_item);

			return convertView;
		}

		public Adapter(Context context, int textViewResourceId)
		{
			// Both arguments are ignored here; rows come from texts, not a resource id.
			super(context, 0);
		}
	}

	protected int id_dropDown = R.layout.spinneritem_dropdown, id_normalItem = R.layout.spinneritem;
	protected String[] texts;
	protected Adapter adapter;
	private TextPaint paint;
	private String currentText;
	protected int size_dropDown = -1, size_item = -1;
	private int textSize = 0, textColor = Color.BLACK;
	/**
	 * Cached {width, height} of the displayed text in pixels, refreshed by onMeasure and used by
	 * draw for vertical centring.
	 */
	private int[] fontSize =
	{ 0, 0 };
	private int minHeight = 0;

	public Spinner(Context context)
	{
		super(context);
		initlization(context);
		// Subclass hook, run after setup and attribute copying.
		onInit(context);
	}

	public Spinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initlization(context);
		findAttributes(context, attrs);
		onInit(context);
	}

	public Spinner(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initlization(context);
		findAttributes(context, attrs);
	}

	@Override
	public String getPrompt()
	{
		CharSequence tmp = super.getPrompt();
		if (tmp == null)
			return null;
		else
			return tmp.toString();
	}

	private void findAttributes(Context context, AttributeSet attrs)
	{
		// Re-reads labels from the current adapter when it is an ArrayAdapter, copying each item's
		// string into a fresh array. A zero count leaves texts untouched, and a failed cast is
		// printed and swallowed.
		if (attrs == null)
			return;
		SpinnerAdapter sa = this.getAdapter();
		if (sa == null)
			return;
		if (!(sa instanceof ArrayAdapter<?>))
			return;
		try
		{
			@SuppressWarnings(
				{ "rawtypes" })
			ArrayAdapter<?> ada = (ArrayAdapter) sa;
			int count = ada.getCount();
			if (count > 0)
			{
				texts = new String[count];
				for (int i = 0; i < count; i++)
					texts[i] = ((CharSequence) ada.getItem(i)).toString();
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	@Override
	public void setPrompt(CharSequence prompt)
	{
		super.setPrompt(prompt);

		// The prompt is measured when no item text is shown, so the size may change.
		requestLayout();
	}

	@Override
	public void setPromptId(int promptId)
	{
		super.setPromptId(promptId);
		requestLayout();
	}

	public void setItemText(int itemId, String text)
	{
		if (texts == null)
			return;
		if (itemId < 0)
			return;
		if (itemId >= texts.length)
			return;
		// Only the array slot changes; the adapter is not notified and the displayed currentText
		// is not refreshed.
		texts[itemId] = text;
	}

	private void initlization(Context context)
	{
		if (paint == null)
		{
			paint = new TextPaint();
			paint.setAntiAlias(true);
			textSize = Util.dipToPix(this.getContext(), 16);
			paint.setTextSize(textSize);
		}
		// Labels already on an adapter (for example one set up by the superclass constructor) are
		// copied, cast to String, before that adapter is replaced.
		SpinnerAdapter as = this.getAdapter();
		if (as != null)
		{
			int count = as.getCount();
			texts = new String[count];
			for (int i = 0; i < count; i++)
				texts[i] = (String) as.getItem(i);
			setAdapter((SpinnerAdapter) null);
		}

		adapter = new Adapter(context, 0);
		setAdapter(adapter);
		// Leaves currentText null when texts is still empty, so the prompt is shown.
		setSelection(0);
	}

	public void setTextSize(int textSize)
	{
		this.textSize = Util.dipToPix(this.getContext(), textSize);
		// Stores the Util.dipToPix result and re-measures, since the text size drives the measured
		// size.
		paint.setTextSize(this.textSize);
		requestLayout();
	}

	public void setTextColor(int textColor)
	{
		this.textColor = textColor;
		postInvalidate();
	}

	public void setTexts(String[] _texts)
	{
		texts = _texts;
		int position = getSelectedItemPosition();
		if (texts == null || texts.length == 0)
			this.currentText = null;
		else
			this.currentText = texts[Math.max(0, Math.min(position, texts.length - 1))];
		adapter.notifyDataSetChanged();
		requestLayout();
	}

	public void setDropdownItemLayout(int viewId)
	{
		this.id_dropDown = viewId;
		adapter.notifyDataSetChanged();
	}

	public void setItemLayout(int viewId)
	{
		this.id_normalItem = viewId;
		adapter.notifyDataSetChanged();
	}

	public void setDropDownItemSize(int size)
	{
		this.size_dropDown = size;
		adapter.notifyDataSetChanged();
	}

	public void setItemSize(int size)
	{
		this.size_item = size;
		adapter.notifyDataSetChanged();
	}

	/* (non-Javadoc)
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
		int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		int paddingLeft = getPaddingLeft();
		int paddingTop = getPaddingTop();
		int paddingBottom = getPaddingBottom();
		int paddingRight = getPaddingRight();

		fontSize = measureTextSize();

		// Without an exact size the width hugs the text: padding 10 each side and text 120 wide
		// gives 140.
		if (widthSpec != MeasureSpec.EXACTLY)
			width = paddingLeft + fontSize[0] + paddingRight;

		if (heightSpec != MeasureSpec.EXACTLY)
		{
			// The text height is raised to minHeight before padding is added. For example,
			// minHeight 48, text 21 and padding 8 each give 64.
			height = fontSize[1] < minHeight ? minHeight + paddingTop
					+ paddingBottom : fontSize[1] + paddingTop + paddingBottom;
		}

		setMeasuredDimension(width, height);
	}

	/* (non-Javadoc)
	* @see android.view.View#setMinimumHeight(int)
	*/
	@Override
	public void setMinimumHeight(int minHeight)
	{
		// Kept locally because onMeasure does not defer to the superclass for height.
		this.minHeight = minHeight;
		super.setMinimumHeight(minHeight);
	}

	@SuppressLint("MissingSuperCall")
	@Override
	public void draw(Canvas canvas)
	{
		// The superclass drawing is skipped, so no child view or background is painted, only this
		// text.
		int width = getWidth(), height = getHeight();

		String text = currentText, prompt = getPrompt();
		if (text == null || text.length() == 0)
			text = prompt;

		if (text == null || text.length() == 0)
			return;

		paint.setColor(0xff999999);
		paint.setTextAlign(Align.CENTER);

		FontMetrics tm = new FontMetrics();
		paint.getFontMetrics(tm);

		// Shift binds looser than minus, so the first term is (height - textHeight) / 2. Height
		// 64, text height 21 and bottom 5 give 21 + 21 - 5 = 37 as the baseline.
		int xPos = width >> 1, yPos = (int) ((height - fontSize[1] >> 1) + fontSize[1] - tm.bottom);
		canvas.drawText(text, xPos, yPos, paint);
	}

	/* (non-Javadoc)
	 * @see android.widget.AbsSpinner#setSelection(int, boolean)
	 */
	@Override
	public void setSelection(int position, boolean animate)
	{
		int len = 0;

		if (texts != null)
			len = texts.length;

		// Any out-of-range position, including every position when texts is null, clears the label
		// so the prompt is drawn.
		if (position < 0 || position >= len)
			this.currentText = null;
		else
		{
			this.currentText = texts[position];
		}
		super.setSelection(position, animate);
	}

	/* (non-Javadoc)
	* @see android.widget.AbsSpinner#setSelection(int)
	*/
	@Override
	public void setSelection(int position)
	{
		int len = 0;

		if (texts != null)
			len = texts.length;

		if (position < 0 || position >= len)
			this.currentText = null;
		else
		{
			this.currentText = texts[position];
		}
		super.setSelection(position);
	}

	/**
	 * Measure the text of the target spinner control.
	 */
	private int[] measureTextSize()
	{
		// Returns {advance width, bottom - top} truncated to int, preferring the selected label
		// over the prompt, or {0, 0} when both are empty.
		String text = getPrompt();

		if (currentText != null && currentText.length() != 0)
			text = currentText;

		if (text != null && text.length() != 0)
		{
			FontMetrics tm = paint.getFontMetrics();
			return new int[]
			{ (int) paint.measureText(text), (int) (tm.bottom - tm.top) };
		}
		return new int[]
		{ 0, 0 };
	}

	public String getCurrentText()
	{
		return currentText;
	}

	/**
	 * Initialzie other control resource, events and so on.
	 * @param context
	 */
	protected void onInit(Context context)
	{
	}
}
