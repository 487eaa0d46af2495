package com.zalnelix.phone.android.zhufu;

/**
 * The search screen under the name ShareTabs starts; see ShareSearchActivity.
 */
public class SearchAcitivty extends ShareSearchActivity {
}
