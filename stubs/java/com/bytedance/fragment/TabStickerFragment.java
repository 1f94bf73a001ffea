// Stand-in for the ByteDance effect demo's TabStickerFragment: the sticker page; a single sticker row here.
package com.bytedance.fragment;

public class TabStickerFragment extends StickerFragment {
}
