// Stand-in for the ad service's rewarded ad (the ad service is not rebuilt here): it shows no ad
// and so never grants a reward.
package d.b.b.a.a.x;

import android.app.Activity;

public class RewardedAd {
    public static void show(Activity activity, c_2 listener) {
    }
}
