package com.zalnelix.phone.android.zhufu;

import com.zalnelix.phone.android.share.ZalnelixShare;

/**
 * One user's items (type ZalnelixShare.SHARE_USERINFO, username, uid) as a screen of its own.
 */
public class ZalnelixShareListActivity extends ZalnelixShare {
}
