package com.talrobex.hidemaster.model;

/** A document file of the device. */
public class Document extends Media {
    public String extension;
    public String displayName;

    public Document() {
        type = 2;
    }
}
