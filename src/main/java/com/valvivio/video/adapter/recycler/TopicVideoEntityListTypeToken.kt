/*
 * Lets Gson deserialize a JSON array into List<TopicVideoEntity> by keeping the generic type.
 */
package com.valvivio.video.adapter.recycler

import com.google.gson.reflect.TypeToken
import com.valvivio.video.bean.TopicVideoEntity

class TopicVideoEntityListTypeToken internal constructor() : TypeToken<List<TopicVideoEntity>>()
