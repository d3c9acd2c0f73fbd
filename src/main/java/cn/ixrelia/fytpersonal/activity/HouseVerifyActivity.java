/*
 * Screen that collects house-verification input and submits it through VerifyApi, which calls back
 * through the VerifyView methods. The input is a verification code, an entrust number, and the
 * agency and agent details. onCreate sets the layout, initViews finds the views and attaches this
 * activity as their click listener, and initData reads the intent extras and requests the notice
 * text and agent info. On submit, onClick checks the fields, picks a validate type and sends the
 * request. The submitting flag blocks repeat requests until showVerifyResult or showMessage clears
 * it. All results appear in a ResultDialog.
 */
package cn.ixrelia.fytpersonal.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.api.VerifyApi;
import cn.ixrelia.fytpersonal.view.VerifyView;

import com.ixlezo.entity.VerifyAgentInfo;
import com.ixlezo.entity.VerifyHouseAgentResult;
import com.ixlezo.entity.VerifyInfoBody;
import com.ixlezo.entity.VerifyNotifyResult;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HouseVerifyActivity extends BasicActivity
        implements VerifyView {
    private EditText agencyNameInput;
    private View agentSection;
    private EditText agentIdInput;
    private EditText agentNameInput;
    private View backButton;
    private String cityCode;
    private View contentLayout;
    private String dealCode;
    /**
     * Read from the intent, with -1 when the extra is absent; the value 30 hides the agent
     * section.
     */
    private int dealClass;
    private EditText entrustNoInput;
    private View helpButton;
    private View helpCloseButton;
    private View helpPanel;
    private TextView messageText;
    /**
     * True while a verify request is in flight. It blocks further submissions and is reset by
     * showVerifyResult and showMessage.
     */
    private boolean submitting;
    private View submitButton;
    /**
     * Built with this activity as its view, so responses arrive at the show* methods.
     */
    VerifyApi presenter = new VerifyApi(this);
    private EditText verifyCodeInput;

    private void initData() {
        submitting = false;
        // These extras are null when the intent does not carry them; cityCode goes with both
        // fetches and with the submit body.
        cityCode = getIntent().getStringExtra("city_code");
        dealCode = getIntent().getStringExtra("deal_code");
        dealClass = getIntent().getIntExtra("deal_class", -1);
        // Both requests use the current session user's token; the notice arrives in
        // showVerifyNotify and the agent info in showAgentInfo.
        presenter.fetchVerifyNotify(UserSession.getInstance().getCurrentUser().getUserToken(), cityCode);
        presenter.fetchVerifyAgent(UserSession.getInstance().getCurrentUser().getUserToken(), cityCode);
        // Hiding the agent section also skips the code and entrust-number checks on submit and
        // forces validate type "2".
        if (dealClass == 30) {
            agentSection.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        helpButton = findViewById(R.id.help_label);
        submitButton = findViewById(R.id.btn_apply);
        verifyCodeInput = (EditText) findViewById(R.id.edit_verify_code);
        agencyNameInput = (EditText) findViewById(R.id.edit_agency_company);
        agentNameInput = (EditText) findViewById(R.id.edit_agent_name);
        agentIdInput = (EditText) findViewById(R.id.edit_agent_id);
        entrustNoInput = (EditText) findViewById(R.id.edit_trust_code);
        backButton = findViewById(R.id.backButton);
        contentLayout = findViewById(R.id.content_layout);
        helpCloseButton = findViewById(R.id.close_button);
        messageText = (TextView) findViewById(R.id.message_text);
        helpPanel = findViewById(R.id.help_layout);
        agentSection = findViewById(R.id.layout_agent);
        // One listener serves all five views; onClick tells them apart by reference.
        helpButton.setOnClickListener(this);
        helpPanel.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        helpCloseButton.setOnClickListener(this);

        // Copies the help label's left margin onto the content layout so the two line up. The
        // casts assume RelativeLayout and LinearLayout parents and throw ClassCastException
        // otherwise.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) helpButton.getLayoutParams();
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) contentLayout.getLayoutParams();
        params2.setMargins(params1.leftMargin, params2.topMargin, params2.rightMargin, params2.bottomMargin);
        contentLayout.setLayoutParams(params2);
    }

    @Override
    public void showVerifyNotify(VerifyNotifyResult result) {
        // A null result or a blank message leaves the current text in place. Literal backslash-n
        // sequences in the message become real line breaks.
        if (result == null || !Util.isNotBlankOrZero(result.getMsgContent())) {
            return;
        } else {
            messageText.setText(result.getMsgContent().replace("\\n", "\n"));
        }
    }

    // Validation type 3 after the 2019-01-01 cutoff (or if parsing fails), otherwise 1.
    int getVerifyType() {
        int type = 3;
        SimpleDateFormat formater;
        formater = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        Date date = null;
        // The cutoff is parsed in the default time zone, and any exception leaves type at 3.
        try {
            date = formater.parse("2019-01-01 00:00");
            Date now = new Date();
            long current = now.getTime();
            long deadline = date.getTime();
            // Compares epoch milliseconds; only a clock earlier than the cutoff yields 1.
            if (current > deadline) {
                type = 3;
            } else {
                type = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return type;
    }

    @Override
    public void showVerifyResult(VerifyHouseAgentResult result) {
        // Passing true makes confirm set RESULT_OK and finish the activity.
        ResultDialog dialog = new ResultDialog(this, true, "信息核验成功");
        dialog.show();
        // Clears the guard so the flag does not stay set while the success dialog is up.
        submitting = false;

    }

    @Override
    public void showAgentInfo(VerifyAgentInfo result) {
        // A null result is ignored, and each field is filled only when the value is not blank, so
        // typed input is kept otherwise.
        if (result != null) {
            if (Util.isNotBlankOrZero(result.getAgencyName())) {
                agentNameInput.setText(result.getAgencyName());
            }
            if (Util.isNotBlankOrZero(result.getAgencyIdNo())) {
                agentIdInput.setText(result.getAgencyIdNo());
            }
        }

    }

    @Override
    public void showMessage(String message) {
        // Used for failures and notices alike. Clearing the flag lets the user correct the input
        // and submit again; this dialog only dismisses.
        submitting = false;
        new ResultDialog(this, message).show();
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; topBackView comes from BasicActivity.
        super.onClick(v);
        if (topBackView == v) {
            finish();
        } else if (helpButton == v) {
            helpPanel.setVisibility(View.VISIBLE);
        } else if (submitButton == v) {
            VerifyInfoBody postBody = new VerifyInfoBody();
            postBody.setCity(cityCode);
            int type = getVerifyType();
            // getVerifyType returns only 1 or 3, so this block runs whenever the agent section is
            // visible. It then requires a deal code, a verification code and an entrust number.
            if ((type == 1 || type == 3) && agentSection.getVisibility() == View.VISIBLE) {
                if (Util.isBlankOrZero(dealCode)) {
                    new ResultDialog(this, "缺少房源编号").show();
                    return;
                }
                if (Util.isBlankOrZero(verifyCodeInput.getText().toString())) {
                    new ResultDialog(this, "请填写房源核验码").show();
                    return;
                }
                if (Util.isBlankOrZero(entrustNoInput.getText().toString())) {
                    new ResultDialog(this, "请填写出售委托编号").show();
                    return;
                }
            }

            // Only type 3, a clock past the cutoff, reaches here. It makes the agent name and id
            // mandatory; type 2 never comes from getVerifyType.
            if (type == 2 ||type ==3) {
                if (Util.isBlankOrZero(agentNameInput.getText().toString())) {
                    new ResultDialog(this, "请填写经纪人姓名").show();
                    return;
                }
                if (Util.isBlankOrZero(agentIdInput.getText().toString())) {
                    new ResultDialog(this, "请填写经纪人身份证号").show();
                    return;
                }
            }

            // The agent name and id go together. Filling only one of them is rejected with a
            // prompt for the other.
            if (Util.isNotBlankOrZero(agentIdInput.getText().toString()) && Util.isBlankOrZero(agentNameInput.getText().toString())) {
                new ResultDialog(this, "请填写经纪人姓名").show();
                return;
            }
            if (Util.isNotBlankOrZero(agentNameInput.getText().toString()) && Util.isBlankOrZero(agentIdInput.getText().toString())) {
                new ResultDialog(this, "请填写经纪人身份证号").show();
                return;
            }
            postBody.setEntrustAgreementNo(entrustNoInput.getText().toString());
            postBody.setVerificationCode(verifyCodeInput.getText().toString());
            postBody.setDealCode(dealCode);
            postBody.setAgencyName(agencyNameInput.getText().toString());
            postBody.setAgentName(agentNameInput.getText().toString());
            postBody.setAgentIdNo(agentIdInput.getText().toString());
            // This value is always overwritten below. The final type depends only on the section
            // and the agent fields: hidden gives "2", visible with both name and id gives "3", and
            // visible otherwise gives "1".
            postBody.setValidateType(type+"");

            if (agentSection.getVisibility() == View.GONE ) {
                postBody.setValidateType("2");
            }else if (Util.isNotBlankOrZero(agentNameInput.getText().toString()) && Util.isNotBlankOrZero(agentIdInput.getText().toString())) {
                postBody.setValidateType("3");
            } else {
                postBody.setValidateType("1");
            }

            // Only the first tap sends a request; later taps are ignored until a callback clears
            // the flag.
            if (!submitting) {
                submitting = true;
                presenter.verifyHouse(UserSession.getInstance().getCurrentUser().getUserToken(), postBody);

            }
        } else if (backButton == v) {
            finish();
        } else if (helpCloseButton == v || helpPanel == v) {
            helpPanel.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initData, because initData may hide agentSection and needs it
        // already found.
        setContentView(R.layout.activity_house_verify);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }

    /**
     * Modal message dialog with a confirm button and an extra button. Both constructors pass false
     * for showExtra, so the extra button stays hidden.
     */
    class ResultDialog extends Dialog {
        private TextView confirmButton;
        private TextView extraButton;
        private TextView messageText;

        public ResultDialog(Context context, String message) {
            super(context, R.style.dialog);
            setupView(message, false, false);
        }

        public ResultDialog(Context context, boolean finishOnConfirm, String message) {
            super(context, R.style.dialog);
            setupView(message, finishOnConfirm, false);
        }

        private void setupView(String message, final boolean finishOnConfirm, final boolean showExtra) {
            setContentView(R.layout.dialog_confirm_verify_result);
            messageText = (TextView) findViewById(2131297556);
            messageText.setText(message);
            confirmButton = (TextView) findViewById(R.id.btn_confirm);
            extraButton = (TextView) findViewById(R.id.btn_submit_exception);
            // With showExtra false in both constructors, this takes the GONE branch.
            if (showExtra) {
                extraButton.setVisibility(View.VISIBLE);

            } else {
                extraButton.setVisibility(View.GONE);

            }
            confirmButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    dismiss();
                    // Confirm only dismisses, unless the dialog was built to finish or shows the
                    // extra button; then the activity ends with RESULT_OK.
                    if (showExtra || finishOnConfirm) {
                        HouseVerifyActivity.this.setResult(Activity.RESULT_OK);
                        HouseVerifyActivity.this.finish();
                    }
                }
            });
            extraButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {
                    dismiss();
                    // Hiding the agent section makes the next submit skip the code checks and send
                    // validate type "2".
                    agentSection.setVisibility(View.GONE);
                }
            });
        }
    }

}
