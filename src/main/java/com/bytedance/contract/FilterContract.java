/*
 * Declares the view and presenter pair for a filter list, where the presenter supplies the
 * `FilterItem` entries to show.
 */
package com.bytedance.contract;

import com.bytedance.base.BasePresenter;
import com.bytedance.base.IView;
import com.bytedance.model.FilterItem;

import java.util.List;

public interface FilterContract {
    interface View extends IView{

    }

    abstract class Presenter extends BasePresenter<View>{
       public abstract List<FilterItem> getItems();
    }
}
