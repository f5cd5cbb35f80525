/*
 * Reads and writes SelectionInfo rows through VideoHunterScriptInfoDao, looked up by domain.
 * findByDomain returns the first matching row, and both saveAll and updateRule look up existing
 * rows through it first.
 */
package com.talrobex.hidemaster.ui.activity.videorule;

import android.text.TextUtils;

import com.talrobex.hidemaster.gen.VideoHunterScriptInfoDao;

import app.db.DatabaseManager;
import app.hide.model.SelectionInfo;

import java.util.List;


public class VideoRuleStore {

    /**
     * A null or empty domain, or a null DAO, gives null; when several rows share the domain, the
     * first in query order is returned.
     */
    public static SelectionInfo findByDomain(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return null;
        }
        VideoHunterScriptInfoDao daoSession = DatabaseManager.getInstance().getDaoSession().getVideoHunterScriptInfoDao();
        if (daoSession == null) {
            return null;
        }
        List<SelectionInfo> list = daoSession.queryBuilder().where(VideoHunterScriptInfoDao.Properties.Domain.eq(domain)).build().list();
        if (!list.isEmpty()) {
            return list.get(0);
        }
        return null;
    }

    public static void saveAll(List<SelectionInfo> infos) {
        if (infos == null || infos.isEmpty()) {
            return;
        }
        // The title holds the domain; copying the existing row's id and folder makes
        // insertOrReplace overwrite that row rather than add another, and keeps its stored folder
        // value.
        for (SelectionInfo info : infos) {
            SelectionInfo record = findByDomain(info.getTitle());
            if (record != null) {
                info.setId(record.getId());
                info.setFolder(record.getFolder());
            }
        }
        VideoHunterScriptInfoDao daoSession = DatabaseManager.getInstance().getDaoSession().getVideoHunterScriptInfoDao();
        if (daoSession == null) {
            return;

        }
        // Writes all entries in one transaction.
        daoSession.insertOrReplaceInTx(infos);
    }

    /**
     * Does nothing when no row exists for the domain; only the folder field of the found row
     * changes.
     */
    public static void updateRule(String domain, String result) {
        SelectionInfo record = findByDomain(domain);
        if (record != null) {
            record.setFolder(result);
            DatabaseManager.getInstance().getDaoSession().getVideoHunterScriptInfoDao().update(record);
        }
    }
}
