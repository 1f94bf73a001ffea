package com.valvivio.video.base.mvp;

import androidx.fragment.app.Fragment;

/**
 * The plain base of the MVP fragments.
 */
public class EmptyFragment extends Fragment {
}
