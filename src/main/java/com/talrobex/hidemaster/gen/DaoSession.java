/*
 * Builds one DAO per table for a single session. The constructor clones each DaoConfig from the
 * master's map, gives each clone its own identity scope, creates the DAO on it and registers the
 * DAO under its entity class. Generic session calls that take an entity find the DAO through those
 * registrations. The typed getters hand out the same DAO instances. clear empties every cache, so
 * rows loaded afterwards come back as new objects.
 */
package com.talrobex.hidemaster.gen;

import java.util.Map;

import app.hide.data.model.WebKeyItem;
import app.hide.model.BookmarkInfo;
import app.hide.model.FileHideInfo;
import app.hide.model.LabeledItem;
import app.hide.model.MediaInfo;
import app.hide.model.SelectionInfo;
import app.hide.model.TimedItem;
import app.hide.model.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/** Holds one DAO per entity, all sharing the session's identity scope. */
public class DaoSession extends AbstractDaoSession {
    /**
     * Per-session clones; their identity scopes are the caches that clear() empties.
     */
    private final DaoConfig bookMarksInfoDaoConfig;
    private final DaoConfig cloudSyncFileInfoDaoConfig;
    private final DaoConfig fileHideInfoDaoConfig;
    private final DaoConfig userDaoConfig;
    private final DaoConfig searchHistoryDaoConfig;
    private final DaoConfig searchWebKeysDaoConfig;
    private final DaoConfig searchWebSitesDaoConfig;
    private final DaoConfig videoHunterScriptInfoDaoConfig;

    /**
     * Created once per session and shared by every caller of the getters, so all callers work
     * through the same identity scope.
     */
    private final BookMarksInfoDao bookMarksInfoDao;
    private final CloudSyncFileInfoDao cloudSyncFileInfoDao;
    private final FileHideInfoDao fileHideInfoDao;
    private final UserDao userDao;
    private final SearchHistoryDao searchHistoryDao;
    private final SearchWebKeysDao searchWebKeysDao;
    private final SearchWebSitesDao searchWebSitesDao;
    private final VideoHunterScriptInfoDao videoHunterScriptInfoDao;

    /**
     * Every DAO class looked up here must have been registered by DaoMaster; otherwise map.get
     * yields null and the clone call throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        bookMarksInfoDaoConfig = config(daoConfigMap, BookMarksInfoDao.class, type);
        cloudSyncFileInfoDaoConfig = config(daoConfigMap, CloudSyncFileInfoDao.class, type);
        fileHideInfoDaoConfig = config(daoConfigMap, FileHideInfoDao.class, type);
        userDaoConfig = config(daoConfigMap, UserDao.class, type);
        searchHistoryDaoConfig = config(daoConfigMap, SearchHistoryDao.class, type);
        searchWebKeysDaoConfig = config(daoConfigMap, SearchWebKeysDao.class, type);
        searchWebSitesDaoConfig = config(daoConfigMap, SearchWebSitesDao.class, type);
        videoHunterScriptInfoDaoConfig = config(daoConfigMap, VideoHunterScriptInfoDao.class, type);

        bookMarksInfoDao = new BookMarksInfoDao(bookMarksInfoDaoConfig, this);
        cloudSyncFileInfoDao = new CloudSyncFileInfoDao(cloudSyncFileInfoDaoConfig, this);
        fileHideInfoDao = new FileHideInfoDao(fileHideInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);
        searchHistoryDao = new SearchHistoryDao(searchHistoryDaoConfig, this);
        searchWebKeysDao = new SearchWebKeysDao(searchWebKeysDaoConfig, this);
        searchWebSitesDao = new SearchWebSitesDao(searchWebSitesDaoConfig, this);
        videoHunterScriptInfoDao = new VideoHunterScriptInfoDao(videoHunterScriptInfoDaoConfig, this);

        // Keys are entity classes, not DAO classes. The session finds a DAO by the exact class of
        // the entity passed in, so, for example, a MediaInfo goes to cloudSyncFileInfoDao.
        registerDao(BookmarkInfo.class, bookMarksInfoDao);
        registerDao(MediaInfo.class, cloudSyncFileInfoDao);
        registerDao(FileHideInfo.class, fileHideInfoDao);
        registerDao(User.class, userDao);
        registerDao(TimedItem.class, searchHistoryDao);
        registerDao(WebKeyItem.class, searchWebKeysDao);
        registerDao(LabeledItem.class, searchWebSitesDao);
        registerDao(SelectionInfo.class, videoHunterScriptInfoDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // Cloning leaves the master's config untouched, so each session made from one master gets
        // its own identity scope rather than sharing one.
        DaoConfig config = map.get(daoClass).clone();
        // With type None the config gets no cache; with Session it gets a map keyed by primary
        // key.
        config.initIdentityScope(type);
        return config;
    }

    /**
     * Only the caches are emptied. No rows change, and objects already handed out stay as they
     * are, but later loads build new ones.
     */
    public void clear() {
        bookMarksInfoDaoConfig.clearIdentityScope();
        cloudSyncFileInfoDaoConfig.clearIdentityScope();
        fileHideInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
        searchHistoryDaoConfig.clearIdentityScope();
        searchWebKeysDaoConfig.clearIdentityScope();
        searchWebSitesDaoConfig.clearIdentityScope();
        videoHunterScriptInfoDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the instance made in the constructor, never a new DAO.
     */
    public BookMarksInfoDao getBookMarksInfoDao() { return bookMarksInfoDao; }

    public CloudSyncFileInfoDao getCloudSyncFileInfoDao() { return cloudSyncFileInfoDao; }

    public FileHideInfoDao getFileHideInfoDao() { return fileHideInfoDao; }

    public SearchHistoryDao getSearchHistoryDao() { return searchHistoryDao; }

    public SearchWebKeysDao getSearchWebKeysDao() { return searchWebKeysDao; }

    public SearchWebSitesDao getSearchWebSitesDao() { return searchWebSitesDao; }

    public VideoHunterScriptInfoDao getVideoHunterScriptInfoDao() { return videoHunterScriptInfoDao; }
}
