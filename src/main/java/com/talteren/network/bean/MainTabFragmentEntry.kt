/*
 * Holds the home, follow and discovery menu lists of FragmentEntry, each starting empty; the
 * file-level constants give distinct codes from 1 to 16 for kinds of tab content.
 */
package com.talteren.network.bean

import java.io.Serializable
import java.util.ArrayList

class MainTabFragmentEntry : Serializable {
    var homeMenu: ArrayList<FragmentEntry> = arrayListOf()
    var followMenu: ArrayList<FragmentEntry> = arrayListOf()
    var discoveryMenu: ArrayList<FragmentEntry> = arrayListOf()
}
const val HOT = 1
const val PLAY_BACK = 2
const val RECOMMEND = 3
const val PK = 4
const val PRIVATE = 5
const val TRENDS = 6
const val NOTICE = 7
const val SWIPE = 8
const val RANK = 9
const val NEARBY = 10
const val CHANNEL = 11
const val ATTENTION = 12
const val ATTENTION_PRIVATE = 13
const val ATTENTION_TRENDS = 14
const val VIDEO = 15
const val ATTENTION_VIDEO = 16
