package com.valvivio.flavor.activity

import com.valvivio.video.activity_new.activity.settings.BaseAboutUsActivity

/**
 * 关于我们----更多----应用介绍
 */
class AboutUsActivity : BaseAboutUsActivity() {

    override fun isShowAboutApp() = true

    override fun isShowCopyright() = true

    override fun isShowPenaltyRules() = true
}
