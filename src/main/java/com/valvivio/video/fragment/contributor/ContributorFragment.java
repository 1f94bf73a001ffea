/*
 * Adds nothing to BaseRvcFragment, so it behaves exactly like its base.
 */
package com.valvivio.video.fragment.contributor;

import com.valvivio.video.base.BaseRvcFragment;

public class ContributorFragment extends BaseRvcFragment {
}
