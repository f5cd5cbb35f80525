/*
 * Hosts one calculator keyboard as the only row of a RecyclerView. On bind it asks KeypadFactory
 * for a compact or full keypad, depending on the constructor flag. It wraps the keypad in a
 * KeyboardLinearView.KeyboardAdapter, attaches the key listener, and installs the adapter on the
 * inflated KeyboardLinearView.
 */
package com.talrobex.hidemaster.ui.recycler.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.model.calculator.KeypadFactory;
import com.talrobex.hidemaster.ui.widget.calculator.KeyboardLinearView;

/**
 * 创建键盘适配器
 */
public class KeyboardRecyclerAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private boolean isCompact;
    private KeyboardLinearView.KeyClickListener listener;

    /**
     * 构造函数
     * @param context 上下文
     * @param listener 键盘监听
     */
    public KeyboardRecyclerAdapter(Context context, boolean isCompact,
                           KeyboardLinearView.KeyClickListener listener) {
        this.context = context;
        this.listener = listener;
        this.isCompact = isCompact;
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, the keyboard itself.
        return 1;
    }

    /**
     * 绑定键盘
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // The cast relies on layout_keyboard_item having a KeyboardLinearView as its root.
        KeyboardLinearView linearView = (KeyboardLinearView) holder.itemView;
        // A new keypad and adapter are built on every bind, so a rebind rebuilds the keys from
        // scratch.
        KeyboardLinearView.KeyboardAdapter adapter = new KeyboardLinearView.KeyboardAdapter(
                KeypadFactory.createKeyboard(isCompact), context);
        adapter.setListener(listener);
        linearView.setAdapter(adapter);
    }

    /**
     * 子视图从inflater中获得layout
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        KeyboardLinearView view = (KeyboardLinearView) LayoutInflater.from(context)
                .inflate(R.layout.layout_keyboard_item, parent, false);
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
