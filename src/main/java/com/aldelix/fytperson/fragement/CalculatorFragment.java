/*
 * Mortgage calculator screen. The user picks a loan type (0, 1 or 2) with radio buttons or three
 * tab labels, enters amounts in units of 10,000 yuan, and chooses repayment method, term and rate
 * type from three spinners. onCreateView inflates the layout and wires the tabs and top buttons;
 * onActivityCreated then fills the spinners from stored preferences and wires the calculate and
 * back buttons, so code that reads the spinners, such as typeChanged and doCalc, can only run
 * after it. creditType is the shared state: the tab and radio handlers set it, typeChanged shows
 * the matching inputs and rate text, and doCalc reads it with the spinner positions to compute and
 * fill the result rows. A ViewSwitcher flips between the input form and the result table.
 */
package com.aldelix.fytperson.fragement;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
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
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.CalculateActivity;
import com.belvetra.fytmobile.widget.Alerts;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Handles taps on the three tab labels itself; every other control gets an anonymous or inner
 * listener.
 */
public class CalculatorFragment extends Fragment implements OnClickListener {
	private View view;
	private ImageButton btnSlide;

	private Button editBtn;
	private RadioButton rb_allowance;

	private RadioButton rb_commer;
	private RadioButton rb_group;

	private TextView tv_500;
	private TextView tv_1000;
	private TextView tv_2000;

	private int creditType = 0;// 0,公积金，1，商贷，2.组合

