/*
 * Builds a mortgage calculator screen that takes a loan amount, term, repayment method and rate
 * category, then computes totals and monthly payments and shows them as title/value rows.
 * onCreateView inflates the layout and wires the loan-type radios, the three type tabs and the
 * edit button. onActivityCreated then fills the three spinners and calls setupListeners, so the
 * spinner fields stay null until it has run. creditType is shared state: the radios and tabs write
 * it, and updateRateDisplay and calculateLoan read it. When calculateLoan succeeds, it fills the
 * result rows and the caller flips the ViewSwitcher to show them.
 */
package com.aldelix.lib.choose.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.aldelix.lib.choose.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * 计算器页面
 */
public class CalculatorFragment extends Fragment implements OnClickListener {

    private int creditType = 0; //贷款类型 公积金:0，商业:1，组合:2

    private View rootView;

    private Spinner repaymentTypeSpinner = null;
    private TextView repaymentTypeLabel = null;
    /**
     * Each options array is the same list given to its spinner's adapter, so a spinner position
     * indexes straight into it when the label text is copied.
     */
    private String[] repaymentTypes = null;

    private Spinner periodSpinner = null;
    private TextView periodLabel = null;
    private String[] periodOptions = null;

    private Spinner rateSpinner = null;
    private TextView rateLabel = null;
    private String[] rateOptions = null;

