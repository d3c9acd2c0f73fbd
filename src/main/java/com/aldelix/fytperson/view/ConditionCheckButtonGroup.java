/*
 * Keeps at most one added ConditionCheckButton checked, like a radio group. Each added button
 * reports its changes to the group, which unchecks every other button. It then tells its own
 * OnCheckedListener which button is selected and that button's index in insertion order, or calls
 * onCancelCheck when the selection is cleared. currentChecked holds the selection shared by
 * onChecked and cancelCheck.
 */
package com.aldelix.fytperson.view;

import java.util.Vector;

/**
 * 单选的按钮组
 */
public class ConditionCheckButtonGroup implements ConditionCheckButton.OnCheckedChangedListener {

    private Vector<ConditionCheckButton> buttons = new Vector<ConditionCheckButton>();
    private ConditionCheckButton currentChecked = null;

    public void setOnCheckChangedListener(OnCheckedListener listener) {
        this.checkedListener = listener;
    }

    public void addButton(ConditionCheckButton button) {
        // Duplicates are ignored, so each button has one stable index. Adding a button replaces
        // any listener it already had with this group.
        if (!buttons.contains(button)) {
            buttons.add(button);
            button.setOnCheckListener(this);
        }
    }

    @Override
    public void onChecked(ConditionCheckButton checkButton, boolean checked) {
        // Example with buttons A, B, C and A selected: clicking B gives onChecked(B, true), so A
        // and C are cleared, currentChecked becomes B and the listener gets index 1. An uncheck
        // reported by a button other than the current one matches neither branch and changes
        // nothing.
        if (checkButton != currentChecked && currentChecked != null) { // 如果选中的不是当前的，而且当前选中的不为空
            if (checked) { // 并且是选中操作。
                for (ConditionCheckButton btn : buttons) {
                    if (btn != checkButton) {
                        // The listener is detached while unchecking, so that change does not call
                        // back into this method, and is reattached afterwards.
                        btn.setOnCheckListener(null);
                        btn.setChecked(false);
                        btn.setOnCheckListener(this);
                    }
                }
                currentChecked = checkButton;
                if (checkedListener != null) {
                    checkedListener.onChecked(checkButton,
                            buttons.indexOf(checkButton));
                }
                return;
            }
        } else {
            if (checked) { // 如果是选中，或者是当前的取消
                for (ConditionCheckButton btn : buttons) {
                    if (btn != checkButton) {
                        btn.setOnCheckListener(null);
                        btn.setChecked(false);
                        btn.setOnCheckListener(this);
                    }
                }

                currentChecked = checkButton;
                if (checkedListener != null) {
                    checkedListener.onChecked(checkButton,
                            buttons.indexOf(checkButton));
                }
                return;
            } else {// 如果是取消前选中的checkbutton
                // Clicking the selected button again ends here: the selection becomes empty and
                // onCancelCheck is called instead of onChecked.
                currentChecked = null;
                if (checkedListener != null) {
                    checkedListener.onCancelCheck();
                }
            }
        }
    }

    public ConditionCheckButton getCurrentChecked() {
        return currentChecked;
    }

    /**
     * 取消选中
     */
    public void cancelCheck() {
        // Every button is cleared with its listener detached, and onCancelCheck fires only once,
        // and only if something was selected.
        for (ConditionCheckButton btn : buttons) {
            btn.setOnCheckListener(null);
            btn.setChecked(false);
            btn.setOnCheckListener(this);
        }
        if (currentChecked != null) {
            currentChecked = null;
            if (checkedListener != null) {
                checkedListener.onCancelCheck();
            }
        }
    }

    private OnCheckedListener checkedListener = null;

    public interface OnCheckedListener {
        void onChecked(ConditionCheckButton checkBtn, int index);

        void onCancelCheck();
    }
}
