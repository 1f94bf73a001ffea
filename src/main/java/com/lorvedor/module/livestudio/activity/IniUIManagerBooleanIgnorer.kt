/*
 * Holds a lambda that accepts a Boolean and does nothing with it.
 */
package com.lorvedor.module.livestudio.activity

private val IniUIManagerBooleanIgnorer = {x:Boolean -> }
