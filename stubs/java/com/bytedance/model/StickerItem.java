// Stand-in for the ByteDance effect demo's StickerItem: one sticker of the sticker list (a type here).
package com.bytedance.model;

public class StickerItem {
}
