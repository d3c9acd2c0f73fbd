/*
 * Spinner with three fixed rental-type labels that can be preselected from a numeric property
 * code.
 */
package com.valrolio.view;

import android.content.Context;
import android.util.AttributeSet;

public class RentSpinner extends Spinner {
    public RentSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems(context);
    }

    public RentSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initItems(context);
    }

    String[] rentTypes={"整租","合租","转租"};
    private void initItems(Context context) {
        setTexts(rentTypes);
    }

    /**
     * Codes 11, 22 and 21 select positions 0, 1 and 2; any other code also selects position 0, the
     * same row as 11.
     */
    public void setSelectionByPropCode(int propCode) {
        int pos=0;
        switch (propCode) {

            case 11:
                pos=0;
                break;
            case 22:
                pos=1;
                break;
            case 21:
                pos=2;
                break;
            default:
                break;
        }
        setSelection(pos);
    }

    @Override
    public String getSelectedItem()
    {
        // Reads from rentTypes rather than the base items, indexed by the current row.
        return rentTypes[getSelectedItemPosition()];
    }
}
