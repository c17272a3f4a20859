package com.dralazo.mountainbike.entitlement;

import com.google.common.escape.Escaper;
import com.google.common.xml.XmlEscapers;
import com.dralazo.mountainbike.utils.BaseXmlParser;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Builds and parses the XML exchanged with Direct Entitlement authentication servers.
 */
@Singleton
public class DirectEntitlementParser extends BaseXmlParser {
    @Inject
    DirectEntitlementParser() {
        super();
    }

    /**
     * Manually construct an XML credentials payload for direct entitlement servers to parse.
     * Both values are XML-escaped; null values are treated as empty.
     * @param username - the email address of the user.
     * @param password - the user's password.
     * @return the POST payload to accompany the sign-in request.
     */
    public String createCredentialsPayload(String username, String password) throws DirectEntitlementParserException {
        // Content escaping turns characters such as < and & into entities, so a credential cannot
        // alter the element structure of the payload.
        Escaper escaper = XmlEscapers.xmlContentEscaper();
        String[] args = new String[2];
        args[0] = escaper.escape((username == null) ? "" : username);
        args[1] = escaper.escape((password == null) ? "" : password);
        // A null locale applies no localization; the two escaped values fill the %s slots in
        // order, email first, then password.
        return String.format(null, "<credentials><emailAddress>%s</emailAddress><password>%s</password></credentials>", args);
    }

    /**
     * Parse a response stream into a direct entitlement object.  The stream is closed afterwards.
     * If the stream is null, an empty response is returned.
     * @param responseStream - The InputStream to read the xml from.
     * @return an entitlement object.
     * @throws DirectEntitlementParserException if the stream cannot be read or parsed.
     */
    public DirectEntitlementResponse parseSignInResponse(InputStream responseStream) throws DirectEntitlementParserException {
        // With a null stream the defaults are returned unchanged: httpResponseCode -1, token and
        // errorCode null.
        DirectEntitlementResponse ret = new DirectEntitlementResponse();
        if (responseStream != null) {
            try {
                XmlPullParser parser = createParser(responseStream);
                // Any END_TAG ends the loop, so every element not read here is handed to skipTag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.getEventType() != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String name = parser.getName();
                    if (name.equals("result")) {
                        // A missing or non-numeric httpResponseCode makes parseInt throw
                        // NumberFormatException, which is wrapped below.
                        ret.httpResponseCode = Integer.parseInt(parser.getAttributeValue(null, "httpResponseCode"));
                        ret.errorCode = parser.getAttributeValue(null, "errorCode");
                    }
                    else if (name.equals("authToken")) {
                        ret.token = readXmlTextNoFail(parser);
                    }
                    else {
                        skipTag(parser);
                    }
                }
            }
            catch (IOException e) {
                throw new DirectEntitlementParserException(e);
            }
            catch (XmlPullParserException e) {
                throw new DirectEntitlementParserException(e);
            }
            catch (NumberFormatException e) {
                // All three failure types are wrapped so callers handle one checked exception.
                throw new DirectEntitlementParserException(e);
            }
            finally {
                // The stream is closed whether parsing succeeds or throws; a failure to close is
                // ignored.
                if (responseStream != null) {
                    try {
                        responseStream.close();
                    }
                    catch (Exception e) {}
                }
            }
        }
        return ret;
    }
}
