package com.garteno.nthm.zhfq;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** MimeFragment and GongZuoTai_Mlfq_Fragment click these views by number. */
public class FixedIdsTest {
    @Test
    public void numberedClickIdsNameTheirViews() {
        assertEquals(2131624320, R.id.tzgglayout);
        int[] mine = {R.id.glzh, R.id.wdgzlayout, R.id.wdsblayout, R.id.rl_wsxx, R.id.wddblayout, R.id.wdhyayout,
                R.id.wdqjlayout, R.id.wdcblayout, R.id.bzfk, R.id.userset, R.id.tx};
        int[] numbers = {2131624336, 2131624337, 2131624339, 2131624340, 2131624341, 2131624342, 2131624343,
                2131624344, 2131624345, 2131624346, 2131624347};
        for (int i = 0; i < mine.length; i++) assertEquals(numbers[i], mine[i]);
    }
}
