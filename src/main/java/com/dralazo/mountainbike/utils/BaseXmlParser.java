package com.dralazo.mountainbike.utils;

import android.util.Xml;

import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Pull-parsing helpers for the viewer's XML readers.
 */
public class BaseXmlParser {
    /**
     * A parser over the stream, left at the start of the document.
     */
    protected XmlPullParser createParser(InputStream stream) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(stream, null);
        return parser;
    }

    /**
     * Reads the text of the element whose start tag is current and leaves the parser at its end
     * tag. An empty element, or one that can't be read, gives null.
     */
    protected String readXmlTextNoFail(XmlPullParser parser) {
        String result = null;
        try {
            if (parser.next() == XmlPullParser.TEXT) {
                result = parser.getText();
                parser.nextTag();
            }
        } catch (XmlPullParserException | IOException e) {
            DpsLog.w(DpsLogCategory.ENTITLEMENT, e, "Cannot read the text of <%s>", parser.getName());
        }
        return result;
    }

    /**
     * Skips the element whose start tag is current, with all it holds, to its end tag.
     */
    protected void skipTag(XmlPullParser parser) throws XmlPullParserException, IOException {
        int depth = 1;
        while (depth > 0) {
            switch (parser.next()) {
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.END_DOCUMENT:
                    throw new XmlPullParserException("Document ended inside <" + parser.getName() + ">");
            }
        }
    }
}
