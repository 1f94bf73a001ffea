/*
 * Declares the view and presenter pair for sticker lists, along with integer type codes that the
 * presenter's `getItems(type)` filters by.
 */
package com.bytedance.contract;

import com.bytedance.base.BasePresenter;
import com.bytedance.base.IView;
import com.bytedance.model.StickerItem;

import java.util.List;

public interface StickerContract  {

    /**
     * The high bits give the category and the low byte gives the variant: `TYPE_STICKER_3D` is
     * 0x0103, and 0x0103 & `MASK` gives 0x0100, which is `TYPE_STICKER`. `OFFSET` is 8, the width
     * of that low byte.
     */
    int MASK = 0xFFFFFF00;

    int OFFSET = 8;

    int TYPE_STICKER = 0x0100;
    int TYPE_STICKER_2D = TYPE_STICKER | 1;
    int TYPE_STICKER_COMPLEX = TYPE_STICKER | 2;
    int TYPE_STICKER_3D = TYPE_STICKER | 3;

    int TYPE_ANIMOJI = 0x0200;

    int TYPE_ARSCAN = 0x0300;

    interface View extends IView{

    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract List<StickerItem> getItems(int type);
    }
}
