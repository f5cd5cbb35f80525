/*
 * Holds two ordinal-indexed lookup tables, one for SortFileDialog.SortType and one for
 * SortFileDialog.SortModel, both filled once in the static initializer. Constants without an entry
 * read as 0.
 */
package com.talrobex.hidemaster.ui.activity.operation.dialog;

// 排序方式及排序方向枚举到 switch 分支序号的映射
public final class DialogSortSwitchMap {
    /**
     * The numbering differs from SortTypeSwitchMap (here ADD_TIME is 2 and NAME is 3), so a number
     * only has meaning together with this table.
     */
    public static final int[] $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType = new int[SortFileDialog.SortType.values().length];
    public static final int[] $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortOrder;

    static {
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.CREATE_TIME.ordinal()] = 1;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.ADD_TIME.ordinal()] = 2;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.NAME.ordinal()] = 3;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortType[SortFileDialog.SortType.FILE_SIZE.ordinal()] = 4;
        // Indexed by SortModel ordinals. Only DOWN (1) and TOP (2) get entries.
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortOrder = new int[SortFileDialog.SortModel.values().length];
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortOrder[SortFileDialog.SortModel.DOWN.ordinal()] = 1;
        $SwitchMap$com$talrobex$hidemaster$ui$activity$operation$dialog$SortDialog$SortOrder[SortFileDialog.SortModel.TOP.ordinal()] = 2;
    }
}
