/*
 * Turns an account-info XML reply into a list of VipInfo objects for the base pull parser.
 * startTag begins a new object at each item element and fills its fields from matching child tags.
 * endTag adds the object to mInfoDataList when its item closes. The object under construction is
 * the only state carried between the two callbacks, so they must be called in document order.
 */
package com.lib.parse;

import com.lib.entity.VipInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 用户VIP信息解析 (accounts/getusersinfo.php): one VipInfo per "item" element, its child tags
 * named as the VipInfo fields (suid, uid, username, sex, user_type, ... city_code).
 */
public class AccountTypeParser extends BaseXmlParser<VipInfo> {
    /**
     * Null outside an item element, so field tags met before the first item or after one closes
     * are ignored.
     */
    private VipInfo mVipInfo;

    @Override
    protected void startTag(XmlPullParser parser) {
        String name = parser.getName();
        if (name == null)
            return;
        try {
            // Tag names are matched without regard to case, so USERNAME and username fill the same
            // field.
            if (name.equalsIgnoreCase("item")) {
                mVipInfo = new VipInfo();
            } else if (mVipInfo != null) {
                if (name.equalsIgnoreCase("suid")) {
                    // nextText reads the element's text and moves the parser to its end tag; an
                    // empty element gives an empty string.
                    mVipInfo.setmSuid(parser.nextText());
                } else if (name.equalsIgnoreCase("uid")) {
                    mVipInfo.setmUid(parser.nextText());
                } else if (name.equalsIgnoreCase("username")) {
                    mVipInfo.setmUsername(parser.nextText());
                } else if (name.equalsIgnoreCase("sex")) {
                    mVipInfo.setmSex(parser.nextText());
                } else if (name.equalsIgnoreCase("user_type")) {
                    mVipInfo.setmUser_type(parser.nextText());
                } else if (name.equalsIgnoreCase("email")) {
                    mVipInfo.setmEmail(parser.nextText());
                } else if (name.equalsIgnoreCase("regtime")) {
                    mVipInfo.setmRegtime(parser.nextText());
                } else if (name.equalsIgnoreCase("updatetime")) {
                    mVipInfo.setmUpdatetime(parser.nextText());
                } else if (name.equalsIgnoreCase("flag")) {
                    mVipInfo.setmFlag(parser.nextText());
                } else if (name.equalsIgnoreCase("remark")) {
                    mVipInfo.setmRemark(parser.nextText());
                } else if (name.equalsIgnoreCase("checkuid")) {
                    mVipInfo.setmCheckuid(parser.nextText());
                } else if (name.equalsIgnoreCase("checktime")) {
                    mVipInfo.setmChecktime(parser.nextText());
                } else if (name.equalsIgnoreCase("pay_user")) {
                    mVipInfo.setmPay_user(parser.nextText());
                } else if (name.equalsIgnoreCase("pr_pay_cost")) {
                    mVipInfo.setmPr_pay_cost(parser.nextText());
                } else if (name.equalsIgnoreCase("pr_pay_cycle")) {
                    mVipInfo.setmPr_pay_cycle(parser.nextText());
                } else if (name.equalsIgnoreCase("start_time")) {
                    mVipInfo.setmStart_time(parser.nextText());
                } else if (name.equalsIgnoreCase("end_time")) {
                    mVipInfo.setmEnd_time(parser.nextText());
                } else if (name.equalsIgnoreCase("city_code")) {
                    mVipInfo.setmCity_code(parser.nextText());
                }
            }
        } catch (XmlPullParserException e) {
            // A read failure is only printed, and the fields filled so far stay set on the current
            // object.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void endTag(XmlPullParser parser) {
        String name = parser.getName();
        // An item with no recognised child tags still adds an object, with none of its fields set
        // here.
        if (name != null && name.equalsIgnoreCase("item") && mVipInfo != null) {
            mInfoDataList.add(mVipInfo);
            // Clearing the object keeps tags after this item from writing into an object already
            // in the list.
            mVipInfo = null;
        }
    }
}
