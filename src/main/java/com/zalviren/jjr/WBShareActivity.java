/*
 * Reuses the social SDK's share-callback activity, unchanged, under the app's package.
 */
package com.zalviren.jjr;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
