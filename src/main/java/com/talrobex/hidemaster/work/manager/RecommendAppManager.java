/*
 * Turns the JSON array returned by LocalSettings.getThemeServerConfig into a list of AppInfoModel
 * entries and hands out copies of that list. The constructor parses once; reload parses again
 * while holding the list's lock, and getApps copies under the same lock.
 */
package com.talrobex.hidemaster.work.manager;

import android.text.TextUtils;

import com.talrobex.hidemaster.work.data.LocalSettings;
import com.talrobex.hidemaster.work.model.AppInfoModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendAppManager {
  private final ArrayList<AppInfoModel> recommendApps = new ArrayList<>();
  private String lastJson;

  RecommendAppManager() {
    parseRecommendApps();
  }

  private static volatile RecommendAppManager instance;

  public static RecommendAppManager getInstance() {
    if (instance == null) {
      synchronized (RecommendAppManager.class) {
        if (instance == null) {
          instance = new RecommendAppManager();
        }
      }
    }

    return instance;
  }

  public List<AppInfoModel> getApps() {
    synchronized (recommendApps) {
      // Returns a snapshot copy taken under the lock.
      return new ArrayList<>(recommendApps);
    }
  }

  void parseRecommendApps() {
    String serverJson = LocalSettings.getThemeServerConfig();
    if (TextUtils.isEmpty(serverJson)) {
      return;
    }
    // An unchanged string is skipped. lastJson is set only after the whole array parses, so after
    // an exception the same string is parsed again on the next reload.
    if (TextUtils.equals(serverJson, lastJson)) {
      return;
    }
    try {
      recommendApps.clear();
      JSONArray jsonArray = new JSONArray(serverJson);
      for (int i = 0; i < jsonArray.length(); ++i) {
        JSONObject jsonObject = jsonArray.getJSONObject(i);
        if (jsonObject != null) {
          // JSON fields are mapped onto reused model fields: package_name goes to subtitle, cover
          // to value, tag to extra and category to action; missing keys become "".
          AppInfoModel model = new AppInfoModel();
          model.title = jsonObject.optString("title", "");
          model.subtitle = jsonObject.optString("package_name", "");
          model.value = jsonObject.optString("cover", "");
          model.extra = jsonObject.optString("tag", "");
          model.action = jsonObject.optString("category", "");
          recommendApps.add(model);
        }
      }
      lastJson = serverJson;
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  public void reload() {
    synchronized (recommendApps) {
      parseRecommendApps();
    }
  }
}
