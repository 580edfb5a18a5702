package org.dalrerio.base;

/**
 * 类描述：基类Presenter
 */

public interface BasePresenter {
    /**
     * 初始化数据
     */
    void init();

    /**
     * 释放资源
     */
    void release();
}
