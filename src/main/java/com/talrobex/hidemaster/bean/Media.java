package com.talrobex.hidemaster.bean;

import java.util.ArrayList;
import java.util.List;

/** A hidden-file type directory: its name, the files directly in it and its album folders. */
public class Media {
    public String name;
    public int fileCount;
    public List<Album> album = new ArrayList<>();

    /** A folder of hidden files with its file counts and its nested folders. */
    public static class Album {
        public String path;
        public int fileCount;
        public int validFileCount;
        public List<Album> childDirectory = new ArrayList<>();
    }
}
