package com.valvivio.flavor.activity

import com.valvivio.video.activity.BaseHomeTabActivity

/**
 * 首页
 */
class HomeTabActivity : BaseHomeTabActivity()
