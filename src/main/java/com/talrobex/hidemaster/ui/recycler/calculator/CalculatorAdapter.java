/*
 * Shows calculator entries. Each row displays the raw input and the result of its expression as
 * formatted by the shared Calculator instance. A listener set through setClickListener receives
 * the item and its position when a row's container is tapped. Until a listener is set, taps do
 * nothing.
 */
package com.talrobex.hidemaster.ui.recycler.calculator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.model.calculator.CalculatorData;
import com.talrobex.hidemaster.ui.widget.calculator.InputTextView;
import com.talrobex.hidemaster.work.calc.Calculator;

import java.util.List;

public class CalculatorAdapter extends RecyclerView.Adapter<CalculatorAdapter.CalculatorViewHolder> {
    /**
     * This list is held by reference and must not be null, since getItemCount calls size() on it
     * directly.
     */
    private List<CalculatorData> items;
    private Context context;
    /**
     * The listener is package-private and null until setClickListener is called.
     */
    OnItemClickListener<CalculatorData> clickListener;

    /**
     * 构造函数
     */
    public CalculatorAdapter(List<CalculatorData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * 点击事件
     */
    public void setClickListener(
            OnItemClickListener<CalculatorData> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 绑定点击事件和计算器显示内容
     */
    @Override
    public void onBindViewHolder(@NonNull CalculatorViewHolder holder,
                                 final int position) {
        final CalculatorData item = items.get(position);
        // The click target is the container child inside the row, not the whole item view.
        holder.itemView.findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is the index captured at bind time, so it is stale if items
                    // move without a rebind.
                    clickListener.onItemClick(item, position);
                }
            }
        });
        holder.inputView.setText(item.input);
        // The result is reformatted from the expression's string form on every bind rather than
        // stored in the item.
        holder.outputView.setText(Calculator.getInstance().formatResult(item.expression.toString()));
    }

    @NonNull
    @Override
    public CalculatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's own context, not the parent's.
        return new CalculatorViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_calculator_input, parent, false));
    }

    public class CalculatorViewHolder extends RecyclerView.ViewHolder {
          InputTextView inputView;
          InputTextView outputView;

        public CalculatorViewHolder(@NonNull View view) {
            super(view);
            inputView = view.findViewById(R.id.tv_input);
            outputView = view.findViewById(R.id.tv_output);
        }
    }
}
