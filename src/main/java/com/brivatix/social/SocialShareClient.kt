/*
 * The lazy delegate creates the one instance on first access, synchronized by default.
 */
package com.brivatix.social

/**
 * Singleton Pattern of Kotlin
 */
class SocialShareClient private constructor() {

    companion object {
        @JvmStatic
        val instance: SocialShareClient by lazy { SocialShareClient() }
    }


}
