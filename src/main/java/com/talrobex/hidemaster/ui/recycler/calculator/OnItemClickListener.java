/*
 * Callback that receives a clicked item and its list position.
 */
package com.talrobex.hidemaster.ui.recycler.calculator;

// 列表点击接口
public interface OnItemClickListener <T>{
    void onItemClick(T t, int position);
}
