/*
 * Reads XML into one VersionInfo, taking the text of the version, build, updatetime, updateurl and
 * message elements, with tag names matched ignoring case. Each closing fyt tag adds that same
 * object to the inherited mInfoDataList. Because the instance is reused, several fyt elements add
 * one shared object, and the values parsed last overwrite the earlier ones.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.creprice.basic.parser.BaseXmlParser;
import com.ixlezo.entity.VersionInfo;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VersionCheckParser extends BaseXmlParser<VersionInfo> {

  private VersionInfo mVersionInfo = new VersionInfo();

  @Override
  protected void endDocument(XmlPullParser parser) {
    super.endDocument(parser);
  }

  @Override
  protected void endTag(XmlPullParser parser) {
    String tag = parser.getName();
    if (tag == null) {
      return;
    }

    if ("fyt".equalsIgnoreCase(tag)) {
      mInfoDataList.add(mVersionInfo);
    }
  }

  @Override
  protected void startDocument(XmlPullParser parser) {
    super.startDocument(parser);
  }

  @Override
  protected void startTag(XmlPullParser parser) {
    String tag = parser.getName();
    if (tag == null) {
      return;
    }
    try {
      if ("version".equalsIgnoreCase(tag)) {
        // nextText returns the element's text and leaves the parser on its end tag.
        mVersionInfo.version = parser.nextText();
      } else if ("build".equalsIgnoreCase(tag)) {
        mVersionInfo.build = parser.nextText();
      } else if ("updatetime".equalsIgnoreCase(tag)) {
        mVersionInfo.updateTime = parser.nextText();
      } else if ("updateurl".equalsIgnoreCase(tag)) {
        mVersionInfo.versionUrl = parser.nextText();
      } else if ("message".equalsIgnoreCase(tag)) {
        mVersionInfo.message = parser.nextText();
      }
    } catch (XmlPullParserException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

}
