/*
 * Pairs a clean-result item with an int type tag for the result list.
 */
package com.talrobex.hidemaster.work.model.clean;

public class ResultWrapper<T extends BaseCleanResultItemModel> {
    public int type;
    public T item;

    public ResultWrapper() {
    }

    public ResultWrapper(int type, T item) {
        this.type = type;
        this.item = item;
    }
}
