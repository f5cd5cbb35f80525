package app.hide.model;

/** A row of the greenDAO table USER; the app reads no column of it but the key. */
public class User {
    private Long id;

    public Long getId() { return id; }

    public void setId(Long id) { this.id = id; }
}
