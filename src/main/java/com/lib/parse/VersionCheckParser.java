/*
 * Fills one VersionInfo from the child elements version, build, updatetime, updateurl and message,
 * matched case-insensitively. It adds that object to the inherited mInfoDataList when the fyt
 * element closes.
 */
package com.lib.parse;

import com.ixlezo.entity.VersionInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 请求版本信息解析
 *
 */
public class VersionCheckParser extends BaseXmlParser<VersionInfo> {
    /**
     * One shared instance; a second fyt element would add the same object again, with its fields
     * overwritten by the later tags.
     */
    private VersionInfo mVersionInfo = new VersionInfo();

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
        String name = parser.getName();
        if (name == null)
            return;

        // Both parse exceptions are caught here, so a failed nextText leaves that field unchanged
        // and startTag returns normally.
        try {
            if (name.equalsIgnoreCase("version")) {
                this.mVersionInfo.version = parser.nextText();
            } else if (name.equalsIgnoreCase("build")) {
                this.mVersionInfo.build = parser.nextText();
            } else if (name.equalsIgnoreCase("updatetime")) {
                this.mVersionInfo.updateTime = parser.nextText();
            } else if (name.equalsIgnoreCase("updateurl")) {
                this.mVersionInfo.versionUrl = parser.nextText();
            } else if (name.equalsIgnoreCase("message")) {
                this.mVersionInfo.message = parser.nextText();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void endTag(XmlPullParser parser) {
        String name = parser.getName();
        if (name == null)
            return;

        // Only the closing fyt tag publishes the result, so every field read inside that element
        // is already set by then.
        if (name.equalsIgnoreCase("fyt")) {
            mInfoDataList.add(mVersionInfo);
        }
    }

}
