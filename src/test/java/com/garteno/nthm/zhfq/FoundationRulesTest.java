/*
 * Checks the plain helpers that the profile, login, convenience and patrol code builds on: ID card
 * validation, age and sex read from an ID number, phone checks and masking, the XML string reply
 * parser and the metre distance between two lng,lat points. Each test calls a helper with fixed
 * inputs and compares the result with literal values under plain JUnit, without the Robolectric
 * runner.
 */
package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garteno.nthm.zhfq.handle.GetResultSAXParse;
import com.garteno.nthm.zhfq.utils.MapHelper;
import com.garteno.nthm.zhfq.utils.SPUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** The rules the profile, login, convenience and patrol jobs rest on. */
public class FoundationRulesTest {

    @Test
    public void idCardCheckRejectsEachFault() {
        // Both cases of the final X are accepted; each later line breaks exactly one rule and
        // expects that rule's own message, so the checks must stay separate.
        assertEquals("true", SPUtils.validate_effective("11010519491231002X"));
        assertEquals("true", SPUtils.validate_effective("11010519491231002x"));
        // This is the valid number with its last character changed to 1, so only the checksum
        // fails.
        assertEquals("身份证无效，不是合法的身份证号码。", SPUtils.validate_effective("110105194912310021"));
        // Only 17 characters long.
        assertEquals("身份证号码长度应该为18位。", SPUtils.validate_effective("11010519491231002"));
        assertEquals("身份证号码除最后一位外，都应为数字。", SPUtils.validate_effective("1101051949123100AX"));
        // The region prefix 99 is rejected even though every other part is valid.
        assertEquals("身份证地区编码错误。", SPUtils.validate_effective("99010519491231002X"));
        // The birth date 19490231 passes the digit checks but is not a real calendar date.
        assertEquals("身份证生日无效。", SPUtils.validate_effective("11010519490231002X"));
        // The year 2999 forms a real date, but it lies outside the accepted range.
        assertEquals("身份证生日不在有效范围。", SPUtils.validate_effective("11010529991231002X"));
    }

    @Test
    public void ageCountsOnlyPassedBirthdaysAndSexIsTheSeventeenthDigit() {
        // The birth date is exactly 30 years before today, so that birthday has come and the age
        // is 30, while one day later it has not yet come and the age is 29.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -30);
        String today30 = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 1);
        String tomorrow30 = new SimpleDateFormat("yyyyMMdd").format(c.getTime());
        assertEquals(30, SPUtils.getAgeFromId("350102" + today30 + "0011"));
        assertEquals(29, SPUtils.getAgeFromId("350102" + tomorrow30 + "0011"));
        // The seventeenth digit is 1 here, which is odd and gives 男; in the X number it is 2,
        // which is even and gives 女.
        assertEquals("男", SPUtils.getSexFromId("350102" + today30 + "0011"));
        assertEquals("女", SPUtils.getSexFromId("11010519491231002X"));
    }

    @Test
    public void phoneNumberAndMasking() {
        assertTrue(SPUtils.isPhoneNumber("13812345678"));
        // A second digit of 2 is rejected, and ten digits are too short.
        assertFalse(SPUtils.isPhoneNumber("12812345678"));
        assertFalse(SPUtils.isPhoneNumber("1381234567"));
        assertFalse(SPUtils.isPhoneNumber("zhangsan"));
        // The phone keeps its first three and last four digits; the 18 character ID keeps four at
        // each end with ten stars between.
        assertEquals("138****5678", SPUtils.hidePhoneNum("13812345678"));
        assertEquals("1101**********002X", SPUtils.hideId("11010519491231002X"));
        // An empty ID comes back empty instead of throwing.
        assertEquals("", SPUtils.hideId(""));
    }

    @Test
    public void asmxReplyYieldsTheUnescapedStringText() throws Exception {
        // The JSON travels as the text of an XML string element, and the parser returns that text
        // with the entities decoded, so &amp; &lt; &gt; become & < >.
        String json = new GetResultSAXParse("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<string xmlns=\"http://tempuri.org/\">{\"success\":true,\"data\":[{\"title\":\"A&amp;B &lt;1&gt;\"}]}</string>")
                .getBean().getContent();
        assertEquals("{\"success\":true,\"data\":[{\"title\":\"A&B <1>\"}]}", json);
        assertEquals("1", new GetResultSAXParse("<string xmlns=\"http://tempuri.org/\">1</string>").getBean().getContent());
        // A self closing element yields an empty string, not null.
        assertEquals("", new GetResultSAXParse("<string xmlns=\"http://tempuri.org/\" />").getBean().getContent());
    }

    @Test
    public void distanceIsMetresBetweenLngLatPoints() {
        // One degree of latitude on a 6378137 m sphere.
        assertEquals(111319.5, MapHelper.distance("119.3,25.7", "119.3,26.7"), 1);
        // Identical points give zero.
        assertEquals(0, MapHelper.distance("119.3,25.7", "119.3,25.7"), 1e-9);
    }
}
