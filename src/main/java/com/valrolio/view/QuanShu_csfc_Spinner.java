/*
 * Spinner listing a leading label row and then DataType.propertyRightNames, whose selected
 * position converts to a numeric property-right code. Row 0 means no code, and through getItemHint
 * it shows an empty string in the selected-item view.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import data.DataType;

public class QuanShu_csfc_Spinner extends Spinner {
    public QuanShu_csfc_Spinner(Context context) {
        super(context);
        // Hidden in a layout editor preview; the rows are still built.
        if (isInEditMode()) {
            setVisibility(GONE);
        }
        initItems(context);
    }


    public QuanShu_csfc_Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setVisibility(GONE);
        }
        initItems(context);
    }

    public QuanShu_csfc_Spinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            setVisibility(GONE);
        }
        initItems(context);
    }

    protected void initItems(Context context) {
        String[] strs = DataType.propertyRightNames;
        int len = strs.length;
        String[] items = new String[len + 1];
        items[0] = getPrompt();
        // Without a prompt from the layout, row 0 gets a fixed default label, and the names begin
        // at position 1.
        if (items[0] == null || items[0].length() == 0)
            items[0] = "无";
        System.arraycopy(strs, 0, items, 1, strs.length);
        setTexts(items);
    }

    public int getCurrentSel() {
        int curSel = getSelectedItemPosition();
        int sel = 0;
        if (curSel == 0) return 0;
        // Positions 1 to 7 map to 11 to 17 and positions 8 to 16 map to 21 to 29, so position 9
        // gives 22; positions past 16, or -1 when nothing is selected, leave sel at 0.
        switch (curSel) {
            case 1:
                sel = 11;
                break;
            case 2:
                sel = 12;
                break;
            case 3:
                sel = 13;
                break;
            case 4:
                sel = 14;
                break;
            case 5:
                sel = 15;
                break;
            case 6:
                sel = 16;
                break;
            case 7:
                sel = 17;
                break;
            case 8:
                sel = 21;
                break;
            case 9:
                sel = 22;
                break;
            case 10:
                sel = 23;
                break;
            case 11:
                sel = 24;
                break;
            case 12:
                sel = 25;
                break;
            case 13:
                sel = 26;
                break;
            case 14:
                sel = 27;
                break;
            case 15:
                sel = 28;
                break;
            case 16:
                sel = 29;
                break;
        }
        return sel;
    }

    @Override
    public View getCustomDropDownView(int position, View convertView, ViewGroup parent, String content) {
        return null;
    }

    @Override
    public View getCustomItemView(int position, View convertView, ViewGroup parent, String content) {
        return null;
    }

    @Override
    public String getItemHint(int position) {
        // Row 0 shows an empty string in the selected-item view; null for other rows keeps their
        // own label there.
        if (position == 0) return "";
        return null;
    }

}
