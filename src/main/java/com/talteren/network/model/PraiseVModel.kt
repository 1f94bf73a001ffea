/*
 * Declares an empty ViewModel with no state or behaviour of its own.
 */
package com.talteren.network.model

import androidx.lifecycle.ViewModel

class PraiseVModel : ViewModel()
