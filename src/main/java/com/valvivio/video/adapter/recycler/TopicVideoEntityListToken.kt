/*
 * Lets Gson read a List<TopicVideoEntity>, since subclassing TypeToken keeps the element type.
 */
package com.valvivio.video.adapter.recycler

import com.google.gson.reflect.TypeToken
import com.valvivio.video.bean.TopicVideoEntity

class TopicVideoEntityListToken internal constructor(): TypeToken<List<TopicVideoEntity>>()
