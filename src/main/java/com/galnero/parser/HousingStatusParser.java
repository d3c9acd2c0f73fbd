/*
 * Reads a housing-status XML reply into one SettingMyHousingItemEntity. startTag copies the type
 * attribute of resultlist and the text of each known child element into the entity. endTag appends
 * that entity to the inherited mInfoDataList when resultlist closes. The entity is created with
 * the parser and is never replaced, so each field keeps the last value read, and each closing
 * resultlist adds the same object again.
 */
package com.galnero.parser;

import com.galnero.entity.SettingMyHousingItemEntity;
import com.lib.parser.BaseParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HousingStatusParser extends BaseParser<SettingMyHousingItemEntity> {
    /**
     * This is the single result object that startTag and endTag share. Fields whose tags never
     * appear in the XML are left unset by this parser.
     */
    private SettingMyHousingItemEntity mrEntity = new SettingMyHousingItemEntity();

    @Override
    public String toString() {
        return "Mystatus_secXmlParser [mrEntity=" + mrEntity + "]";
    }

    @Override
    protected void startDocument(XmlPullParser parser) {
        super.startDocument(parser);
    }

    @Override
    protected void endDocument(XmlPullParser parser) {
        super.endDocument(parser);
    }

    @Override
    protected void startTag(XmlPullParser parser) {
        // A null name, as on events without a tag, ends the method and leaves the entity
        // unchanged.
        String tag = parser.getName();
        if (tag == null)
            return;

        try {
            // Tags match case-insensitively, so RESULTLIST and resultlist both reach this branch.
            // resultlist carries its data as an attribute rather than text, so nextText is not
            // called here.
            if (tag.equalsIgnoreCase("resultlist")) {
                mrEntity.setmType(parser.getAttributeValue(null, "type"));
            } else if (tag.equalsIgnoreCase("success")) {
                // nextText reads the element's text and leaves the parser on its end tag. Each of
                // the "ha" tags below feeds its own setter, separate from its plain twin.
                mrEntity.setmSuccess(parser.nextText());
            } else if (tag.equalsIgnoreCase("uploaded")) {
                mrEntity.setmUploaded(parser.nextText());
            } else if (tag.equalsIgnoreCase("confirmed")) {
                mrEntity.setmConfirmed(parser.nextText());
            } else if (tag.equalsIgnoreCase("unconfirmed")) {
                mrEntity.setmUnconfirmed(parser.nextText());
            } else if (tag.equalsIgnoreCase("refused")) {
                mrEntity.setmRefused(parser.nextText());
            } else if (tag.equalsIgnoreCase("checkouted")) {
                mrEntity.setmCheckouted(parser.nextText());
            } else if (tag.equalsIgnoreCase("uncheckout")) {
                mrEntity.setmUncheckout(parser.nextText());
            } else if (tag.equalsIgnoreCase("payment")) {
                mrEntity.setmPayment(parser.nextText());
            } else if (tag.equalsIgnoreCase("balance")) {
                mrEntity.setmBalance(parser.nextText());
            } else if (tag.equalsIgnoreCase("uploadedha")) {
                mrEntity.setmUploadedha(parser.nextText());
            } else if (tag.equalsIgnoreCase("confirmedha")) {
                mrEntity.setmConfirmedha(parser.nextText());
            } else if (tag.equalsIgnoreCase("unconfirmedha")) {
                mrEntity.setmUnconfirmedha(parser.nextText());
            } else if (tag.equalsIgnoreCase("refusedha")) {
                mrEntity.setmRefusedha(parser.nextText());
            } else if (tag.equalsIgnoreCase("checkoutedha")) {
                mrEntity.setmCheckoutedha(parser.nextText());
            } else if (tag.equalsIgnoreCase("uncheckoutha")) {
                mrEntity.setmUncheckoutha(parser.nextText());
            } else if (tag.equalsIgnoreCase("paymentha")) {
                mrEntity.setmPaymentha(parser.nextText());
            } else if (tag.equalsIgnoreCase("balanceha")) {
                mrEntity.setmBalanceha(parser.nextText());
            } else if (tag.equalsIgnoreCase("error")) {
                mrEntity.setmError(parser.nextText());
            }
        } catch (XmlPullParserException e) {
            // A malformed element or a read error is printed, and only the current tag's value is
            // lost. Fields set earlier stay, and the method returns normally.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void startText(XmlPullParser parser) {
    }

    @Override
    protected void endTag(XmlPullParser parser) {
        String tag = parser.getName();
        if (tag == null)
            return;
        // Only the closing resultlist publishes the entity; closing child tags are ignored.
        if (tag.equalsIgnoreCase("resultlist")) {
            mInfoDataList.add(mrEntity);
        }
    }

}
