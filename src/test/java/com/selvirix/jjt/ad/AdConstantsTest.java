package com.selvirix.jjt.ad;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** AdConstants: slot numbers to splash and reward code ids, the first id for any other number. */
public class AdConstantsTest {

    @Test
    public void slotsMapToTheirIdsElseTheFirst() {
        String[] splash = {TTAdData.TT_SPLASH_1, TTAdData.TT_SPLASH_2, TTAdData.TT_SPLASH_3, TTAdData.TT_SPLASH_4};
        // The index runs from -1 to length, so both neighbours just outside the table (-1 and 4
        // for splash) must fall back to the first id.
        for (int i = -1; i <= splash.length; i++) {
            assertEquals(i >= 0 && i < splash.length ? splash[i] : TTAdData.TT_SPLASH_1, AdConstants.getTTSplash(i));
        }
        String[] reward = {TTAdData.TT_REWARD_1, TTAdData.TT_REWARD_2, TTAdData.TT_REWARD_3, TTAdData.TT_REWARD_4,
                TTAdData.TT_REWARD_5, TTAdData.TT_REWARD_6, TTAdData.TT_REWARD_7, TTAdData.TT_REWARD_8};
        // The same bounds check applies to the eight reward ids, so indices -1 and 8 must return
        // the first one.
        for (int i = -1; i <= reward.length; i++) {
            assertEquals(i >= 0 && i < reward.length ? reward[i] : TTAdData.TT_REWARD_1, AdConstants.getTT(i));
        }
    }
}
