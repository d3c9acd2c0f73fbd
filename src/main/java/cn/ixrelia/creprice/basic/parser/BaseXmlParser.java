package cn.ixrelia.creprice.basic.parser;

import java.util.ArrayList;

/**
 * The pull parser base of the trend-era XML replies: com.lib.parse.BaseXmlParser, with a callback
 * that gets the parsed list, or onFailure when the text could not be parsed.
 */
public class BaseXmlParser<DataType> extends com.lib.parse.BaseXmlParser<DataType> {

    public interface ParseCallback<DataType> {
        void onParsed(ArrayList<DataType> datas);

        void onFailure();
    }

    /**
     * callback must not be null; one of its methods is always called when parsing finishes.
     */
    public void startParser(String xmlContent, final ParseCallback<DataType> callback) {
        startParser(xmlContent, new IOnPullParserListener<DataType>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(ArrayList<DataType> result) {
                // A null result means the text could not be parsed; an empty list still goes to
                // onParsed.
                if (result == null) {
                    callback.onFailure();
                } else {
                    callback.onParsed(result);
                }
            }
        });
    }
}
