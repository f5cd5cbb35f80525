/*
 * Wraps the external database's note DAO so the UI can read and change notes without blocking.
 * Queries and writes run as jobs on one background thread, and results are posted back to the main
 * thread. With a single worker, jobs run one at a time in the order they were submitted, so a read
 * queued after a write starts only once that write has finished. Holder and Companion both return
 * the same shared instance.
 */
package com.talrobex.hidemaster.util;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.ExternalDbManager;
import app.db.cache.NoteDao;
import app.hide.model.SelectableItem;

/**
 * The notes store (NoteDao of the external database) for the note screens: each call runs off the
 * main thread and answers on it.
 */
public class NoteCallbacks {
    public interface NoteBoolCallback {
        void onResult(boolean result);
    }

    public interface NoteListCallback {
        void onResult(List<SelectableItem> notes);
    }

    public interface NoteItemCallback {
        void onResult(SelectableItem note);
    }

    private static final NoteCallbacks INSTANCE = new NoteCallbacks();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static class Holder {
        public static NoteCallbacks getInstance() {
            return INSTANCE;
        }
    }

    public static class Companion {
        public static NoteCallbacks getInstance() {
            return INSTANCE;
        }
    }

    private NoteDao dao() {
        return ExternalDbManager.getInstance().getSession();
    }

    private void answer(NoteBoolCallback callback, java.util.concurrent.Callable<Boolean> job) {
        executor.execute(() -> {
            boolean ok;
            try {
                // Any exception from the job is reported as false rather than escaping the worker
                // thread.
                ok = job.call();
            } catch (Exception e) {
                ok = false;
            }
            // A final copy is needed because ok is assigned twice, and the lambda can only capture
            // an effectively final value.
            boolean result = ok;
            if (callback != null) main.post(() -> callback.onResult(result));
        });
    }

    /** Hands all notes, newest first, to the callback. */
    public void register(NoteListCallback callback) {
        executor.execute(() -> {
            List<SelectableItem> notes = new ArrayList<>(dao().getAll());
            // List.sort is stable, so notes with equal dates keep the DAO's order.
            notes.sort((a, b) -> Long.compare(b.date, a.date));
            main.post(() -> callback.onResult(notes));
        });
    }

    /** Hands the newest note (null when there is none) to the callback. */
    public void register(NoteItemCallback callback) {
        register((NoteListCallback) notes -> callback.onResult(notes.isEmpty() ? null : notes.get(0)));
    }

    public void addNote(SelectableItem note, NoteBoolCallback callback) {
        answer(callback, () -> dao().insertNote(note));
    }

    public void updateNote(SelectableItem note, NoteBoolCallback callback) {
        answer(callback, () -> dao().updateNote(note));
    }

    public void deleteNote(SelectableItem note, NoteBoolCallback callback) {
        answer(callback, () -> dao().deleteNote(note));
    }

    public void deleteNotes(List<SelectableItem> notes, NoteBoolCallback callback) {
        // Copied now so that changes the caller makes to its list after this call do not reach the
        // queued delete.
        List<SelectableItem> copy = new ArrayList<>(notes);
        answer(callback, () -> dao().deleteAll(copy));
    }

    /** The number of notes (read on the calling thread). */
    public int getNoteCount() {
        return dao().count();
    }
}