    /**
     * 注册Spinner的点击事件
     */
    private void setupListeners() {
        // Tapping a label opens the spinner behind it through performClick, so the label works as
        // the visible face of that spinner.
        android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.text_period) {
                    periodSpinner.performClick();
                } else if (id == R.id.text_rate) {
                    rateSpinner.performClick();
                } else if (id == R.id.text_repaymenttype) {
                    repaymentTypeSpinner.performClick();
                }
            }
        };

        periodLabel.setOnClickListener(listener);
        rateLabel.setOnClickListener(listener);
        repaymentTypeLabel.setOnClickListener(listener);

        // One listener serves all three spinners and tells them apart by the parent's id; it
        // copies the chosen text into the matching label.
        OnItemSelectedListener spinnerListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                int n = parent.getId();
                if (n == R.id.cbo_period) {
                    periodLabel.setText(periodOptions[position]);
                    // A new term can move the loan into another rate tier, so the rate summary is
                    // rebuilt.
                    updateRateDisplay(creditType);
                } else if (n == R.id.cbo_repaymenttype) {
                    repaymentTypeLabel.setText(repaymentTypes[position]);
                } else if (n == R.id.cbo_rate) {
                    rateLabel.setText(rateOptions[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                int n = parent.getId();
                if (n == R.id.cbo_period) {
                    periodLabel.setText("");
                } else if (n == R.id.cbo_repaymenttype) {
                    repaymentTypeLabel.setText("");
                } else if (n == R.id.cbo_rate) {
                    rateLabel.setText("");
                }
            }
        };

        // These calls run last in onActivityCreated, so for the period spinner this listener
        // replaces the one set there; it also refreshes the rate display, so that behaviour is
        // kept.
        periodSpinner.setOnItemSelectedListener(spinnerListener);
        repaymentTypeSpinner.setOnItemSelectedListener(spinnerListener);
        rateSpinner.setOnItemSelectedListener(spinnerListener);
    }

    /**
     * 注册类型RadioButton的选择事件
     */
    private void setupRadioListeners() {
        // One shared listener handles all three radios; it acts only when a button becomes
        // checked, so only the newly checked radio drives the update.
        CreditTypeListener listener = new CreditTypeListener();

        allowanceRadio.setOnCheckedChangeListener(listener);
        commerceRadio.setOnCheckedChangeListener(listener);
        groupRadio.setOnCheckedChangeListener(listener);
    }

    /**
     * 计算贷款
     */
    boolean calculateLoan() {
        // Position 0 is equal installment and 1 is equal principal, in the order of
        // repaymentTypes.
        int repayment = repaymentTypeSpinner.getSelectedItemPosition();

        float allowance = 0;
        float commer = 0;

        // Amounts are entered in units of 10,000 yuan. Combined loans read the provident and
        // commercial fields separately, while both single types read edit_sum2 into commer.
        try {
            EditText txtAllowance = (EditText) rootView.findViewById(R.id.allowancetxt);
            EditText txtCommer = (EditText) rootView.findViewById(R.id.commertxt);
            EditText txtSum = (EditText) rootView.findViewById(R.id.edit_sum2);
            String strAllowance = txtAllowance.getText().toString().trim();
            String strCommer = txtCommer.getText().toString().trim();
            String strAmount = txtSum.getText().toString().trim();
            if (creditType == 2) {
                allowance = Float.parseFloat(strAllowance);
                commer = Float.parseFloat(strCommer);
            } else {
                commer = Float.parseFloat(strAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returning false leaves the result rows untouched and tells the button handlers not to
        // flip the switcher. A single loan needs more than 0.001, and a combined loan needs both
        // parts above zero.
        if (creditType != 2 && commer <= 0.001f) {
            return false;
        } else if (creditType == 2 && (allowance <= 0 || commer <= 0)) {
            return false;
        }

        // Term index i means i+1 years; the rate index picks the commercial multiplier in
        // lookupRate.
        int periodIdx = ((Spinner) rootView.findViewById(R.id.cbo_period)).getSelectedItemPosition(); // 期限
        int rateIdx = ((Spinner) rootView.findViewById(R.id.cbo_rate)).getSelectedItemPosition(); // 利率类别

        // Both annual rates are looked up on every call, and the single-loan branch picks one by
        // creditType. Example: term index 19 and rate index 2 give a provident rate of 0.0325 and
        // a commercial rate of 0.049 × 1.1 = 0.0539.
        float qrate = lookupRate(0, periodIdx, rateIdx);
        float srate = lookupRate(1, periodIdx, rateIdx);

        // title and value are filled in step, so row i of one pairs with row i of the other.
        Vector<String> title = new Vector<>();
        Vector<String> value = new Vector<>();
        // Only the combined type 2 reaches this branch; types 0 and 1 share the else branch.
        if (creditType != 0 && creditType != 1) {
            // Months are years × 12, so term index 19 gives 240.
            int qs = (periodIdx + 1) * 12;
            title.add("贷款总额：");
            value.add(formatAmount(allowance + commer, false) + " (万元)");
            title.add("公积金贷款利率：");
            value.add(formatAmount(qrate * 100, true) + "%");
            title.add("商业贷款利率：");
            value.add(formatAmount(srate * 100, true) + "%");
            // Annual rates become monthly only after the percentages have been shown.
            qrate = qrate / 12;
            srate = srate / 12;
            title.add("贷款月数：");
            value.add(qs + "月");
            if (repayment == 0) {
                // 等额本息
                allowance = allowance * 10000;
                commer = commer * 10000;
                // Each part uses the annuity formula M = P·r·(1+r)^n / ((1+r)^n − 1) with its own
                // rate, after scaling the amount to yuan; the two monthly payments are then added.
                float qm = (float) (allowance * qrate * Math.pow(1 + qrate, qs) / (Math.pow(1 + qrate, qs) - 1));
                float sm = (float) (commer * srate * Math.pow(1 + srate, qs) / (Math.pow(1 + srate, qs) - 1));
                title.add("还款总额：");
                // Total repaid is both monthly payments times the months, and interest is that
                // total less both principals.
                float total = qm * qs + sm * qs;
                value.add(formatAmount(total, false) + " (元)");
                title.add("支付利息：");
                value.add(formatAmount(total - allowance - commer, false) + " (元)");
                title.add("月均还款：");
                value.add(formatAmount(qm + sm, false) + " (元)");
            } else {
                // 等额本金
                allowance = allowance * 10000;
                commer = commer * 10000;
                // Equal principal: each month repays P/n of principal plus interest on what is
                // still owed, so payments fall month by month. Example: 12,000 yuan over 12 months
                // at a monthly rate of 0.003625 gives 1,043.5 in month 1, 1,003.625 in month 12
                // and 282.75 interest in total.
                float qa = allowance / qs;
                float qtotal = 0;
                float qm0 = 0;
                float qmn = 0;
                for (int i = 1; i <= qs; i++) {
                    float qm2 = (allowance - (i - 1) * qa) * qrate + qa;
                    qtotal += qm2;
                    // The loop sums every payment but keeps only the first and last for display.
                    if (i == 1) {
                        qm0 = qm2;
                    } else if (i == qs) {
                        qmn = qm2;
                    }
                }
                // The commercial part follows the same schedule with its own principal and rate.
                float sa = commer / qs;
                float stotal = 0;
                float sm0 = 0;
                float smn = 0;
                for (int i = 1; i <= qs; i++) {
                    float sm2 = (commer - (i - 1) * sa) * srate + sa;
                    stotal += sm2;
                    if (i == 1) {
                        sm0 = sm2;
                    } else if (i == qs) {
                        smn = sm2;
                    }
                }
                title.add("还款总额：");
                float refund = qtotal + stotal; // 还款总额
                value.add(formatAmount(refund, false) + " (元)");
                title.add("支付利息：");
                value.add(formatAmount(refund - allowance - commer, false) + " (元)");
                title.add("首期还款：");
                value.add(formatAmount(qm0 + sm0, false) + " (元)");
                title.add("末期还款：");
                value.add(formatAmount(qmn + smn, false) + " (元)");
            }
        } else {
            int months = (periodIdx + 1) * 12;
            // Provident type 0 uses qrate and commercial type 1 uses srate.
            float rate = qrate;
            if (creditType != 0) {
                rate = srate;
            }
            title.add("贷款总额：");
            value.add(formatAmount(commer, false) + " (万元)");
            String aa = "公积金贷款利率：";
            if (creditType != 0) {
                aa = "商业贷款利率：";
            }
            title.add(aa);
            value.add(formatAmount(rate * 100, true) + "%");
            // From here on rate is monthly; the percentage above was shown from the annual value.
            rate = rate / 12; // 月利率
            title.add("贷款月数：");
            value.add(months + "月");
            if (repayment == 0) {
                // 等额本息
                commer = commer * 10000;
                float m_payment;
                // Annuity formula. Example: 1 (×10,000) yuan over 12 months at 0.0435/12 gives
                // about 853 yuan a month.
                m_payment = (float) (commer * rate * Math.pow(1 + rate, months) / (Math.pow(1 + rate, months) - 1));
                float refund = m_payment * months; // 还款总额
                title.add("还款总额：");
                value.add(formatAmount(refund, false) + " (元)");
                title.add("支付利息：");
                value.add(formatAmount(refund - commer, false) + " (元)");
                title.add("月均还款：");
                value.add(formatAmount(m_payment, false) + " (元)");
            } else {
                // 等额本金
                commer = commer * 10000;
                // This is the same equal-principal schedule as the combined branch, with a single
                // principal and rate.
                float a = commer / months; // 月均还本
                float mn_payment = 0;
                float m1_payment = 0;
                float m_payment = 0;
                float refund = 0; // 还款总额
                for (int i = 1; i <= months; i++) {
                    m_payment = (commer - (i - 1) * a) * rate + a;
                    refund += m_payment;
                    if (i == 1) {
                        m1_payment = m_payment; // 首月还款
                    } else if (i == months) {
                        mn_payment = m_payment; // 末月还款
                    }
                }
                title.add("还款总额：");
                value.add(formatAmount(refund, false) + " (元)");
                title.add("支付利息：");
                value.add(formatAmount(refund - commer, false) + " (元)");
                title.add("首期还款：");
                value.add(formatAmount(m1_payment, false) + " (元)");
                title.add("末期还款：");
                value.add(formatAmount(mn_payment, false) + " (元)");
            }
        }

        // Row counts are 6 for a single equal-installment loan, 7 for a single equal-principal or
        // combined equal-installment loan, and 8 for a combined equal-principal loan. The two
        // hidden groups open at 7 and 8 rows.
        rootView.findViewById(R.id.wg_hide1).setVisibility(title.size() >= 7 ? View.VISIBLE : View.GONE);
        rootView.findViewById(R.id.wg_hide2).setVisibility(title.size() >= 8 ? View.VISIBLE : View.GONE);

        int[] titleIds = new int[]{R.id.txt_11, R.id.txt_21, R.id.txt_31, R.id.txt_41, R.id.txt_51, R.id.txt_61, R.id.txt_71, R.id.txt_81};
        int[] valueIds = new int[]{R.id.txt_12, R.id.txt_22, R.id.txt_32, R.id.txt_42, R.id.txt_52, R.id.txt_62, R.id.txt_72, R.id.txt_82};

        for (int i = 0; i < title.size(); i++) {
            // The last row always goes to the eighth title/value pair, so the closing figure sits
            // in the same place whatever the count; earlier rows fill the pairs from the first in
            // order.
            if (i == title.size() - 1) {
                TextView viewTitle = (TextView) rootView.findViewById(titleIds[7]); // 标题
                TextView viewValue = (TextView) rootView.findViewById(valueIds[7]); // 数值
                viewTitle.setText(title.elementAt(i));
                viewValue.setText(value.elementAt(i));
            } else {
                TextView viewTitle = (TextView) rootView.findViewById(titleIds[i]); // 标题
                TextView viewValue = (TextView) rootView.findViewById(valueIds[i]); // 数值
                viewTitle.setText(title.elementAt(i));
                viewValue.setText(value.elementAt(i));
            }
        }

        return true;
    }

    /**
     * 格式化数字
     */
    String formatAmount(float val, boolean floatFlag) {
        // The default-locale formatter is used, so grouping and decimal symbols follow the device
        // locale; if it is not a DecimalFormat, a fresh one is built.
        NumberFormat nf = NumberFormat.getInstance();
        DecimalFormat df;
        if (nf instanceof DecimalFormat) {
            df = (DecimalFormat) nf;
        } else {
            df = new DecimalFormat();
        }
        // With floatFlag true the output always has two decimals (4.9 becomes 4.90). With false,
        // trailing zeros are dropped, so 12000 prints as 12,000 in an English locale.
        if (floatFlag) {
            df.applyPattern("###,###.00"); // 固定两位小数
        } else {
            df.applyPattern("###,###.##"); // 最多两位小数
        }
        return df.format(val);
    }

    /**
     * 根据贷款类型刷新利率显示
     */
    void updateRateDisplay(int creditType) {
        // The parameter shadows the field, and every caller passes the field. This method needs
        // periodSpinner and rateLabel, which are assigned in onActivityCreated.
        int periodIdx = periodSpinner.getSelectedItemPosition();

        String s = "";
        // Any value other than 0, 1 or 2 changes no visibility and clears the summary text.
        switch (creditType) {
            case 0:
                rootView.findViewById(R.id.groupLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.ungroup_layout).setVisibility(View.VISIBLE);
                // The provident rate is 2.75% for a term index below 6 and 3.25% otherwise, the
                // same tiers as lookupRate type 0.
                float r = 0.0275f;
                if ((periodIdx >= 6)) {
                    r = 0.0325f;
                }
                s = "公积金贷款利率" + formatAmount(r * 100, true) + "%";

                // Provident loans offer no rate category, so the spinner and its label are hidden
                // and the mask is shown; lookupRate ignores the category for type 0.
                rootView.findViewById(R.id.cbo_rate).setVisibility(View.GONE);
                rootView.findViewById(R.id.txt_rate_mask).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.image_rate_right).setVisibility(View.INVISIBLE);
                rateLabel.setVisibility(View.GONE);
                break;
            case 1:
                rateLabel.setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.groupLayout).setVisibility(View.GONE);
                rootView.findViewById(R.id.ungroup_layout).setVisibility(View.VISIBLE);
                // The summary shows the base commercial tier only; the category multiplier that
                // calculateLoan applies through lookupRate is not reflected here.
                s = "商业贷款利率" + formatAmount(commercialRateFor(periodIdx) * 100, true) + "%";

                rootView.findViewById(R.id.cbo_rate).setClickable(true);
                rootView.findViewById(R.id.cbo_rate).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.txt_rate_mask).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.image_rate_right).setVisibility(View.VISIBLE);
                break;
            case 2:
                rateLabel.setVisibility(View.VISIBLE);
                // Combined loans swap in the two-field amount layout and list both rates on one
                // line.
                rootView.findViewById(R.id.ungroup_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.groupLayout).setVisibility(View.VISIBLE);
                float r1 = 0.0275f;
                if ((periodIdx >= 6)) {
                    r1 = 0.0325f;
                }
                s = "公积金利率" + formatAmount(r1 * 100, true) + "%"+"," ;

                float r2 = commercialRateFor(periodIdx);
                s = s + "商业贷款利率" + formatAmount(r2 * 100, true) + "%";

                rootView.findViewById(R.id.cbo_rate).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.cbo_rate).setClickable(true);
                rootView.findViewById(R.id.txt_rate_mask).setVisibility(View.INVISIBLE);
                rootView.findViewById(R.id.image_rate_right).setVisibility(View.VISIBLE);
                break;
        }

        TextView viewRate = (TextView) rootView.findViewById(R.id.txt_rate_info); // 利率
        viewRate.setText(s);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Saved choices come from the private "calculator" preferences. The defaults are repayment
        // 0, rate category 1 (base rate) and period index 19, which is 20 years or 240 months.
        SharedPreferences pref = getActivity().getSharedPreferences("calculator", Context.MODE_PRIVATE);
        creditType = pref.getInt("CreditType", 0);
        // The stored type is replaced by 0, so the page starts as a provident loan.
        creditType = 0;
        int saved_repayment = pref.getInt("RepaymentType", 0);
        int saved_rate = pref.getInt("RateType", 1);
        int saved_period = pref.getInt("Period", 19);

        repaymentTypeSpinner = (Spinner) rootView.findViewById(R.id.cbo_repaymenttype);
        repaymentTypeLabel = (TextView) rootView.findViewById(R.id.text_repaymenttype);
        // Position 0 must stay equal installment, because calculateLoan branches on position 0.
        repaymentTypes = new String[]{
                "等额本息", "等额本金"
        };
        Vector<String> repaymentList = new Vector<String>(Arrays.asList(repaymentTypes));
        ArrayAdapter<String> adapterPeriod = new ArrayAdapter<String>(getActivity(), R.layout.condition_spinner_textview, repaymentList);
        repaymentTypeSpinner.setAdapter(adapterPeriod);
        adapterPeriod.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        repaymentTypeSpinner.setSelection(saved_repayment);

        periodSpinner = (Spinner) rootView.findViewById(R.id.cbo_period);
        periodLabel = (TextView) rootView.findViewById(R.id.text_period);
        // There are thirty terms, and index i is labelled i+1 years and (i+1)×12 periods, so index
        // 0 reads "1年 (12期)".
        periodOptions = new String[30];
        Vector<String> periodList = new Vector<>();
        for (int i = 1; i <= 30; i++) {
            periodOptions[i - 1] = i + "年 (" + (i * 12) + "期)";
            periodList.add(periodOptions[i - 1]);
        }
        ArrayAdapter<String> adapterRepaymentType = new ArrayAdapter<String>(getActivity(), R.layout.condition_spinner_textview, periodList);
        periodSpinner.setAdapter(adapterRepaymentType);
        adapterRepaymentType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setSelection(saved_period);
        // This refreshes the rate tier when the term changes, until setupListeners installs its
        // own listener on this spinner.
        periodSpinner.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                updateRateDisplay(creditType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        rateSpinner = (Spinner) rootView.findViewById(R.id.cbo_rate);
        rateLabel = (TextView) rootView.findViewById(R.id.text_rate);
        // Positions 0 and 2 scale the commercial rate by 0.85 and 1.1 in lookupRate, and position
        // 1 leaves it unchanged.
        rateOptions = new String[]{
                "首套房优惠(15%)利率", "基准利率", "第二套房上浮(10%)利率"
        };
        Vector<String> rateList = new Vector<String>(Arrays.asList(rateOptions));
        ArrayAdapter<String> adapterRate = new ArrayAdapter<String>(getActivity(), R.layout.condition_spinner_textview, rateList);
        rateSpinner.setAdapter(adapterRate);
        adapterRate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        rateSpinner.setSelection(saved_rate);

        // Draws the first rate summary and layout for the starting type once all spinners exist.
        updateRateDisplay(creditType);

        ((Button) rootView.findViewById(R.id.btn_calc)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a successful calculation moves the switcher to the results view; btn_ok
                // moves it back.
                if (calculateLoan()) {
                    ((ViewSwitcher) rootView.findViewById(R.id.switcher)).showNext();
                }
            }
        });

        ((Button) rootView.findViewById(R.id.btn_ok)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewSwitcher) rootView.findViewById(R.id.switcher)).showPrevious();
            }
        });

        // Must run after the spinners and labels above are assigned, because it dereferences them.
        setupListeners();
    }

    /**
     * 按贷款类型、期限和利率类别取年利率
     */
    float lookupRate(int baseType, int idx, int pct) {
        // Returns the annual rate for a term index. baseType 0 (provident) ignores pct, and any
        // other baseType uses the commercial tiers scaled by pct. Example: idx 3 with pct 0 gives
        // 0.0475 × 0.85 = 0.040375.
        float base = 0;
        switch (baseType) {
            case 0:
                base = idx < 6 ? 0.0275f : 0.0325f;
                break;
            default:
                if (idx < 2) base = 0.0435f;
                else if (idx < 6) base = 0.0475f;
                else base = 0.049f;
                // Any pct other than 0 or 2 keeps the base rate.
                switch (pct) {
                    case 0:
                        base = base * 0.85f;
                        break;
                    case 2:
                        base = base * 1.1f;
                        break;
                }
                break;
        }
        return base;
    }

    /**
     * Gives the base commercial tier by term index: 4.35% below 2, 4.75% from 2 to 5 and 4.9% from
     * 6 up, with no category adjustment. These are the same tiers as lookupRate.
     */
    float commercialRateFor(int idx) {
        float r = 0.0475f;
        if (idx < 2) r = 0.0435f;
        if (idx >= 6) r = 0.049f;
        return r;
    }

    /**
     * Maps the checked radio to creditType 0, 1 or 2 and refreshes the rate display. Unchecked
     * events are ignored, and an unknown id keeps the current type but still refreshes.
     */
    class CreditTypeListener implements OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                int id = buttonView.getId();
                if (id == R.id.rb_allowance) {
                    creditType = 0;
                } else if (id == R.id.rb_commerMoney) {
                    creditType = 1;
                } else if (id == R.id.rb_groupMoney) {
                    creditType = 2;
                }
                updateRateDisplay(creditType);
            }
        }
    }

    private RadioButton allowanceRadio;
    private RadioButton commerceRadio;
    private RadioButton groupRadio;

    /**
     * Three tabs that act as a second loan-type selector; onClick maps them to types 0, 1 and 2.
     */
    private TextView amount500Option;
    private TextView amount1000Option;
    private TextView amount2000Option;
    private Button editButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // rootView is kept for all later lookups, so onActivityCreated and every handler depend on
        // this having run first.
        rootView = inflater.inflate(R.layout.fragment_calculator, null);
        allowanceRadio = (RadioButton) rootView.findViewById(R.id.rb_allowance);
        commerceRadio = (RadioButton) rootView.findViewById(R.id.rb_commerMoney);
        groupRadio = (RadioButton) rootView.findViewById(R.id.rb_groupMoney);

        amount500Option = (TextView) rootView.findViewById(R.id.tv_500);
        amount1000Option = (TextView) rootView.findViewById(R.id.tv_1000);
        amount2000Option = (TextView) rootView.findViewById(R.id.tv_2000);
        editButton = (Button) rootView.findViewById(R.id.btnEdit);
        editButton.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // isEditing flips only when the calculation succeeds, switching the button text
                // between "开始计算" and "确定" in step with the switcher.
                if (calculateLoan()) {
                    ((ViewSwitcher) rootView.findViewById(R.id.switcher)).showNext();
                    if (isEditing) {
                        isEditing = false;
                        editButton.setText("开始计算");
                    } else {
                        isEditing = true;
                        editButton.setText("确定");
                    }
                }
            }
        });
        amount500Option.setOnClickListener(this);
        amount1000Option.setOnClickListener(this);
        amount2000Option.setOnClickListener(this);

        rootView.findViewById(R.id.leftTitleBtn).setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back title button closes the whole host activity.
                getActivity().finish();
            }
        });
        setupRadioListeners();
        return rootView;
    }

    /**
     * Starts false, so the first successful press of editButton sets its text to "确定".
     */
    private boolean isEditing = false;

    @Override
    public void onClick(View view) {
        // Highlights the tapped tab, resets the other two to no background with red text, and sets
        // creditType to 0, 1 or 2. Any other id keeps the current type but still refreshes the
        // rate display.
        int id = view.getId();
        if (id == R.id.tv_500) {
            amount500Option.setBackgroundResource(R.drawable.selector_condition_bg_left_red);
            amount500Option.setTextColor(getResources().getColor(R.color.white));
            // Resource id 0 removes the background.
            amount1000Option.setBackgroundResource(0x0);
            amount1000Option.setTextColor(getResources().getColor(R.color.red_bg));
            amount2000Option.setBackgroundResource(0x0);
            amount2000Option.setTextColor(getResources().getColor(R.color.red_bg));
            creditType=0;
        } else if (id == R.id.tv_1000) {
            amount500Option.setBackgroundResource(0x0);
            amount500Option.setTextColor(getResources().getColor(R.color.red_bg));
            amount1000Option.setBackgroundColor(getResources().getColor(R.color.red_bg));
            amount1000Option.setTextColor(getResources().getColor(R.color.white));
            amount2000Option.setBackgroundResource(0x0);
            amount2000Option.setTextColor(getResources().getColor(R.color.red_bg));
            creditType=1;

        } else if (id == R.id.tv_2000) {
            amount500Option.setBackgroundResource(0x0);
            amount500Option.setTextColor(getResources().getColor(R.color.red_bg));
            amount1000Option.setBackgroundResource(0x0);
            amount1000Option.setTextColor(getResources().getColor(R.color.red_bg));
            amount2000Option.setBackgroundResource(R.drawable.selector_condition_bg_right_red);
            amount2000Option.setTextColor(getResources().getColor(R.color.white));
            creditType = 2;
        }

        updateRateDisplay(creditType);
    }
}
