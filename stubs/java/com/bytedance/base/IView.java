// Stand-in for the ByteDance effect demo's IView: the view side of a presenter.
package com.bytedance.base;

public interface IView {
}
