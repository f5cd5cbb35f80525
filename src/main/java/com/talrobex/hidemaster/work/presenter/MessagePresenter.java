/*
 * Keeps the notification list for one source type and groups it by group key for an expandable
 * list. Every post, update or remove rebuilds all groups from scratch through rebuildGroups,
 * newest first, then tells the view which row changed or to clear everything. Expansion lives in
 * two separate maps: groupStates, set by addNotification and read when building groups, and
 * expandedGroups, set by removeNotification and read by isGroupExpanded. For source type 2, the
 * three change callbacks accept only fake notifications.
 */
package com.talrobex.hidemaster.work.presenter;

import android.text.TextUtils;

import com.talrobex.framework.utils.d0.Logger;
import com.talrobex.hidemaster.base.BasePresenter;
import com.talrobex.hidemaster.notification.core.NotificationContentProvider;
import com.talrobex.hidemaster.work.contract.NotificationContract;
import com.talrobex.hidemaster.work.model.NotificationGroup;
import com.talrobex.hidemaster.work.model.NotificationWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/** 消息主页面Presenter */
public class MessagePresenter extends BasePresenter<NotificationContract.View2> implements NotificationContract.Presenter {

    private final String logTag = "MessagePresenter";

    /**
     * 按group key分组的通知
     *
     * key为通知组唯一标识group key
     * value为该组的所有通知
     */
    private HashMap<String, List<NotificationWrapper>> notificationsByKey = new HashMap<>();

    // 所有通知列表的展开/折叠状态
    private HashMap<String, Integer> groupStates = new HashMap<>();

    // key为通知的group key，value为是否展开状态
    private HashMap<String, Boolean> expandedGroups = new HashMap<>();

    // 所有通知列表
    private List<NotificationWrapper> notifications;

    // 通知列表的类型
    private int sourceType;

    // 通知组数组,包括未展开的分组
    private ArrayList<NotificationGroup> groupData = new ArrayList<>();

    /**
     * These are the values stored in groupStates. A key with no entry is built as collapsed.
     */
    private final int expandedState = 1;
    private final int collapsedState = 2;

    /**
     * The initial list is read from NotificationContentProvider here, and a null result becomes an
     * empty list. This is the only assignment, so notifications is never null afterwards.
     */
    public MessagePresenter(int sourceType) {
        this.sourceType = sourceType;
        // 获取当前数据
        notifications = NotificationContentProvider.getNotificationList(sourceType);
        if (notifications == null) {
            // 为空时使用空列表
            notifications = new ArrayList<>();
        }
        rebuildGroups(notifications);
    }

    /**
     * 对通知序列进行分组
     *
     * @param sbns 待分组的通知列表
     */
    private synchronized void rebuildGroups(List<NotificationWrapper> sbns) {
        Logger.info(logTag, "handlerNotifications start notifications size=" + sbns.size());

        // Both outputs are cleared first, so a rebuild replaces the previous grouping instead of
        // merging into it.
        notificationsByKey.clear();

        // 清空分组后结果
        groupData.clear();

        // 拷贝一份数据用于计算
        ArrayList<NotificationWrapper> sortNotifications = new ArrayList<>();
        sortNotifications.addAll(sbns);

        // 时间降序，最近时间排在前面
        Collections.sort(sortNotifications, new NotificationTimeComparator());
        // Collections.sort is stable, so notifications with equal post times keep their input
        // order. Because the list is newest first, the first wrapper seen for a key is that
        // group's newest, and its title, content and time become the group's. Example: A at time
        // 5, B at 4 and A at 3 give group A holding [5, 3], followed by group B holding [4].
        for (int i = 0; i < sortNotifications.size(); i++) {
            NotificationWrapper wrapper = sortNotifications.get(i);
            Logger.info(logTag, "wrapper.mapKey=" + wrapper.mapKey);

            // 该group key尚未分组
            if (!notificationsByKey.containsKey(wrapper.mapKey)) {

                // 获取所有的相同group key的通知信息
                List<NotificationWrapper> tempNotifications = new ArrayList<>();
                tempNotifications.add(wrapper);
                // Later members of a key already collected are skipped by the containsKey check
                // above, so each key yields exactly one group.
                for (int j = i + 1; j < sortNotifications.size(); j++) {
                    NotificationWrapper wrapper1 = sortNotifications.get(j);
                    if (TextUtils.equals(wrapper.mapKey, wrapper1.mapKey)) {
                        tempNotifications.add(wrapper1);
                    }
                }

                // 生成该group key对应的group数据
                NotificationGroup groupData = new NotificationGroup(wrapper.packageName, wrapper.mapKey, wrapper.title, wrapper.content, wrapper.postTime, tempNotifications);

                // 设置过之前该group key的展开或折叠状态
                if (groupStates.get(wrapper.mapKey) != null && groupStates.get(wrapper.mapKey) == expandedState) {
                    // Expanded groups keep their full child list. Collapsed groups are built with
                    // the constructor that takes only the child count, and their wrappers wait in
                    // notificationsByKey until addNotification expands them.
                    groupData.expanded = true;
                    this.groupData.add(groupData);
                } else {
                    groupData.expanded = false;

                    // 折叠状态只保存通知数量
                    NotificationGroup tempGroupData = new NotificationGroup(wrapper.packageName, wrapper.mapKey, wrapper.title, wrapper.content, wrapper.postTime, tempNotifications.size());
                    tempGroupData.expanded = false;
                    this.groupData.add(tempGroupData);
                }

                // 保存该group key的所有NotificationWrapper信息
                notificationsByKey.put(wrapper.mapKey, tempNotifications);
            }
        }

        Logger.info(logTag, "handlerNotifications end msgGroupData size=" + groupData.size());
    }

