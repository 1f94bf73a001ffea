/*
 * An open base class that adds no state or behaviour to subclasses.
 */
package com.lorvedor.sdk.im.net.repository

open class BaseRepository
