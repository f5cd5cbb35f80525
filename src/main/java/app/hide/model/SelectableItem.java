package app.hide.model;

import java.io.Serializable;

/** A private note (table note of the external database), checked while the list is in edit mode. */
public class SelectableItem implements Serializable {
    public long _id = -1;
    public String title;
    public String content;
    public long date;
    public transient boolean isChecked;
    public transient boolean isEditMode;
}
