package com.brivatix.live.beauty.effect.model

/**
 * 美型节点：节点文件 node 中 key 的强度 value
 */
data class ComposerNode(
    val id: Int,
    val node: String,
    val key: String,
    val value: Float
)
