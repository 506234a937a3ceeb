// Stand-in for the ad framework: outcome of a video ad request.
package com.zsxf.framework.ad;

import android.os.Bundle;

public interface AdVideoCallBackListener extends AdCallBackListener {
    void playComplete();

    void skipped();

    void rewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

    void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
}
