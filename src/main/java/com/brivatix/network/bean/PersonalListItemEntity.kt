package com.brivatix.network.bean

import java.io.Serializable

class PersonalListItemEntity : Serializable
