/*
 * Holds four lists of sync tasks produced by one scan. Each setter replaces a list's contents with
 * the elements of the given collection, and each getter returns that owned list itself, so callers
 * see later changes. The second set of getters reads the same four lists under other names.
 */
package com.talrobex.cloudbackup.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tasks of one scan in four buckets; the store fills them by media kind, LocalEntityStore reads
 * them as added/modified/deleted/renamed.
 */
public class EntityGroup {
    private final List<CloudEntity> images = new ArrayList<>();
    private final List<CloudEntity> videos = new ArrayList<>();
    private final List<CloudEntity> audios = new ArrayList<>();
    private final List<CloudEntity> documents = new ArrayList<>();

    public void setImages(Collection<CloudEntity> list) {
        // Clearing first makes a repeated set replace the contents rather than append to them.
        images.clear();
        images.addAll(list);
    }

    public void setVideos(Collection<CloudEntity> list) {
        videos.clear();
        videos.addAll(list);
    }

    public void setAudios(Collection<CloudEntity> list) {
        audios.clear();
        audios.addAll(list);
    }

    public void setDocuments(Collection<CloudEntity> list) {
        documents.clear();
        documents.addAll(list);
    }

    public List<CloudEntity> getImages() {
        return images;
    }

    public List<CloudEntity> getVideos() {
        return videos;
    }

    public List<CloudEntity> getAudios() {
        return audios;
    }

    public List<CloudEntity> getDocuments() {
        return documents;
    }

    /**
     * Same list as getImages; getModified, getDeleted and getRenamed likewise share videos, audios
     * and documents.
     */
    public List<CloudEntity> getAdded() {
        return images;
    }

    public List<CloudEntity> getModified() {
        return videos;
    }

    public List<CloudEntity> getDeleted() {
        return audios;
    }

    public List<CloudEntity> getRenamed() {
        return documents;
    }
}
