/*
 * Contract for a view that can show and hide a loading indicator.
 */
package org.dalrerio.base;

/**
 * 类描述：加载View
 */
public interface ILoadingView {
    void showLoading();
    void dismissLoading();
}
