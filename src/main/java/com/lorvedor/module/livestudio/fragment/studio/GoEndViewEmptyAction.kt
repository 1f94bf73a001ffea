/*
 * A shared no-op callback for any place that needs a () -> Unit but wants nothing to happen.
 */
package com.lorvedor.module.livestudio.fragment.studio

val GoEndViewEmptyAction: () -> Unit = {}
