/*
 * Declares a LiveStudioParams subclass that adds no members or overrides.
 */
package com.lorvedor.module.livestudio

class AnchorStreamerParams : LiveStudioParams()
