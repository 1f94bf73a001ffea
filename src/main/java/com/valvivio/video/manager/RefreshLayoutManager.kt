/*
 * Declares an empty generic class with no members or behavior.
 */
package com.valvivio.video.manager

class RefreshLayoutManager<T> {

}
