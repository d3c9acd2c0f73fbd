package com.lib.parser;

import com.lib.parse.BaseXmlParser;

import java.util.ArrayList;

/**
 * The pull parser base of the find tab's XML replies: com.lib.parse.BaseXmlParser, read with
 * parse(text, callback); the callback gets the parsed list on the main thread, or onFailed when
 * the text gave no list.
 */
public class BaseParser<DataType> extends BaseXmlParser<DataType> {

    public interface ParseCallback<DataType> {
        void onFailed();

        void onParsed(ArrayList<DataType> datas);
    }

    /**
     * callback is called without a null check, so it must not be null.
     */
    public void parse(String xmlContent, final ParseCallback<DataType> callback) {
        startParser(xmlContent, new IOnPullParserListener<DataType>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinished(ArrayList<DataType> result) {
                // A null result counts as failure; an empty list is still passed to onParsed.
                if (result == null) {
                    callback.onFailed();
                } else {
                    callback.onParsed(result);
                }
            }
        });
    }
}
