/*
 * Holds a no-argument lambda that does nothing when invoked.
 */
package com.lorvedor.module.livestudio.activity

private val IniUIManagerEmptyAction = {}