	private Spinner spinner_repay = null;
	private TextView text_repay = null;
	private String[] strings_repay = null;
	private Spinner spinner_period = null;
	private TextView text_period = null;
	private String[] strings_period = null;
	private Spinner spinner_rate = null;
	private TextView text_rate = null;
	private String[] strings_rate = null;
	/**
	 * True while editBtn has moved to the result panel; each successful calculation through
	 * editBtn flips it and swaps the button label between the start and confirm text.
	 */
	private boolean flag = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_calculator, null);
		rb_allowance = (RadioButton) view.findViewById(R.id.rb_allowance);
		rb_commer = (RadioButton) view.findViewById(R.id.rb_commerMoney);
		rb_group = (RadioButton) view.findViewById(R.id.rb_groupMoney);
		btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);

		tv_500 = (TextView) view.findViewById(R.id.tv_500);
		tv_1000 = (TextView) view.findViewById(R.id.tv_1000);
		tv_2000 = (TextView) view.findViewById(R.id.tv_2000);

		editBtn = (Button) view.findViewById(R.id.btnEdit);
		editBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a successful calculation switches panels; on rejected input doCalc has
				// already shown an alert and the form stays.
				if (doCalc()) {
					ViewSwitcher ws = (ViewSwitcher) view
							.findViewById(R.id.switcher);
					// With two children the switcher alternates, so this button goes from form to
					// results and, after recalculating, back again.
					ws.showNext();

					if (flag) {
						flag = false;
						editBtn.setText("开始计算");
					} else {
						flag = true;
						editBtn.setText("确定");
					}

				}
			}
		});

		tv_500.setOnClickListener(this);
		tv_1000.setOnClickListener(this);
		tv_2000.setOnClickListener(this);

		Activity activity = getActivity();
		// The host decides the top-left icon: drawer toggle inside Activity_main, back arrow
		// elsewhere; the click handler in setonListenner makes the same test.
		if (activity instanceof Activity_main) {
			btnSlide.setImageResource(R.drawable.selector_todrawn);
		} else {
			btnSlide.setImageResource(R.drawable.selector_back);
		}
		setonListenner();
		return view;
	}

	private void setonListenner() {
		// One listener instance serves all three radio buttons and tells them apart by view id.
		CalTypeListenner calTypeListenner=new CalTypeListenner();
		// 设置计算类型的监听器
		rb_allowance.setOnCheckedChangeListener(calTypeListenner);
		rb_commer.setOnCheckedChangeListener(calTypeListenner);
		rb_group.setOnCheckedChangeListener(calTypeListenner);

		// 设置点击事件
		btnSlide.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Activity activity = getActivity();
				if (activity instanceof Activity_main) {
					Activity_main activity_main = (Activity_main) getActivity();
					activity_main.showLeft();
				} else {
					// Any host other than Activity_main is cast to CalculateActivity, so the
					// fragment must sit in one of those two activities for this tap to work.
					CalculateActivity activity_calc = (CalculateActivity) getActivity();
					activity_calc.finish();
				}
			}
		});
	}

	/**
	 * Maps the newly checked radio button to creditType and refreshes the form through
	 * typeChanged.
	 */
	class CalTypeListenner implements OnCheckedChangeListener {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Switching radios in a group also fires an unchecked event for the old one; returning
			// here keeps one update per switch, driven by the newly checked button.
			if(!isChecked){
				return;
			}
			switch (buttonView.getId()) {
			case R.id.rb_allowance:
				creditType = 0;
				break;
			case R.id.rb_commerMoney:
				creditType = 1;
				break;
			case R.id.rb_groupMoney:
				creditType = 2;
				break;
			default:
				break;
			}
			typeChanged(creditType);

		}
	}

	/**
	 * Styles the tab labels as a segmented control: the tapped one gets white text and a filled
	 * background (a drawable at the two ends, a plain colour in the middle), the others red text
	 * and no background. creditType is then set by position: 0, 1 or 2.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_500:
			tv_500.setBackgroundResource(R.drawable.selector_condition_bg_left);
			tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.white));
			tv_1000.setBackgroundResource(0);
			tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_2000.setBackgroundResource(0);
			tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

			creditType = 0;
			break;
		case R.id.tv_1000:
			tv_500.setBackgroundResource(0);
			tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_1000.setBackgroundColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.white));
			tv_2000.setBackgroundResource(0);
			tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

			creditType = 1;
			break;
		case R.id.tv_2000:
			tv_500.setBackgroundResource(0);
			tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_1000.setBackgroundResource(0);
			tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_2000.setBackgroundResource(R.drawable.selector_condition_bg_right);
			tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.white));

			creditType = 2;
			break;

		default:
			break;
		}
		// Runs for any clicked id, so an unknown view still refreshes the form with the current
		// creditType.
		typeChanged(creditType);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Reads the private "calculator" preference file; the defaults give repayment index 0,
		// rate index 1 and term index 19, which is 20 years or 240 months.
		SharedPreferences preference = getActivity().getSharedPreferences(
				"calculator", 0);
		creditType = preference.getInt("CreditType", 0);
		// The stored credit type is overwritten here, so the form always opens on type 0.
		creditType = 0;

		int RepaymentType = preference.getInt("RepaymentType", 0);
		int RateType = preference.getInt("RateType", 1);
		int Period = preference.getInt("Period", 19);

		spinner_repay = (Spinner) view.findViewById(R.id.cbo_repaymenttype);
		text_repay = (TextView) view.findViewById(R.id.text_repaymenttype);
		// doCalc reads position 0 as equal installments and any other position as equal principal.
		strings_repay = new String[] { "等额本息", "等额本金" };
		Vector<String> vt = new Vector<String>(Arrays.asList(strings_repay));
		ArrayAdapter<String> ada = new ArrayAdapter<String>(getActivity(),R.layout.condition_spinner_textview, vt);
		spinner_repay.setAdapter(ada);
		ada.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_repay.setSelection(RepaymentType);

		spinner_period = (Spinner) view.findViewById(R.id.cbo_period);
		text_period = (TextView) view.findViewById(R.id.text_period);
		// Thirty terms; entry i-1 reads as i years with i*12 instalments, so position p means p+1
		// years.
		strings_period = new String[30];

		Vector<String> vt1 = new Vector<String>();
		for (int i = 1; i <= strings_period.length; i++) {
			strings_period[i - 1] = new StringBuilder(i + "").append("年 (")
					.append((i * 12)).append("期)").toString();
			vt1.add(strings_period[i - 1]);
		}
		ArrayAdapter<String> ada1 = new ArrayAdapter<String>(getActivity(),R.layout.condition_spinner_textview, vt1);
		spinner_period.setAdapter(ada1);
		ada1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_period.setSelection(Period);
		spinner_period.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long rowId) {
				typeChanged(creditType);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_rate = (Spinner) view.findViewById(R.id.cbo_rate);
		text_rate = (TextView) view.findViewById(R.id.text_rate);
		// getRate scales the commercial rate by 0.85 at position 0 and by 1.1 at position 2, and
		// leaves it unchanged at position 1.
		strings_rate = new String[] { "首套房优惠(15%)利率", "基准利率", "第二套房上浮(10%)利率" };
		vt1 = new Vector<String>(Arrays.asList(strings_rate));
		ArrayAdapter<String> ada2 = new ArrayAdapter<String>(getActivity(),R.layout.condition_spinner_textview, vt1);
		spinner_rate.setAdapter(ada2);
		ada2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_rate.setSelection(RateType);

		// Called only now because typeChanged reads the term spinner and text_rate, both assigned
		// just above.
		typeChanged(creditType);
		// 计算
		Button btn = (Button) view.findViewById(R.id.btn_calc);
		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlike editBtn, this path changes neither flag nor the editBtn label.
				if (doCalc()) {
					ViewSwitcher ws = (ViewSwitcher) view
							.findViewById(R.id.switcher);
					ws.showNext();
				}
			}
		});

		Button btn1 = (Button) view.findViewById(R.id.btn_ok);
		btn1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewSwitcher ws = (ViewSwitcher) view
						.findViewById(R.id.switcher);
				ws.showPrevious();
			}
		});
		// Must run after the three spinners and three text views above are assigned, as it uses
		// all six.
		bindSpinner();
	}

	/**
	 * Each TextView acts as the visible face of its spinner: tapping it opens that spinner's
	 * dropdown through performClick, and each selection copies the chosen label from the matching
	 * string array into it, indexed by position.
	 */
	private void bindSpinner() {
		OnClickListener clickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if (id == R.id.text_period) {
					spinner_period.performClick();
				} else if (id == R.id.text_rate) {
					spinner_rate.performClick();
				} else if (id == R.id.text_repaymenttype) {
					spinner_repay.performClick();
				}

			}
		};
		text_period.setOnClickListener(clickListener);
		text_rate.setOnClickListener(clickListener);
		text_repay.setOnClickListener(clickListener);

		OnItemSelectedListener selectListener = new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> spinner, View view,
					int position, long rowId) {
				int id = spinner.getId();
				if (id == R.id.cbo_period) {
					text_period.setText(strings_period[position]);
				} else if (id == R.id.cbo_repaymenttype) {
					text_repay.setText(strings_repay[position]);
				} else if (id == R.id.cbo_rate) {
					text_rate.setText(strings_rate[position]);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> spinner) {
				int id = spinner.getId();
				if (id == R.id.cbo_period) {
					text_period.setText("");
				} else if (id == R.id.cbo_repaymenttype) {
					text_repay.setText("");
				} else if (id == R.id.cbo_rate) {
					text_rate.setText("");
				}

			}
		};
		// This replaces the listener set on spinner_period in onActivityCreated, so from here on a
		// term change only updates text_period.
		spinner_period.setOnItemSelectedListener(selectListener);
		spinner_repay.setOnItemSelectedListener(selectListener);
		spinner_rate.setOnItemSelectedListener(selectListener);
	}

	/**
	 * Annual rates as fractions (0.0275 is 2.75%); the first applies to term indices below 6, the
	 * second from index 6 up.
	 */
	final static float RATE_GJJ_1 = 0.0275f; // 公积金贷款利率
	final static float RATE_GJJ_2 = 0.0325f; // 公积金贷款利率

	/**
	 * Commercial brackets by term index: below 2, then 2 to 5, then 6 or more.
	 */
	final static float RATE_SY_1 = 0.0435f; // 商贷利率基准
	final static float RATE_SY_2 = 0.0475f; // 商贷利率基准
	final static float RATE_SY_3 = 0.049f; // 商贷利率基准

	/**
	 * Validates the amounts and computes the schedule for the current creditType and spinner
	 * positions, then fills the result rows. Returns false, after an alert, only when an amount
	 * check fails.
	 */
	boolean doCalc() {
		int repaymentType = spinner_repay.getSelectedItemPosition();

		float money1 = 0f;
		float money2 = 0f;
		// A blank or unparsable field makes parseFloat throw; the trace is printed and that amount
		// stays 0, which the checks below then reject.
		try {
			EditText grouptxt1 = (EditText) view.findViewById(R.id.allowancetxt);
			EditText grouptxt2 = (EditText) view.findViewById(R.id.commertxt);
			EditText sum2 = (EditText) view.findViewById(R.id.edit_sum2);
			String s1 = grouptxt1.getText().toString().trim();
			String ss1 = grouptxt2.getText().toString().trim();
			String s2 = sum2.getText().toString().trim();
			// 读取贷款金额
			if (creditType == 2) {
				// Type 2 reads both split fields into money1 and money2; types 0 and 1 read the
				// single amount field into money2.
				money1 = Float.parseFloat(s1);
				money2 = Float.parseFloat(ss1);
			} else {
				money2 = Float.parseFloat(s2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A single loan needs more than 0.001, about ten yuan once scaled by 10,000; zero and
		// negative amounts fail.
		if (creditType != 2 && money2 <= 0.001f) {
			Alerts.showAlert("错误", "贷款总额为0", getActivity());
			return false;
		} else if (creditType == 2
				&& (money1 <= 0f || money2 <= 0.f)) {// 组合贷款中，公积金贷款额和商业贷款额都不能为0
			Alerts.showAlert("错误", "公积金贷款额和商业贷款额不能为0", getActivity());
			return false;
		}

		Spinner sp_period = (Spinner) view.findViewById(R.id.cbo_period);
		int period = sp_period.getSelectedItemPosition(); // 贷款年限序号(0-29)
		Spinner sp_rate = (Spinner) view.findViewById(R.id.cbo_rate);
		int rate_type = sp_rate.getSelectedItemPosition();
		// Both rates are computed whatever the type, and each branch uses only the ones it needs;
		// the housing-fund rate ignores rate_type.
		float rate_gjj = getRate(0, period, rate_type);// 利率
		float rate_sy = getRate(1, period, rate_type);

		float rate_t;
		Vector<String> vtCaption = new Vector<String>();
		Vector<String> vtValue = new Vector<String>();

		if (creditType != 0 && creditType != 1) { // 组合贷款

			// Term index p gives (p+1)*12 months, e.g. index 19 gives 240.
			int period_month = (period + 1) * 12;
			// 贷款总额
			vtCaption.add("贷款总额：");
			vtValue.add(formatString(money1 + money2, false) + " (万元)");

			// 贷款利率
			vtCaption.add("公积金贷款利率：");
			vtValue.add(formatString(rate_gjj * 100, true) + "%");
			vtCaption.add("商业贷款利率：");
			vtValue.add(formatString(rate_sy * 100, true) + "%");
			// Rates are listed as annual percentages first, then turned into monthly rates for the
			// formulas.
			rate_gjj /= 12;
			rate_sy /= 12;

			// 贷款期数（以月计）
			vtCaption.add("贷款月数：");
			vtValue.add(period_month + "月");

			float total_pay, total_pay2;
			float payment_first, payment_first2;
			float payment_last, payment_last2;
			float payment, payment2;
			float payment_per, payment_per2;

			// Equal principal: each month repays a fixed share of principal plus interest on the
			// balance still owed, so payments fall linearly.
			if (repaymentType != 0) { // 等额本金
				payment_per = 10000 * money1 / period_month;
				payment_per2 = 10000 * money2 / period_month;

				payment_first = 0;
				payment_last = 0;
				total_pay = 0;

				int i;
				// Amounts are in units of 10,000, hence the factor. Example: 12 at 0.049 over 120
				// months gives a share of 1000, a first month of 1000 + 120000*0.049/12 = 1490 and
				// a last month of 1000 + 1000*0.049/12, about 1004.08.
				for (i = 1; i <= period_month; i++) {
					payment = payment_per
							+ (10000 * money1 - (i - 1) * payment_per)
							* rate_gjj;
					total_pay += payment;
					if (i == 1) {
						payment_first = payment;
					} else if (i == period_month) {
						payment_last = payment;
					}
				}

				payment_first2 = 0;
				payment_last2 = 0;
				total_pay2 = 0;
				for (i = 1; i <= period_month; i++) {
					payment2 = payment_per2
							+ (10000 * money2 - (i - 1) * payment_per2)
							* rate_sy;
					total_pay2 += payment2;
					if (i == 1) {
						payment_first2 = payment2;
					} else if (i == period_month) {
						payment_last2 = payment2;
					}
				}

				// 还款总额
				vtCaption.add("还款总额：");
				vtValue.add(formatString(total_pay + total_pay2, false)
						+ " (元)");

				// 支付利息
				vtCaption.add("支付利息：");
				// Interest is total paid minus principal, with the principal converted from units
				// of 10,000 to yuan.
				vtValue.add(formatString(total_pay + total_pay2 - 10000
						* money1 - 10000 * money2, false)
						+ " (元)");

				vtCaption.add("首期还款：");
				vtValue.add(formatString(payment_first + payment_first2, false)
						+ " (元)");

				vtCaption.add("末期还款：");
				vtValue.add(formatString(payment_last + payment_last2, false)
						+ " (元)");
			} else { // 等额本息
				// Equal installment: P*r*(1+r)^n/((1+r)^n-1), worked in double and cast to float;
				// every rate constant is positive, so the denominator is nonzero. Example: 120000
				// at 0.049/12 over 120 months gives about 1267 a month.
				payment = (float) ((10000 * money1 * rate_gjj * Math.pow(
						1 + rate_gjj, period_month)) / (Math.pow(1 + rate_gjj,
						period_month) - 1));
				total_pay = payment * period_month;

				payment2 = (float) ((10000 * money2 * rate_sy * Math.pow(
						1 + rate_sy, period_month)) / (Math.pow(1 + rate_sy,
						period_month) - 1));
				total_pay2 = payment2 * period_month;

				// 还款总额
				vtCaption.add("还款总额：");
				vtValue.add(formatString(total_pay + total_pay2, false)
						+ " (元)");

				// 支付利息
				vtCaption.add("支付利息：");
				vtValue.add(formatString(total_pay + total_pay2 - 10000
						* money1 - 10000 * money2, false)
						+ " (元)");

				// 月均还款
				vtCaption.add("月均还款：");
				vtValue.add(formatString(payment + payment2, false) + " (元)");
			}
		} else {
			// For types 0 and 1 the single amount was read into money2.
			float total_money = money2;

			int period_month = (period + 1) * 12;
			// Type 0 uses the housing-fund rate; type 1 uses the commercial rate, which includes
			// the rate-type factor.
			rate_t = (creditType == 0) ? rate_gjj : rate_sy;
			// 贷款总额
			vtCaption.add("贷款总额：");
			vtValue.add(formatString(total_money, false) + " (万元)");

			// 贷款利率
			vtCaption
					.add((creditType == 0) ? "公积金贷款利率：" : "商业贷款利率：");
			vtValue.add(formatString(rate_t * 100, true) + "%");
			rate_t /= 12;

			// 贷款期数（以月计）
			vtCaption.add("贷款月数：");
			vtValue.add(period_month + "月");

			float total_pay;
			float payment_first;
			float payment_last;
			float payment;
			float payment_per;

			if (repaymentType != 0) { // 等额本金

				payment_per = 10000 * total_money / period_month;
				payment_first = 0;
				payment_last = 0;
				total_pay = 0;

				for (int i = 1; i <= period_month; i++) {
					payment = payment_per
							+ (10000 * total_money - (i - 1) * payment_per)
							* rate_t;
					total_pay += payment;
					if (i == 1) {
						payment_first = payment;

					} else if (i == period_month) {
						payment_last = payment;
					}
				}

				// 还款总额
				vtCaption.add("还款总额：");
				vtValue.add(formatString(total_pay, false) + " (元)");

				// 支付利息
				vtCaption.add("支付利息：");
				vtValue.add(formatString(total_pay - 10000 * total_money, false)
						+ " (元)");

				// 首期、末期还款
				vtCaption.add("首期还款：");
				vtValue.add(formatString(payment_first, false) + " (元)");

				vtCaption.add("末期还款：");
				vtValue.add(formatString(payment_last, false) + " (元)");
			} else { // 等额本息

				payment = (float) ((10000 * total_money * rate_t * Math.pow(
						1 + rate_t, period_month)) / (Math.pow(1 + rate_t,
						period_month) - 1));
				total_pay = payment * period_month;

				// 还款总额
				vtCaption.add("还款总额：");
				vtValue.add(formatString(total_pay, false) + " (元)");

				// 支付利息
				vtCaption.add("支付利息：");
				vtValue.add(formatString(total_pay - 10000 * total_money, false)
						+ " (元)");

				// 月均还款
				vtCaption.add("月均还款：");
				vtValue.add(formatString(payment, false) + " (元)");

			}
		}
		// The branches produce 6 entries for a single equal-installment loan, 7 for a single
		// equal-principal or grouped equal-installment loan, and 8 for a grouped equal-principal
		// loan; rows 7 and 8 are shown only when that many entries exist.
		View temp = view.findViewById(R.id.wg_hide1);
		temp.setVisibility((vtCaption.size() >= 7) ? View.VISIBLE : View.GONE);

		temp = view.findViewById(R.id.wg_hide2);
		temp.setVisibility((vtCaption.size() >= 8) ? View.VISIBLE : View.GONE);

		int captionid[] = new int[] { R.id.txt_11, R.id.txt_21, R.id.txt_31,
				R.id.txt_41, R.id.txt_51, R.id.txt_61, R.id.txt_71, R.id.txt_81, };
		int valueid[] = new int[] { R.id.txt_12, R.id.txt_22, R.id.txt_32,
				R.id.txt_42, R.id.txt_52, R.id.txt_62, R.id.txt_72, R.id.txt_82, };

		// Entries fill the slots in order except the last, which always goes to the eighth slot;
		// with 6 entries, slots 1 to 5 and slot 8 are filled.
		for (int i = 0; i < vtCaption.size(); i++) {
			if (i == vtCaption.size() - 1) {
				TextView tv = (TextView) view.findViewById(captionid[7]);
				TextView tv2 = (TextView) view.findViewById(valueid[7]);
				tv.setText(vtCaption.elementAt(i));
				tv2.setText(vtValue.elementAt(i));
			} else {
				TextView tv = (TextView) view.findViewById(captionid[i]);
				TextView tv2 = (TextView) view.findViewById(valueid[i]);
				tv.setText(vtCaption.elementAt(i));
				tv2.setText(vtValue.elementAt(i));
			}

		}
		return true;

	}

	/**
	 * Shows the input layout for the given credit type and writes the annual rate that applies
	 * into txt_rate_info, using the term spinner's position to pick the bracket. The commercial
	 * figure comes from getSYRate, so it leaves out the rate-type factor. For type 0 the rate
	 * spinner is hidden behind a mask, since getRate ignores rate type for that loan. Needs
	 * spinner_period and text_rate, which onActivityCreated assigns.
	 */
	void typeChanged(int idx) {
		String rate = "";
		int sel = spinner_period.getSelectedItemPosition();
		// Any other idx leaves visibility unchanged and clears the rate text.
		switch (idx) {
		case 0:
			view.findViewById(R.id.groupLayout).setVisibility(View.GONE);
			view.findViewById(R.id.ungroup_layout).setVisibility(View.VISIBLE);
			rate = "公积金贷款利率"
					+ formatString(((sel < 6) ? RATE_GJJ_1 : RATE_GJJ_2) * 100,
							true) + "%";
			view.findViewById(R.id.cbo_rate).setClickable(false);

			view.findViewById(R.id.cbo_rate).setVisibility(View.GONE);
			view.findViewById(R.id.txt_rate_mask).setVisibility(View.VISIBLE);
			view.findViewById(R.id.image_rate_right)
					.setVisibility(View.INVISIBLE);
			text_rate.setVisibility(View.GONE);
			break;
		case 1:
			text_rate.setVisibility(View.VISIBLE);
			view.findViewById(R.id.groupLayout).setVisibility(View.GONE);
			view.findViewById(R.id.ungroup_layout).setVisibility(View.VISIBLE);
			rate = "商业贷款利率" + formatString(getSYRate(sel) * 100, true) + "%";
			view.findViewById(R.id.cbo_rate).setClickable(true);
			view.findViewById(R.id.cbo_rate).setVisibility(View.VISIBLE);
			view.findViewById(R.id.txt_rate_mask).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.image_rate_right).setVisibility(View.VISIBLE);
			break;
		case 2:
			text_rate.setVisibility(View.VISIBLE);
			view.findViewById(R.id.ungroup_layout).setVisibility(View.GONE);
			view.findViewById(R.id.groupLayout).setVisibility(View.VISIBLE);
			rate = "公积金利率"
					+ formatString(((sel < 6) ? RATE_GJJ_1 : RATE_GJJ_2) * 100,
							true) + "%" + ",";
			rate += "商业贷款利率" + formatString(getSYRate(sel) * 100, true)
					+ "%";
			view.findViewById(R.id.cbo_rate).setVisibility(View.VISIBLE);
			view.findViewById(R.id.cbo_rate).setClickable(true);
			view.findViewById(R.id.txt_rate_mask).setVisibility(View.INVISIBLE);
			view.findViewById(R.id.image_rate_right).setVisibility(View.VISIBLE);
			break;
		}
		TextView txt = (TextView) view.findViewById(R.id.txt_rate_info);
		txt.setText(rate);
	}

	/**
	 * Uses the same brackets as the commercial branch of getRate but without the rate-type factor;
	 * e.g. index 19 gives 0.049.
	 */
	float getSYRate(int period) {
		float rate;
		if (period < 2) {
			rate = RATE_SY_1;
		} else if (period < 6) {
			rate = RATE_SY_2;
		} else {
			rate = RATE_SY_3;
		}
		return rate;
	}

	/**
	 * Credit type 0 picks the housing-fund bracket; any other value picks the commercial bracket
	 * and scales it by rate type. Example: index 9 with rate type 0 gives 0.049*0.85, about
	 * 0.04165, and with rate type 2 about 0.0539; any other rate type keeps the base rate.
	 */
	float getRate(int credittype, int period, int ratetype) {
		float rate;
		switch (credittype) {

		case 0: // 公积金
			rate = (period < 6) ? RATE_GJJ_1 : RATE_GJJ_2;
			break;

		default: // 商贷或组合
			if (period < 2) {
				rate = RATE_SY_1;
			} else if (period < 6) {
				rate = RATE_SY_2;
			} else {
				rate = RATE_SY_3;
			}
			if (ratetype == 0) {
				rate *= 0.85f;
			} else if (ratetype == 2) {
				rate *= 1.1f;
			}
			break;

		}
		return rate;
	}

	/**
	 * Uses the default-locale number format, so grouping and decimal marks follow the device
	 * locale. Percent mode always shows two decimals (4.9 becomes 4.90); otherwise it keeps up to
	 * two and drops trailing zeros (1490.0 becomes 1,490). If the locale's format is not a
	 * DecimalFormat, a new one is used.
	 */
	String formatString(float val, boolean percent) {
		NumberFormat f = NumberFormat.getInstance();
		DecimalFormat df;
		if (f instanceof DecimalFormat) {
			df = (DecimalFormat) f;
		} else {
			df = new DecimalFormat();
		}
		if (percent) {
			df.applyPattern("###,###.00");
		} else {
			df.applyPattern("###,###.##");
		}
		return df.format(val);
	}

}
