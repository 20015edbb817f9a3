package com.dalvato.library.widget.recycler;

import java.util.List;

/**
 * 列表adapter的公共数据操作
 */
public interface CommonAdapterOperate<T> {

    /**
     * @return adapter持有的数据列表(非拷贝,修改后需notify)
     */
    List<T> getList();
}
