package app.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import app.hide.model.FileHideInfo;

import com.talrobex.hidemaster.gen.FileHideInfoDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
    @Test
    public void savesAndFindsHiddenFileByPath() {
        DatabaseManager.init(RuntimeEnvironment.getApplication());
        FileHideInfoDao dao = DatabaseManager.getInstance().getDaoSession().getFileHideInfoDao();
        FileHideInfo info = new FileHideInfo(null, "/hide/a.jpg", "/dcim/a.jpg", null, "a", ".jpg", "image/jpeg", 12L, 5L);
        dao.insert(info);
        List<FileHideInfo> found = dao.queryBuilder().where(FileHideInfoDao.Properties.CurrentFilePath.eq("/hide/a.jpg")).list();
        assertEquals(1, found.size());
        assertEquals("/dcim/a.jpg", found.get(0).getOriginalFilePath());
        assertEquals(12L, found.get(0).getSize());
    }
}
