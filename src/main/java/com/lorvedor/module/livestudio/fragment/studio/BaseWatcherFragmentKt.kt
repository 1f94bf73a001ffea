/*
 * Module-wide logging tag, the simple name of BaseWatcherFragment, used in its poll logs.
 */
package com.lorvedor.module.livestudio.fragment.studio

internal val TAG: String = BaseWatcherFragment::class.java.simpleName
