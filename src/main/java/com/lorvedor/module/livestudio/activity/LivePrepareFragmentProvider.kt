/*
 * Lambda that calls LivePrepareFragment.newInstance() each time it is invoked.
 */
package com.lorvedor.module.livestudio.activity

import com.lorvedor.module.livestudio.fragment.studio.LivePrepareFragment

private val LivePrepareFragmentProvider = { LivePrepareFragment.newInstance() }
