/*
 * Lists notes as selectable rows and tracks which ones are checked for bulk actions. Each
 * NoteViewHolder binds a SelectableItem and wires listeners that talk to the hosting
 * NoteListActivity. A checkbox click stores the choice in the note and refreshes the activity's
 * select-all box, delete button and title. A row tap opens the editor or toggles selection, and a
 * long press turns on edit mode.
 */
package com.talrobex.hidemaster.ui.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.ui.activity.note.NoteEditActivity;
import com.talrobex.hidemaster.ui.activity.note.NoteListActivity;
import com.talrobex.hidemaster.util.TimeFormatUtils;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;

import app.hide.model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

	/**
	 * The empty list is replaced by the constructor, so the caller owns the list the adapter reads
	 * and changes.
	 */
	private List<SelectableItem> notes = new ArrayList<>();

	public NoteAdapter(List<SelectableItem> notes) {
		this.notes = notes;
	}

	@Override
	public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
		SelectableItem note = notes.get(position);
		if (note == null) return;
		holder.bind(note);
	}

	public void removeNotes(List<SelectableItem> notes) {
		this.notes.removeAll(notes);
		notifyDataSetChanged();
	}

	public List<SelectableItem> getCheckedNotes() {
		if (getNotes() == null || getNotes().isEmpty()) {
			return new ArrayList<>();
		}
		List<SelectableItem> checked = new ArrayList<>();
		for (SelectableItem item : getNotes()) {
			if (item.isChecked) {
				checked.add(item);
			}
		}

		return checked;
	}

	public boolean hasChecked() {
		if (getNotes() == null || getNotes().isEmpty()) {
			return false;
		}

		for (SelectableItem item : getNotes()) {
			if (item.isChecked) {
				return true;
			}
		}

		return false;
	}

	/**
	 * An empty or null list counts as not all checked, so the select-all box clears when nothing
	 * is listed.
	 */
	public boolean isAllChecked() {
		if (getNotes() == null || getNotes().isEmpty()) {
			return false;
		}

		for (SelectableItem item : getNotes()) {
			if (!item.isChecked) {
				return false;
			}
		}

		return true;
	}

	@Override
	public int getItemCount() {
		return notes.size();
	}

	@NonNull
	@Override
	public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_note_list_layout, parent, false);
		return new NoteViewHolder(itemView);
	}

	public void setNotes(List<SelectableItem> notes) {
		this.notes = notes;
		notifyDataSetChanged();
	}

	public List<SelectableItem> getNotes() {
		return notes;
	}

	public void removeNote(SelectableItem note) {
		notes.remove(note);
		notifyDataSetChanged();
	}

	/**
	 * Inner rather than static, so it can call the adapter's getCheckedNotes and getItemCount.
	 */
	class NoteViewHolder extends RecyclerView.ViewHolder {

		Context context;
		View itemView;
		TextView title;
		TextView content;
		TextView date;
		CheckBox checkBox;

		public NoteViewHolder(@NonNull View itemView) {
			super(itemView);
			this.context = itemView.getContext();
			this.itemView = itemView;
			title = (TextView) itemView.findViewById(R.id.note_name);
			content = (TextView) itemView.findViewById(R.id.note_content);
			date = (TextView) itemView.findViewById(R.id.note_date);
			checkBox = (CheckBox) itemView.findViewById(R.id.note_select);
		}

		/**
		 * Runs only when the row's context is a NoteListActivity. Select-all and delete state come
		 * from the activity's adapter, while the title count comes from this adapter's checked
		 * notes; for example, three checked notes put 3 into the title format.
		 */
		private void updateTitle() {
			if (context instanceof NoteListActivity) {
				NoteListActivity activity = (NoteListActivity) context;
				if (activity == null || activity.adapter == null || activity.selectAllCheck == null) {
					return;
				}
				activity.selectAllCheck.setChecked(activity.adapter.isAllChecked());
				activity.setDeleteEnabled(activity.adapter.hasChecked());
				activity.titleView3.setText(String.format(context.getString(R.string.note_list_edit_title_format), context.getString(R.string.Note), getCheckedNotes().size()));
			}

		}

		public void bind(SelectableItem note) {
			if (note == null) return;

			title.setText(note.title);
			date.setText(TimeFormatUtils.formatDateTime(note.date));
			content.setText(note.content);
			checkBox.setChecked(note.isChecked);
			// The checkbox shows only in edit mode; INVISIBLE keeps its space, so the row text
			// does not shift when the mode changes.
			checkBox.setVisibility(note.isEditMode ? View.VISIBLE : View.INVISIBLE);

			// The click has already toggled the box, so its new state is copied into the note; the
			// event extra "off-on" means the note became checked.
			checkBox.setOnClickListener(v -> {
				note.isChecked = checkBox.isChecked();
				StatisticsManager.getInstance().sendWithExtra("note", "note_list_edit_choose_click",
						note.isChecked ? "off-on" : "on-off", false);
				updateTitle();
			});

			// Outside edit mode a tap opens the editor with request code 1001. In edit mode,
			// performClick toggles the checkbox and runs its listener as if it had been tapped.
			itemView.setOnClickListener(v -> {
				if (context instanceof NoteListActivity) {
					if (!((NoteListActivity) context).isEditMode) {
						NoteEditActivity.start((NoteListActivity) context, note, 1001);
						StatisticsManager.getInstance().sendNormal(
								"note",
								"note_list_click",
								false
						);
					} else {
						checkBox.performClick();
					}

				}
			});

			// A long press outside edit mode turns edit mode on, applies the activity's edit mode
			// and logs the total note count.
			itemView.setOnLongClickListener(v -> {
				if (context instanceof NoteListActivity) {
					if (!((NoteListActivity) context).isEditMode) {
						((NoteListActivity) context).isEditMode = true;
						StatisticsManager.getInstance().sendWithExtra(
								"note",
								"note_list_edit",
								"long_press",
								false
						);
						((NoteListActivity) context).getMode(true).apply();
						StatisticsManager.getInstance().sendWithExtra(
								"note",
								"note_list_edit_show",
								String.valueOf(getItemCount()),
								false
						);
					}
				}
				// Returning false leaves the long press unconsumed, so the framework can still
				// deliver a click on release. That click then finds edit mode on and toggles the
				// checkbox.
				return false;
			});
		}
	}
}
