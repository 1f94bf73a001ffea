package com.brivatix.network.body

import com.brivatix.network.body.base.BasicBody

class FollowBody : BasicBody()
