/*
 * Parses an XML reply with SAX as soon as it is constructed and leaves the text of the string
 * element in a BaseBean, which getBean returns. The handler callbacks share the text buffer, which
 * is non-null only while the parser is inside that element.
 */
package com.garteno.nthm.zhfq.handle;

import com.garteno.nthm.zhfq.bean.BaseBean;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

/**
 * Reads an ASMX reply such as {@code <string xmlns="http://tempuri.org/">text</string>} with SAX;
 * the text of the string element becomes the bean's content.
 */
public class GetResultSAXParse extends DefaultHandler {
    private final BaseBean bean = new BaseBean();
    private StringBuilder text;

    public GetResultSAXParse(String xml) throws Exception {
        // Malformed XML throws from here, so no half-filled object escapes.
        SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), this);
    }

    public BaseBean getBean() {
        return bean;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("string".equals(qName)) {
            text = new StringBuilder();
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may split one text run over several calls, hence appending.
        if (text != null) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if ("string".equals(qName)) {
            bean.setContent(text.toString());
            text = null;
        }
    }
}
