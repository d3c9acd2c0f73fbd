/*
 * Presents a property-type picker of eight radio buttons inflated from pop_housetype. Checking a
 * button maps its id to an EAreaType, or to null for the all button, reports it to the
 * onAreaChangedListenner, and posts a close Message tagged ConditionZone.ButtonType.Middle that
 * carries the button text. setState drives the buttons from an outside EAreaType through the same
 * check listener. getStateText turns a type into its display label without needing an instance.
 * Both setListenner and setHandler must be called before any button becomes checked.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.EAreaType;

public class PopHa_Middle {

    public View popHouseType;
    private RadioButton rb_hatype_all;
    private RadioButton rb_hatype_living;
    private RadioButton rb_hatype_commer;
    private RadioButton rb_hatype_medical;
    private RadioButton rb_hatype_edu;
    private RadioButton rb_hatype_hotel;
    private RadioButton rb_hatype_entain;
    private RadioButton rb_hatype_pubButton;

    private onAreaChangedListenner listenner;
    private Handler handler;

    /**
     * Holds the last mapped type, with null standing for the all button. Because init checks the
     * all button before listeners exist, this keeps its PA start value until the first check
     * event.
     */
    private EAreaType areaType = EAreaType.PA;


    public PopHa_Middle() {

        Context context = FytpersonApplication.getInstance()
                .getApplicationContext();

        popHouseType = LayoutInflater.from(context).inflate(
                R.layout.pop_housetype, null);
        init();

    }

    private void init() {
        rb_hatype_all = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_all);
        // Checked before setonListenner attaches listeners, so no change callback fires during
        // construction, while listenner and handler are still null.
        rb_hatype_all.setChecked(true);
        rb_hatype_living = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_living);
        rb_hatype_commer = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_commer);
        rb_hatype_medical = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_medical);
        rb_hatype_edu = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_edu);
        rb_hatype_hotel = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_hotel);
        rb_hatype_entain = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_entain);
        rb_hatype_pubButton = (RadioButton) popHouseType
                .findViewById(R.id.rb_hatype_pub);
        setonListenner();
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }


    public interface onAreaChangedListenner {
        public void onAreaChanged(EAreaType eAreaType);
    }

    /**
     * 设置列表点击事件
     */
    private void setonListenner() {
        // One shared listener serves all eight buttons and tells them apart by view id.
        Ha_typeRadioListenner whl = new Ha_typeRadioListenner();
        rb_hatype_all.setOnCheckedChangeListener(whl);
        rb_hatype_living.setOnCheckedChangeListener(whl);
        rb_hatype_commer.setOnCheckedChangeListener(whl);
        rb_hatype_medical.setOnCheckedChangeListener(whl);
        rb_hatype_edu.setOnCheckedChangeListener(whl);
        rb_hatype_hotel.setOnCheckedChangeListener(whl);
        rb_hatype_entain.setOnCheckedChangeListener(whl);
        rb_hatype_pubButton.setOnCheckedChangeListener(whl);
        // A click on the root view outside any button closes the panel with null text and no type
        // change.
        popHouseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closePopHatype(null);
            }
        });
    }


    class Ha_typeRadioListenner implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            String textString = buttonView.getText().toString();
            // Unchecked events are ignored, so only the newly checked button reports; the id
            // switch covers all eight buttons.
            if (isChecked) {
                switch (buttonView.getId()) {
                    case R.id.rb_hatype_all:
                        areaType = null;
                        break;
                    case R.id.rb_hatype_living:
                        areaType = EAreaType.PA;
                        break;
                    case R.id.rb_hatype_commer:
                        areaType = EAreaType.SA;
                        break;
                    case R.id.rb_hatype_medical:
                        areaType = EAreaType.HP;
                        break;
                    case R.id.rb_hatype_edu:
                        areaType = EAreaType.ED;
                        break;
                    case R.id.rb_hatype_hotel:
                        areaType = EAreaType.HT;
                        break;
                    case R.id.rb_hatype_entain:
                        areaType = EAreaType.RG;
                        break;
                    case R.id.rb_hatype_pub:
                        areaType = EAreaType.GZ;
                        break;
                }
                // Notifies with the mapped type, null for the all button, and then closes with the
                // button's own text as the label.
                listenner.onAreaChanged(areaType);
                closePopHatype(textString);
            }
        }

    }

    /**
     * close popwindow
     */
    private void closePopHatype(String text) {

        // The message carries the label under the key "text", which is null when the panel closes
        // without a choice, and obj tags it as coming from the Middle button.
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        message.setData(bundle);

        message.obj = ConditionZone.ButtonType.Middle;
        handler.sendMessage(message);
    }

    public void setListenner(onAreaChangedListenner listenner) {
        this.listenner = listenner;
    }

    /**
     * 设置当前物业状态
     *
     * @param areaType
     */
    public void setState(EAreaType areaType) {
        // Checking a button whose state changes fires Ha_typeRadioListenner, so this also notifies
        // the listener and posts a close message; a button that is already checked fires nothing.
        // A null type selects the all button.
        if (areaType != null) {
            switch (areaType) {
                case SA:
                    rb_hatype_commer.setChecked(true);
                    break;
                case PA:
                    rb_hatype_living.setChecked(true);
                    break;
                case HP:
                    rb_hatype_medical.setChecked(true);
                    break;
                case ED:
                    rb_hatype_edu.setChecked(true);
                    break;
                case HT:
                    rb_hatype_hotel.setChecked(true);
                    break;
                case RG:
                    rb_hatype_entain.setChecked(true);
                    break;
                case GZ:
                    rb_hatype_pubButton.setChecked(true);
                    break;
            }
        } else {
            rb_hatype_all.setChecked(true);
        }
    }

    public static String getStateText(EAreaType areaType, String defaultText) {
        // Falls back to "不限类型" when no default is given, and a null type returns that default. For
        // example, getStateText(HP, "x") gives "医疗", and getStateText(null, null) gives "不限类型".
        String textMidlle = defaultText != null ? defaultText : "不限类型";
        if (areaType != null) {
            switch (areaType) {
                case SA:
                    textMidlle = "商业";
                    break;
                case PA:
                    textMidlle = "楼盘小区";
                    break;
                case HP:
                    textMidlle = "医疗";
                    break;
                case ED:
                    textMidlle = "教育";
                    break;
                case HT:
                    textMidlle = "宾馆";
                    break;
                case RG:
                    textMidlle = "餐饮娱乐";
                    break;
                case GZ:
                    textMidlle = "公共场所";
                    break;
            }
        }
        return textMidlle;
    }
}