    /** 重置通知组数组 */
    public void resetGroupData() {
        // groupData is only cleared here, not rebuilt, so getCount returns 0 until the next
        // rebuild.
        if( groupData != null ) {
            groupData.clear();
            NotificationContract.View2 view = getView3();
            if( null != view ) {
                view.refreshList();
            }
        }
    }

    @Override
    public void updateNotification(NotificationWrapper wrapper, int pos) {
        // 类型2时只处理isFake()为真的通知
        if (sourceType == 2 && !wrapper.isFake()) {
            return;
        }

        // A position inside the list replaces that entry, and the view removes only that row. Any
        // other position, including a negative one, reloads the whole list from the provider and
        // the view clears everything.
        if (pos >= 0 && pos < notifications.size()) {
            notifications.set(pos, wrapper);

            rebuildGroups(notifications);
            if( getView3() != null ) {
                getView3().removeItem(pos);
            }

            return;
        }

        // 直接全部更新
        notifications.clear();
        List<NotificationWrapper> latest = NotificationContentProvider.getNotificationList(sourceType);
        if (latest != null) {
            notifications.addAll(latest);
        }
        rebuildGroups(notifications);
        if( getView3() != null ) {
            getView3().clearAll();
        }
    }

    @Override
    public void onNotificationPosted(NotificationWrapper wrapper, int pos) {
        Logger.info(logTag, "onPosted " + sourceType + " sbn " + wrapper.toString());
        if (sourceType == 2 && !wrapper.isFake()) {
            return;
        }

        // List.add requires 0 <= pos <= size, and there is no reload fallback as in the update and
        // remove paths.
        notifications.add(pos, wrapper);
        rebuildGroups(notifications);
        if( getView3() != null ) {
            getView3().showItem(pos);
        }
    }

    @Override
    public void onNotificationRemoved(NotificationWrapper wrapper, int pos) {
        if (sourceType == 2 && !wrapper.isFake()) {
            return;
        }

        // Follows the same rule as updateNotification: an in-range position drops one entry and
        // hides one row; otherwise the full list is reloaded and the view cleared.
        if (pos >= 0 && pos < notifications.size()) {
            notifications.remove(pos);

            rebuildGroups(notifications);
            if( getView3() != null ) {
                getView3().hideItem(pos);
            }

            return;
        }

        // 直接全部更新
        notifications.clear();
        List<NotificationWrapper> latest = NotificationContentProvider.getNotificationList(sourceType);
        if (latest != null) {
            notifications.addAll(latest);
        }
        rebuildGroups(notifications);
        if( getView3() != null ) {
            getView3().clearAll();
        }
    }

    @Override
    public int getCount() {
        return groupData.size();
    }

