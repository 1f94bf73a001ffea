/*
 * Holds the text and optional text color of one action row.
 */
package com.brivatix.ui.dialog

class ActionCustomItem(var name: String?, var color: Int?)
