/*
 * Maps numbers to ad placement ids held in TTAdData: getTTSplash picks a splash id by index, and
 * getTTCode draws a reward id at random through getTT, falling back to the first id for any
 * unmatched index.
 */
package com.selvirix.jjt.ad;

import java.util.Random;

public class AdConstants {
    /**
     * 开屏
     */
    public static String getTTSplash(int num){
        // Indexes 0 to 3 select the four splash ids; any other value, negative ones included,
        // returns TT_SPLASH_1.
        if(0 == num){
            return TTAdData.TT_SPLASH_1;
        }else if(1 == num){
            return TTAdData.TT_SPLASH_2;
        }else if(2 == num){
            return TTAdData.TT_SPLASH_3;
        }else if(3 == num){
            return TTAdData.TT_SPLASH_4;
        }else{
            return TTAdData.TT_SPLASH_1;
        }
    }
    /**
     * 激励视频
     */
    public static String getTTCode(){
        Random random = new Random();
        // Two draws: offset 0 (half the time) uses num 0-7 through getTT, while offset 1 always
        // uses TT_REWARD_1, so TT_REWARD_1 comes back with chance 1/2 + 1/16 = 9/16 and each other
        // reward id with 1/16.
        int offset = random.nextInt(2);// 随机生成要不要广告  50%
        Random mRandom = new Random();
        int  num = mRandom.nextInt(8);
        String mPosition = TTAdData.TT_REWARD_1;
        if(offset == 0){
            mPosition = getTT(num);
        }else{
            mPosition = TTAdData.TT_REWARD_1;
        }
        RewardUtilControl.showAdLog("getTTCode = " + mPosition);
        return mPosition;
    }

    public static String getTT(int num) {
        if(0 == num){
            return TTAdData.TT_REWARD_1;
        }else if(1 == num){
            return TTAdData.TT_REWARD_2;
        }else if(2 == num){
            return TTAdData.TT_REWARD_3;
        }else if(3 == num){
            return TTAdData.TT_REWARD_4;
        }else if(4 == num){
            return TTAdData.TT_REWARD_5;
        }else if(5 == num){
            return TTAdData.TT_REWARD_6;
        }else if(6 == num){
            return TTAdData.TT_REWARD_7;
        }else if(7 == num){
            return TTAdData.TT_REWARD_8;
        }else  {
            return TTAdData.TT_REWARD_1;
        }
    }
}