    /**
     * 获取当前位置的元素是否为展开状态
     */
    public boolean isGroupExpanded(int position) {
        NotificationGroup notificationGroup = getNotification(position);
        // Reads expandedGroups, which only removeNotification fills. A group with an empty key or
        // no entry reports false.
        if( notificationGroup != null && (TextUtils.isEmpty(notificationGroup.groupKey) == false) && expandedGroups.get(notificationGroup.groupKey) != null ) {
            return expandedGroups.get(notificationGroup.groupKey);
        } else {
            return false;
        }
    }

    /** 获取当前View需要展示的数据 */
    @Override
    public List<NotificationGroup> getNotifications() {
        Logger.debug(logTag, "getNotificationGroupData size=" + groupData.size());
        return groupData;
    }

    /**
     *  清空所有数据
     */
    @Override
    public void clearAllData() {
        expandedGroups.clear();
        notifications.clear();
        notificationsByKey.clear();
        groupStates.clear();
        if( getView3() != null ) {
            getView3().refreshList();
        }
    }

    /**
     * 将指定位置的通知组标记为展开
     */
    @Override
    public void removeNotification(int position) {
        NotificationGroup notificationGroup = getNotification(position);
        if( notificationGroup == null ) {
            return;
        }

        expandedGroups.put(notificationGroup.groupKey, true);
    }

    /** 根据组位置和子项位置获取对应的NotificationWrapper */
    @Override
    public NotificationWrapper buildNotification(int position, int childPostion) {
        // Null comes back for a group or child index out of range. After addNotification,
        // collapsed groups have empty child lists, so any child index of such a group also yields
        // null.
        if (position < 0 || position >= groupData.size()) {
            return null;
        }
        NotificationGroup notificationGroup = groupData.get(position);
        if (notificationGroup != null && notificationGroup.notifications != null && !notificationGroup.notifications.isEmpty()
                && (childPostion < notificationGroup.notifications.size()) && (childPostion >= 0)) {
            return notificationGroup.notifications.get(childPostion);
        }

        return null;
    }

    /**
     * 获取第position个元素的内容
     *
     * @param position 标识position
     * @return 对应的通知组，越界时为null
     */
    @Override
    public NotificationGroup getNotification(int position) {
        // Callers must pass a non-negative position; only position >= size returns null.
        if (position < groupData.size()) {
            return groupData.get(position);
        }

        return null;
    }

    /**
     * 记录通知组的展开状态并重建分组数据
     */
    @Override
    public void addNotification(NotificationGroup notification) {
        // The group's expanded flag is saved by key first. Then every existing group is reset in
        // place: its children are cleared and refilled from notificationsByKey only when its saved
        // state is expanded. The copied list holds the same group objects as groupData, so
        // groupData ends up with the same groups in the same order, now updated.
        if (notification.expanded) {
            groupStates.put(notification.groupKey, expandedState);
        } else {
            groupStates.put(notification.groupKey, collapsedState);
        }

        // 拷贝一份源msgGroupData的数据
        ArrayList<NotificationGroup> tempGroupDatas = new ArrayList<>();
        tempGroupDatas.addAll(groupData);
        HashMap<String, List<NotificationWrapper>> notificationsByKey = new HashMap<>();
        notificationsByKey.putAll(this.notificationsByKey);

        for (int i = 0; i < tempGroupDatas.size(); i++) {
            NotificationGroup notificationGroup = tempGroupDatas.get(i);
            notificationGroup.notifications.clear();

            notificationGroup.expanded = false;

            // 状态为展开的需要重新添加所有子通知
            if (groupStates.get(notificationGroup.groupKey) != null && groupStates.get(notificationGroup.groupKey) == expandedState) {
                List<NotificationWrapper> notificationWrappers = notificationsByKey.get(notificationGroup.groupKey);

                if (notificationWrappers != null) {
                    notificationGroup.notifications.addAll(notificationWrappers);
                }
                notificationGroup.expanded = true;
            }
        }

        groupData.clear();
        groupData.addAll(tempGroupDatas);
    }

    /* 通知按照时间降序比较器 */
    class NotificationTimeComparator implements Comparator<NotificationWrapper> {

        @Override
        public int compare(NotificationWrapper lhs, NotificationWrapper rhs) {
            // 最新时间在前面
            if (lhs.postTime < rhs.postTime) {
                return 1;
            } else if (lhs.postTime > rhs.postTime) {
                return -1;
            } else {
                return 0;
            }
        }

    }

}
