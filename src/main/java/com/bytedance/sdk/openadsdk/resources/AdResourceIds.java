/*
 * Gathers resource identifiers from the imported R class into nine nested holder classes, one for
 * each resource kind: animations, colours, dimensions, drawables, integers, layouts, strings, view
 * ids and styles. Every field is a public static final int whose initializer reads the R field of
 * the same name from the matching R inner class. Callers can therefore reach a resource through
 * AdResourceIds without importing R themselves. There are no methods, no mutable state and no
 * required call order. The one coupling is that each R field named here must exist, or this file
 * does not compile.
 */
package com.bytedance.sdk.openadsdk.resources;

import sdk.res.R;

/**
 * 广告资源的id，及风格id
 */
public final class AdResourceIds {

    /**
     * Holder for animation ids, each read from R.anim. Like every holder in this file it declares
     * only constants and no constructor or methods, so no setup is needed before a field is read.
     */
    public static final class AnimIds {
        /**
         * If R.anim.tt_dislike_animation_dismiss is itself a constant variable, this field is one
         * too, and the Java compiler copies its value into every class that reads it. A changed R
         * value then reaches those callers only after they are recompiled. If R's field is not a
         * constant, the value is instead read from R when AnimIds is first initialized.
         */
        public static final int tt_dislike_animation_dismiss = R.anim.tt_dislike_animation_dismiss;
        /**
         * The name on the right must name an existing R.anim field. Renaming the animation
         * resource therefore means editing this initializer as well, or the build stops here
         * rather than failing at run time.
         */
        public static final int tt_dislike_animation_show = R.anim.tt_dislike_animation_show;
    }

    /**
     * Holder for colour ids read from R.color. The int stored is whatever R.color defines under
     * the same name, which is the resource's id and not a packed colour, so a caller has to
     * resolve it through a resource lookup before drawing with it.
     */
    public static final class ColorIds {
        //控件颜色
        public static final int tt_listview = R.color.tt_listview;
        /**
         * Each field's initializer depends only on its own R field. Reordering entries or moving
         * them between the commented groups in this holder therefore changes no value; the groups
         * only organise the list for readers.
         */
        public static final int tt_listview_press = R.color.tt_listview_press;
        public static final int tt_white = R.color.tt_white;
        public static final int tt_black = R.color.tt_black;
        public static final int tt_transparent = R.color.tt_transparent;
        public static final int tt_trans_black = R.color.tt_trans_black;
        public static final int tt_trans_half_black = R.color.tt_trans_half_black;
        public static final int tt_heise3 = R.color.tt_heise3;
        //红色
        public static final int tt_ssxinhongse1 = R.color.tt_ssxinhongse1;
        //白色
        public static final int tt_ssxinbaise4 = R.color.tt_ssxinbaise4;
        /**
         * Entries with suffixes such as _press, _selected or _withoutnight are independent R.color
         * fields. Nothing in this holder links a suffixed entry to its plain counterpart, so any
         * pairing, for example a pressed state, is made by whatever code reads both ids.
         */
        public static final int tt_ssxinbaise4_press = R.color.tt_ssxinbaise4_press;
        //灰色
        public static final int tt_ssxinxian3 = R.color.tt_ssxinxian3;
        public static final int tt_ssxinheihui3 = R.color.tt_ssxinheihui3;
        public static final int tt_ssxinxian3_press = R.color.tt_ssxinxian3_press;
        public static final int tt_skip_red = R.color.tt_skip_red;
        public static final int tt_cancle_bg = R.color.tt_cancle_bg;
        //视频
        public static final int tt_video_playerbg_color = R.color.tt_video_playerbg_color;
        public static final int tt_ssxinmian7 = R.color.tt_ssxinmian7;
        public static final int tt_ssxinmian8 = R.color.tt_ssxinmian8;
        public static final int tt_ssxinmian6 = R.color.tt_ssxinmian6;
        public static final int tt_ssxinmian1 = R.color.tt_ssxinmian1;
        public static final int tt_ssxinmian11 = R.color.tt_ssxinmian11;
        public static final int tt_ssxinmian15 = R.color.tt_ssxinmian15;
        public static final int tt_ssxinzi15 = R.color.tt_ssxinzi15;
        public static final int tt_ssxinxian11 = R.color.tt_ssxinxian11;
        public static final int tt_ssxinzi9 = R.color.tt_ssxinzi9;
        public static final int tt_ssxinzi12 = R.color.tt_ssxinzi12;
        public static final int tt_ssxinzi4 = R.color.tt_ssxinzi4;
        public static final int tt_ssxinxian11_selected = R.color.tt_ssxinxian11_selected;
        public static final int tt_video_shadow_color = R.color.tt_video_shadow_color;
        public static final int tt_video_shaoow_color_fullscreen = R.color.tt_video_shaoow_color_fullscreen;
        public static final int tt_video_player_text = R.color.tt_video_player_text;
        public static final int tt_video_player_text_withoutnight = R.color.tt_video_player_text_withoutnight;
        public static final int tt_video_time_color = R.color.tt_video_time_color;
        public static final int tt_video_transparent = R.color.tt_video_transparent;
        public static final int tt_video_traffic_tip_background_color = R.color.tt_video_traffic_tip_background_color;
        public static final int tt_divider = R.color.tt_divider;
        public static final int tt_rating_star = R.color.tt_rating_star;
        public static final int tt_rating_comment = R.color.tt_rating_comment;
        public static final int tt_rating_comment_vertical = R.color.tt_rating_comment_vertical;
        /**
         * Three titlebar background entries sit side by side. This holder only exposes each id and
         * contains no choice between them; picking one is left to the reader of the constants.
         */
        public static final int tt_titlebar_background_ffffff = R.color.tt_titlebar_background_ffffff;
        public static final int tt_titlebar_background_light = R.color.tt_titlebar_background_light;
        public static final int tt_titlebar_background_dark = R.color.tt_titlebar_background_dark;
        public static final int tt_text_font = R.color.tt_text_font;
        public static final int tt_header_font = R.color.tt_header_font;
        //dialog背景色
        public static final int tt_full_interaction_bar_background = R.color.tt_full_interaction_bar_background;
        /**
         * Both entries under the dialog background comment come from R.color. A resource of
         * another kind under the same name would not satisfy these initializers, because each
         * holder reads only its own R inner class.
         */
        public static final int tt_full_interaction_dialog_background = R.color.tt_full_interaction_dialog_background;
        //下载button背景
        public static final int tt_download_bar_background = R.color.tt_download_bar_background;
        public static final int tt_download_bar_background_new = R.color.tt_download_bar_background_new;
        public static final int tt_download_text_background = R.color.tt_download_text_background;
        //download字体
        public static final int tt_download_app_name = R.color.tt_download_app_name;
        //broswer status bar
        public static final int tt_full_status_bar_color = R.color.tt_full_status_bar_color;
        // short video back
        public static final int tt_draw_btn_back = R.color.tt_draw_btn_back;
        // 全屏点击跳过
        public static final int tt_full_screen_skip_bg = R.color.tt_full_screen_skip_bg;
    }

    /**
     * Holder for dimension ids from R.dimen. The field identifies a dimension resource, and the
     * actual size comes from resolving that id against resources at run time, so it can vary with
     * device configuration without this class changing.
     */
    public static final class DimenIds {
        /**
         * The max-height and min-height entries are separate ids. This class does not check that
         * the resolved maximum is at least the minimum; any such rule lives with the resource
         * values or their users.
         */
        public static final int tt_video_container_maxheight = R.dimen.tt_video_container_maxheight;
        public static final int tt_video_container_minheight = R.dimen.tt_video_container_minheight;
        /**
         * The horizontal and vertical padding entries are two separate R.dimen fields, so the two
         * directions can be sized independently in the resources.
         */
        public static final int tt_video_cover_padding_horizon = R.dimen.tt_video_cover_padding_horizon;
        public static final int tt_video_cover_padding_vertical = R.dimen.tt_video_cover_padding_vertical;
    }

    /**
     * Holder for drawable ids from R.drawable, the largest group in the file. As in the colour
     * holder, entries under each commented heading are grouped only for reading, and each value
     * depends only on its own R field.
     */
    public static final class DrawableIds {
        //头像样式
        public static final int tt_user = R.drawable.tt_user;
        //评分星星选中
        public static final int tt_star_full_bg = R.drawable.tt_star_full_bg;
        //评分星星未选中
        public static final int tt_star_empty_bg = R.drawable.tt_star_empty_bg;
        //左下角评分星星选中
        public static final int tt_star_thick = R.drawable.tt_star_thick;
        //评论数背景
        public static final int tt_comment_tv = R.drawable.tt_comment_tv;
        //横版banner取消按钮背景
        public static final int tt_shadow_btn_back_withoutnight = R.drawable.tt_shadow_btn_back_withoutnight;
        /**
         * Placed under the banner cancel-button heading together with the withoutnight entry
         * above. Both are distinct R.drawable fields, and a caller picks one by reading that
         * constant directly.
         */
        public static final int tt_shadow_btn_back = R.drawable.tt_shadow_btn_back;
        public static final int tt_shadow_lefterback_titlebar_press = R.drawable.tt_shadow_lefterback_titlebar_press;
        public static final int tt_shadow_lefterback_titlebar = R.drawable.tt_shadow_lefterback_titlebar;
        /**
         * Entries ending in _for_dark, _withoutnight or _press each have their own R.drawable
         * field. No code here chooses between theme or state variants, so switching appearance
         * means reading a different constant at the call site.
         */
        public static final int tt_shadow_lefterback_titlebar_press_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_press_withoutnight;
        public static final int tt_shadow_lefterback_titlebar_withoutnight = R.drawable.tt_shadow_lefterback_titlebar_withoutnight;
        public static final int tt_leftbackbutton_titlebar_photo_preview = R.drawable.tt_leftbackbutton_titlebar_photo_preview;
        public static final int tt_lefterbackicon_titlebar_press = R.drawable.tt_lefterbackicon_titlebar_press;
        public static final int tt_lefterbackicon_titlebar = R.drawable.tt_lefterbackicon_titlebar;
        public static final int tt_lefterbackicon_titlebar_press_for_dark = R.drawable.tt_lefterbackicon_titlebar_press_for_dark;
        public static final int tt_lefterbackicon_titlebar_for_dark = R.drawable.tt_lefterbackicon_titlebar_for_dark;
        //视频相关
        public static final int tt_play_movebar_textpage = R.drawable.tt_play_movebar_textpage;
        public static final int tt_stop_movebar_textpage = R.drawable.tt_stop_movebar_textpage;
        /**
         * Shrink and enlarge drawables are adjacent but independent. Swapping between them, for
         * instance when the video size mode changes, has to happen in code that reads both ids.
         */
        public static final int tt_shrink_video = R.drawable.tt_shrink_video;
        public static final int tt_enlarge_video = R.drawable.tt_enlarge_video;
        public static final int tt_seek_thumb = R.drawable.tt_seek_thumb;
        public static final int tt_seek_thumb_fullscreen_press = R.drawable.tt_seek_thumb_fullscreen_press;
        public static final int tt_seek_thumb_fullscreen = R.drawable.tt_seek_thumb_fullscreen;
        public static final int tt_seek_thumb_press = R.drawable.tt_seek_thumb_press;
        public static final int tt_seek_thumb_normal = R.drawable.tt_seek_thumb_normal;
        public static final int tt_video_traffic_continue_play_bg = R.drawable.tt_video_traffic_continue_play_bg;
        public static final int tt_new_pause_video = R.drawable.tt_new_pause_video;
        public static final int tt_new_play_video = R.drawable.tt_new_play_video;
        /**
         * DrawableIds.tt_video_close and ViewIds.tt_video_close share a field name but read
         * R.drawable and R.id respectively. The holder qualifier decides which resource a caller
         * gets: DrawableIds.tt_video_close gives the image, ViewIds.tt_video_close gives the view
         * id.
         */
        public static final int tt_video_close = R.drawable.tt_video_close;
        public static final int tt_video_close_drawable = R.drawable.tt_video_close_drawable;
        public static final int tt_video_black_desc_gradient = R.drawable.tt_video_black_desc_gradient;
        public static final int tt_shrink_fullscreen = R.drawable.tt_shrink_fullscreen;
        public static final int tt_close_move_details_normal = R.drawable.tt_close_move_details_normal;
        public static final int tt_shadow_fullscreen_top = R.drawable.tt_shadow_fullscreen_top;
        public static final int tt_close_move_details_pressed = R.drawable.tt_close_move_details_pressed;
        public static final int tt_refreshing_video_textpage_normal = R.drawable.tt_refreshing_video_textpage_normal;
        public static final int tt_refreshing_video_textpage_pressed = R.drawable.tt_refreshing_video_textpage_pressed;
        public static final int tt_refreshing_video_textpage = R.drawable.tt_refreshing_video_textpage;
        public static final int tt_new_pause_video_press = R.drawable.tt_new_pause_video_press;
        public static final int tt_video_progress_drawable = R.drawable.tt_video_progress_drawable;
        public static final int tt_video_loading_progress_bar = R.drawable.tt_video_loading_progress_bar;
        public static final int tt_back_video = R.drawable.tt_back_video;
        public static final int tt_forward_video = R.drawable.tt_forward_video;
        //窗口调整 dialog样式
        public static final int tt_custom_dialog_bg = R.drawable.tt_custom_dialog_bg;
        //标题栏区域
        public static final int tt_titlebar_close_seletor = R.drawable.tt_titlebar_close_seletor;
        /**
         * Selector, press, normal and drawable entries for the titlebar close control are listed
         * one after another. Each is a separate id, and any link between a selector and the images
         * it uses is defined in the resources, not here.
         */
        public static final int tt_titlebar_close_press = R.drawable.tt_titlebar_close_press;
        public static final int tt_titlebar_close = R.drawable.tt_titlebar_close;
        public static final int tt_titlebar_close_drawable = R.drawable.tt_titlebar_close_drawable;
        public static final int tt_titlebar_close_seletor_for_dark = R.drawable.tt_titlebar_close_seletor_for_dark;
        public static final int tt_titlebar_close_press_for_dark = R.drawable.tt_titlebar_close_press_for_dark;
        public static final int tt_titlebar_close_for_dark = R.drawable.tt_titlebar_close_for_dark;
        /**
         * tt_mute is declared here, while tt_unmute is declared further down under the
         * progress-bar heading. Because position has no effect on values, the two still read
         * R.drawable in the same way.
         */
        public static final int tt_mute = R.drawable.tt_mute;
        public static final int tt_splash_mute = R.drawable.tt_splash_mute;
        public static final int tt_splash_unmute = R.drawable.tt_splash_unmute;

        //视频下载样式
        public static final int tt_circle_solid_mian = R.drawable.tt_circle_solid_mian;
        //视频播放进度条
        public static final int tt_seek_progress = R.drawable.tt_seek_progress;

        //视频dislike dialog背景
        public static final int tt_dislike_bottom_seletor = R.drawable.tt_dislike_bottom_seletor;
        /**
         * The dislike dialog entries, selectors and backgrounds alike, are all drawable ids. The
         * dialog's layout id is in LayoutIds and its theme in StyleIds, so changes to that dialog
         * touch three holders.
         */
        public static final int tt_dislike_cancle_bg_selector = R.drawable.tt_dislike_cancle_bg_selector;
        public static final int tt_dislike_dialog_bg = R.drawable.tt_dislike_dialog_bg;
        public static final int tt_dislike_icon = R.drawable.tt_dislike_icon;
        public static final int tt_dislike_icon2 = R.drawable.tt_dislike_icon2;
        public static final int tt_dislike_middle_seletor = R.drawable.tt_dislike_middle_seletor;
        public static final int tt_dislike_top_bg = R.drawable.tt_dislike_top_bg;
        public static final int tt_dislike_top_seletor = R.drawable.tt_dislike_top_seletor;

        //视频进度条和静音按钮背景
        public static final int tt_video_progress = R.drawable.tt_video_progress;
        public static final int tt_unmute = R.drawable.tt_unmute;

        /**
         * These browser and install entries come after the progress-bar group without a heading of
         * their own. They are drawable ids like the rest of this holder.
         */
        public static final int tt_browser_progress_style = R.drawable.tt_browser_progress_style;
        public static final int tt_install_bk = R.drawable.tt_install_bk;
        public static final int tt_install_btn_bk = R.drawable.tt_install_btn_bk;

        //下载相关
        public static final int tt_suggestion_logo = R.drawable.tt_suggestion_logo;
        public static final int tt_browser_download_selector = R.drawable.tt_browser_download_selector;

        /**
         * tt_ad_backup_bk2 stands alone here, while tt_ad_backup_bk is further down under the
         * interstitial background heading. The two are separate R.drawable fields, and neither is
         * derived from the other.
         */
        public static final int tt_ad_backup_bk2 = R.drawable.tt_ad_backup_bk2;

        //logo样式
        public static final int tt_ad_logo = R.drawable.tt_ad_logo;
        /**
         * The logo entries here are drawable ids. ViewIds also declares a tt_ad_logo that reads
         * R.id, so DrawableIds.tt_ad_logo and ViewIds.tt_ad_logo can hold different ints even
         * though their names match.
         */
        public static final int tt_ad_logo_new = R.drawable.tt_ad_logo_new;
        public static final int tt_ad_logo_background = R.drawable.tt_ad_logo_background;
        public static final int tt_ad_logo_reward_full = R.drawable.tt_ad_logo_reward_full;
        //下载进度条样式
        public static final int tt_ad_download_progress_bar_horizontal = R.drawable.tt_ad_download_progress_bar_horizontal;
        //广告不感兴趣的按钮
        public static final int tt_close_move_detail = R.drawable.tt_close_move_detail;

        //插屏背景
        public static final int tt_ad_backup_bk = R.drawable.tt_ad_backup_bk;
        public static final int tt_ad_backup_bg_top_right = R.drawable.tt_ad_backup_bg_top_right;
        public static final int tt_backup_btn_1 = R.drawable.tt_backup_btn_1;
        public static final int tt_backup_btn_2 = R.drawable.tt_backup_btn_2;

        //全屏下载的样式
        public static final int tt_ad_cover_btn_begin_bg = R.drawable.tt_ad_cover_btn_begin_bg;
        public static final int tt_ad_cover_btn_draw_begin_bg = R.drawable.tt_ad_cover_btn_draw_begin_bg;

        //banner动态素材相关
        public static final int tt_pangle_ad_banner_logo_bg = R.drawable.tt_pangle_ad_banner_logo_bg;
        public static final int tt_pangle_banner_btn_bg = R.drawable.tt_pangle_banner_btn_bg;
        public static final int tt_pangle_ad_close_btn_bg = R.drawable.tt_pangle_ad_close_btn_bg;

        /**
         * Standalone entries like this one, and the privacy group that follows, have no heading
         * comment. Their holder alone marks them as drawable ids.
         */
        public static final int tt_reward_full_new_bar_bg = R.drawable.tt_reward_full_new_bar_bg;
        public static final int tt_pangle_btn_bg = R.drawable.tt_pangle_btn_bg;

        public static final int tt_privacy_back_icon = R.drawable.tt_privacy_back_icon;
        public static final int tt_privacy_bg = R.drawable.tt_privacy_bg;
        public static final int tt_privacy_webview_bg = R.drawable.tt_privacy_webview_bg;
        public static final int tt_privacy_btn_bg = R.drawable.tt_privacy_btn_bg;

        //激励视频展示时的dislike图标
        public static final int tt_reward_dislike_icon = R.drawable.tt_reward_dislike_icon;

        public static final int tt_playable_progress_style = R.drawable.tt_playable_progress_style;//playable进度条
        public static final int tt_playable_btn_bk = R.drawable.tt_playable_btn_bk;//playable按钮背景

        /**
         * The pangle-prefixed logo, close, rating and mute entries are each read from R.drawable
         * under exactly the names shown, so the resource names and these field names have to stay
         * identical.
         */
        public static final int tt_pangle_ad_logo_bg = R.drawable.tt_pangle_ad_logo_bg;
        public static final int tt_pangle_logo_white = R.drawable.tt_pangle_logo_white;
        public static final int tt_pangle_ad_close_drawable = R.drawable.tt_pangle_ad_close_drawable;
        public static final int tt_pangle_ad_ratingbar_style = R.drawable.tt_pangle_ad_ratingbar_style;
        public static final int tt_pangle_star_empty_bg = R.drawable.tt_pangle_star_empty_bg;
        public static final int tt_pangle_star_full_bg = R.drawable.tt_pangle_star_full_bg;
        public static final int tt_pangle_ad_mute_btn_bg = R.drawable.tt_pangle_ad_mute_btn_bg;

        /**
         * A single skip-button background id, separate from the skip text background near the end
         * of this holder.
         */
        public static final int tt_ad_skip_btn_bg = R.drawable.tt_ad_skip_btn_bg;

        public static final int tt_leftbackicon_selector_for_dark = R.drawable.tt_leftbackicon_selector_for_dark;
        public static final int tt_leftbackicon_selector = R.drawable.tt_leftbackicon_selector;
        public static final int tt_white_lefterbackicon_titlebar = R.drawable.tt_white_lefterbackicon_titlebar;
        public static final int tt_white_lefterbackicon_titlebar_press = R.drawable.tt_white_lefterbackicon_titlebar_press;

        public static final int tt_draw_back_bg = R.drawable.tt_draw_back_bg;
        public static final int tt_mute_btn_bg = R.drawable.tt_mute_btn_bg;

        public static final int tt_detail_video_btn_bg = R.drawable.tt_detail_video_btn_bg;
        public static final int tt_download_corner_bg = R.drawable.tt_download_corner_bg;
        public static final int tt_normalscreen_loading = R.drawable.tt_normalscreen_loading;
        public static final int tt_pangle_close_icon = R.drawable.tt_pangle_close_icon;
        public static final int tt_reward_countdown_bg = R.drawable.tt_reward_countdown_bg;
        public static final int tt_reward_full_new_bar_btn_bg = R.drawable.tt_reward_full_new_bar_btn_bg;
        public static final int tt_reward_full_video_backup_btn_bg = R.drawable.tt_reward_full_video_backup_btn_bg;
        public static final int tt_reward_video_download_btn_bg = R.drawable.tt_reward_video_download_btn_bg;
        public static final int tt_seek_thumb_fullscreen_selector = R.drawable.tt_seek_thumb_fullscreen_selector;
        public static final int tt_skip_text_bg = R.drawable.tt_skip_text_bg;
        /**
         * Last drawable entry. New drawable ids can be added anywhere in this holder, because no
         * code depends on their order.
         */
        public static final int tt_star = R.drawable.tt_star;
    }

    /**
     * Holder for integer-resource ids from R.integer. The field is the id of the integer, not the
     * integer itself, so a caller needs a resource lookup to obtain the number it names.
     */
    public static final class IntegerIds {
        /**
         * The only entry in this holder. Its value is R.integer.tt_video_progress_max, and the
         * configured maximum is resolved through that id at run time.
         */
        public static final int tt_video_progress_max = R.integer.tt_video_progress_max;
    }

    /**
     * Holder for layout ids from R.layout. Each value names a layout resource that a caller
     * inflates. The view ids found inside those layouts are in ViewIds, not here.
     */
    public static final class LayoutIds {
        public static final int tt_activity_website = R.layout.tt_activity_website;
        public static final int tt_dialog_listview_item = R.layout.tt_dialog_listview_item;
        //dislike布局样式
        public static final int tt_dislike_dialog_layout = R.layout.tt_dislike_dialog_layout;
        /**
         * Layout entries with no heading belong to no group. Their position among the commented
         * groups does not affect their values.
         */
        public static final int tt_splash_view = R.layout.tt_splash_view;

        //详情页布局
        public static final int tt_video_detail_layout = R.layout.tt_video_detail_layout;

        //视频流量相关布局
        public static final int tt_video_traffic_tip = R.layout.tt_video_traffic_tip;
        public static final int tt_video_traffic_tips_layout = R.layout.tt_video_traffic_tips_layout;
        public static final int tt_video_play_layout_for_live = R.layout.tt_video_play_layout_for_live;

        //窗口调整 dialog布局
        public static final int tt_install_dialog_layout = R.layout.tt_install_dialog_layout;
        /**
         * Both entries under the dialog-layout heading are layout ids. The style a dialog uses is
         * a separate constant in StyleIds.
         */
        public static final int tt_custom_dailog_layout = R.layout.tt_custom_dailog_layout;

        //landingpage布局
        public static final int tt_activity_ttlandingpage = R.layout.tt_activity_ttlandingpage;
        public static final int tt_browser_titlebar_for_dark = R.layout.tt_browser_titlebar_for_dark;
        public static final int tt_browser_titlebar = R.layout.tt_browser_titlebar;
        public static final int tt_browser_download_layout = R.layout.tt_browser_download_layout;
        /**
         * Several landing-page layouts are listed together. Choosing which one to inflate is done
         * outside this class, which only exposes the ids.
         */
        public static final int tt_activity_ttlandingpage_playable = R.layout.tt_activity_ttlandingpage_playable;
        public static final int tt_activity_videolandingpage = R.layout.tt_activity_videolandingpage;

        //视频展示控制button背景
        public static final int tt_video_ad_cover_layout = R.layout.tt_video_ad_cover_layout;
        public static final int tt_video_draw_btn_layout = R.layout.tt_video_draw_btn_layout;

        public static final int tt_privacy_dialog = R.layout.tt_privacy_dialog;


        //backup相关布局文件
        public static final int tt_insert_ad_layout = R.layout.tt_insert_ad_layout;
        /**
         * The backup entries below are many separate layout ids with numbered and suffixed names.
         * Each maps one-to-one onto an R.layout field of the same name, and none is computed from
         * another.
         */
        public static final int tt_backup_ad = R.layout.tt_backup_ad;
        public static final int tt_backup_ad1 = R.layout.tt_backup_ad1;
        public static final int tt_backup_ad2 = R.layout.tt_backup_ad2;
        public static final int tt_backup_ad_round_top_right = R.layout.tt_backup_ad_round_top_right;
        public static final int tt_backup_banner_layout1 = R.layout.tt_backup_banner_layout1;
        public static final int tt_backup_banner_layout2 = R.layout.tt_backup_banner_layout2;
        public static final int tt_backup_banner_layout3 = R.layout.tt_backup_banner_layout3;
        public static final int tt_backup_banner_layout4 = R.layout.tt_backup_banner_layout4;
        public static final int tt_backup_banner_layout4_video = R.layout.tt_backup_banner_layout4_video;
        public static final int tt_backup_draw = R.layout.tt_backup_draw;
        public static final int tt_backup_full_reward = R.layout.tt_backup_full_reward;
        public static final int tt_backup_insert_layout1 = R.layout.tt_backup_insert_layout1;
        public static final int tt_backup_insert_layout2 = R.layout.tt_backup_insert_layout2;
        public static final int tt_backup_insert_layout2_3 = R.layout.tt_backup_insert_layout2_3;
        public static final int tt_backup_insert_layout2_image_1_1 = R.layout.tt_backup_insert_layout2_image_1_1;
        public static final int tt_backup_insert_layout3 = R.layout.tt_backup_insert_layout3;
        public static final int tt_backup_insert_layout3_2_image_191_1 = R.layout.tt_backup_insert_layout3_2_image_191_1;
        public static final int tt_backup_insert_layout3_2_image_1_1 = R.layout.tt_backup_insert_layout3_2_image_1_1;
        public static final int tt_backup_feed_horizontal = R.layout.tt_backup_feed_horizontal;
        public static final int tt_backup_feed_vertical = R.layout.tt_backup_feed_vertical;
        public static final int tt_backup_feed_video = R.layout.tt_backup_feed_video;
        public static final int tt_backup_feed_img_group = R.layout.tt_backup_feed_img_group;
        public static final int tt_backup_feed_img_small = R.layout.tt_backup_feed_img_small;

        /**
         * The pangle layout names contain numbers. They are copied from R unchanged, and this
         * class neither parses nor uses those numbers.
         */
        public static final int tt_pangle_ad_banner_layout_600_150 = R.layout.tt_pangle_ad_banner_layout_600_150;
        public static final int tt_pangle_ad_banner_layout_600_300 = R.layout.tt_pangle_ad_banner_layout_600_300;
        //插屏
        public static final int tt_pangle_ad_instersitial_layout_2_3 = R.layout.tt_pangle_ad_instersitial_layout_2_3;
        public static final int tt_pangle_ad_instersitial_layout_3_2 = R.layout.tt_pangle_ad_instersitial_layout_3_2;
        public static final int tt_pangle_ad_instersitial_layout_3_2_1_1 = R.layout.tt_pangle_ad_instersitial_layout_3_2_1_1;
        //原生视频
        public static final int tt_pangle_native_image_video_layout = R.layout.tt_pangle_native_image_video_layout;
        /**
         * The native video entries follow the heading above. tt_native_video_img_cover_layout is a
         * layout id, while ViewIds separately holds a tt_native_video_img_cover view id read from
         * R.id.
         */
        public static final int tt_native_video_ad_view = R.layout.tt_native_video_ad_view;
        public static final int tt_native_video_img_cover_layout = R.layout.tt_native_video_img_cover_layout;

    }

    /**
     * Holder for string ids from R.string. Each value is an id, and the text, including any
     * localized or formatted form, is resolved from resources at run time. Changing wording
     * therefore needs no edit here unless a name changes.
     */
    public static final class StringIds {
        /**
         * The tip, confirm and cancel entries are independent string ids. Which of the two
         * confirm-download strings is shown is not decided in this class.
         */
        public static final int tt_tip = R.string.tt_tip;
        public static final int tt_confirm_download = R.string.tt_confirm_download;
        public static final int tt_confirm_download_have_app_name = R.string.tt_confirm_download_have_app_name;
        public static final int tt_cancel = R.string.tt_cancel;

        /**
         * The video-network entries are grouped here only for reading. tt_video_bytesize has two
         * more variants near the end of this holder, each with its own R.string field.
         */
        public static final int tt_video_without_wifi_tips = R.string.tt_video_without_wifi_tips;
        public static final int tt_video_continue_play = R.string.tt_video_continue_play;
        public static final int tt_video_bytesize = R.string.tt_video_bytesize;

        public static final int tt_sys_error = R.string.tt_sys_error;
        public static final int tt_no_network = R.string.tt_no_network;
        /**
         * StringIds.tt_video_retry_des reads R.string, and ViewIds.tt_video_retry_des reads R.id.
         * The same simple name yields two unrelated ids, and the enclosing holder tells them
         * apart.
         */
        public static final int tt_video_retry_des = R.string.tt_video_retry_des;

        //激励视频
        public static final int tt_toast_later_download = R.string.tt_toast_later_download;
        public static final int tt_toast_start_loading = R.string.tt_toast_start_loading;
        public static final int tt_toast_tiktok_ad_failed = R.string.tt_toast_tiktok_ad_failed;

        public static final int tt_toast_ad_on_rewarded = R.string.tt_toast_ad_on_rewarded;
        public static final int tt_toast_no_ad = R.string.tt_toast_no_ad;


        /**
         * The ad-load and data-error entries are plain ids. Mapping error conditions to these
         * strings is the caller's job, since this class holds no logic.
         */
        public static final int tt_no_ad = R.string.tt_no_ad;
        public static final int tt_no_ad_parse = R.string.tt_no_ad_parse;
        public static final int tt_ad_data_error = R.string.tt_ad_data_error;
        public static final int tt_ad_logo_txt = R.string.tt_ad_logo_txt;
        public static final int tt_ad = R.string.tt_ad;
        public static final int tt_reward_msg = R.string.tt_reward_msg;

        public static final int tt_load_creative_icon_error = R.string.tt_load_creative_icon_error;
        public static final int tt_load_creative_icon_response_error = R.string.tt_load_creative_icon_response_error;

        /**
         * The render and template failure entries are separate string ids, one per R.string field.
         * Adding a new failure message means adding both the resource and a matching field here.
         */
        public static final int tt_reder_ad_load_timeout = R.string.tt_reder_ad_load_timeout;
        public static final int tt_template_load_fail = R.string.tt_template_load_fail;
        public static final int tt_render_fail_unknown = R.string.tt_render_fail_unknown;
        public static final int tt_render_fail_template_parse_error = R.string.tt_render_fail_template_parse_error;
        public static final int tt_render_fail_meta_invalid = R.string.tt_render_fail_meta_invalid;
        public static final int tt_render_fail_timeout = R.string.tt_render_fail_timeout;
        public static final int tt_render_main_template_invalid = R.string.tt_render_main_template_invalid;
        public static final int tt_render_diff_template_invalid = R.string.tt_render_diff_template_invalid;
        public static final int tt_render_render_parse_error = R.string.tt_render_render_parse_error;

        public static final int tt_skip_ad_time_text = R.string.tt_skip_ad_time_text;
        public static final int tt_txt_skip = R.string.tt_txt_skip;

        public static final int tt_ad_close_text = R.string.tt_ad_close_text;
        public static final int tt_ad_clicked_text = R.string.tt_ad_clicked_text;
        public static final int tt_ad_showed_text = R.string.tt_ad_showed_text;
        public static final int tt_load_success_text = R.string.tt_load_success_text;
        public static final int tt_load_failed_text = R.string.tt_load_failed_text;
        public static final int tt_try_now = R.string.tt_try_now;
        /**
         * Names without the tt_ prefix, such as this one and the entry below, follow the same rule
         * as the others: the field reads the R.string field of the identical name.
         */
        public static final int yes_i_agree = R.string.yes_i_agree;
        public static final int no_thank_you = R.string.no_thank_you;
        public static final int tt_comment_num = R.string.tt_comment_num;
        public static final int tt_comment_score = R.string.tt_comment_score;

        public static final int tt_reward_screen_skip_tx = R.string.tt_reward_screen_skip_tx;

        /**
         * app_name and tt_app_name are two separate R.string fields, so each has its own constant
         * and can resolve to different text.
         */
        public static final int app_name = R.string.app_name;
        public static final int tt_app_name = R.string.tt_app_name;

        public static final int tt_feedback_experience_text = R.string.tt_feedback_experience_text;
        public static final int tt_feedback_submit_text = R.string.tt_feedback_submit_text;
        public static final int tt_feedback_thank_text = R.string.tt_feedback_thank_text;
        public static final int tt_comment_num_backup = R.string.tt_comment_num_backup;

        /**
         * The manifest, ability and security error messages each point to their own string
         * resource. Nothing checks these conditions here; the constants only name the text.
         */
        public static final int tt_lack_android_manifest_configuration = R.string.tt_lack_android_manifest_configuration;

        public static final int tt_error_ad_able_false_msg = R.string.tt_error_ad_able_false_msg;
        public static final int tt_error_ad_sec_false_msg = R.string.tt_error_ad_sec_false_msg;

        public static final int tt_error_splash_ad_type = R.string.tt_error_splash_ad_type;
        public static final int tt_web_title_default = R.string.tt_web_title_default;
        public static final int star_4_8 = R.string.star_4_8;
        public static final int tt_permission_denied = R.string.tt_permission_denied;
        public static final int tt_choose_language = R.string.tt_choose_language;
        public static final int tt_unlike = R.string.tt_unlike;
        public static final int tt_video_download_apk = R.string.tt_video_download_apk;

        public static final int tt_splash_ad_load_image_error = R.string.tt_splash_ad_load_image_error;
        public static final int tt_splash_not_have_cache_error = R.string.tt_splash_not_have_cache_error;
        public static final int tt_splash_cache_parse_error = R.string.tt_splash_cache_parse_error;
        public static final int tt_splash_cache_expired_error = R.string.tt_splash_cache_expired_error;
        public static final int tt_splash_skip_tv = R.string.tt_splash_skip_tv;

        public static final int tt_app_empty = R.string.tt_app_empty;
        public static final int tt_wap_empty = R.string.tt_wap_empty;
        public static final int tt_content_type = R.string.tt_content_type;
        public static final int tt_00_00 = R.string.tt_00_00;
        public static final int tt_will_play = R.string.tt_will_play;
        public static final int tt_get_reward = R.string.tt_get_reward;
        public static final int tt_banner_ad_load_image_error = R.string.tt_banner_ad_load_image_error;
        public static final int tt_insert_ad_load_image_error = R.string.tt_insert_ad_load_image_error;
        public static final int tt_init_setting_config_not_complete = R.string.tt_init_setting_config_not_complete;
        public static final int tt_count_down_view = R.string.tt_count_down_view;

        /**
         * The run of error-code strings that starts here is a flat list of ids. Any numeric error
         * code tied to a message is defined elsewhere, not in this holder.
         */
        public static final int tt_error_code_click_event_error = R.string.tt_error_code_click_event_error;
        public static final int tt_ror_code_show_event_error = R.string.tt_ror_code_show_event_error;
        public static final int tt_error_apk_sign_check_error = R.string.tt_error_apk_sign_check_error;
        public static final int tt_error_package_name = R.string.tt_error_package_name;
        public static final int tt_error_adtype_differ = R.string.tt_error_adtype_differ;
        public static final int tt_error_ad_type = R.string.tt_error_ad_type;
        public static final int tt_error_media_type = R.string.tt_error_media_type;
        public static final int tt_error_media_id = R.string.tt_error_media_id;
        public static final int tt_error_code_adcount_error = R.string.tt_error_code_adcount_error;
        public static final int tt_error_unknow = R.string.tt_error_unknow;
        public static final int tt_error_request_invalid = R.string.tt_error_request_invalid;
        public static final int tt_error_image_size = R.string.tt_error_image_size;
        public static final int tt_error_redirect = R.string.tt_error_redirect;
        public static final int tt_error_origin_ad_error = R.string.tt_error_origin_ad_error;
        public static final int tt_frequent_call_erroe = R.string.tt_frequent_call_erroe;
        public static final int tt_error_new_register_limit = R.string.tt_error_new_register_limit;
        public static final int tt_error_access_method_pass = R.string.tt_error_access_method_pass;
        public static final int tt_error_union_os_error = R.string.tt_error_union_os_error;
        public static final int tt_error_union_sdk_too_old = R.string.tt_error_union_sdk_too_old;
        public static final int tt_error_slot_id_app_id_differ = R.string.tt_error_slot_id_app_id_differ;
        public static final int tt_error_verify_reward = R.string.tt_error_verify_reward;

        /**
         * The ad-slot and request entries continue the error-message ids. They are grouped only by
         * position.
         */
        public static final int tt_adslot_size_empty = R.string.tt_adslot_size_empty;
        public static final int tt_adslot_empty = R.string.tt_adslot_empty;
        public static final int tt_request_pb_error = R.string.tt_request_pb_error;
        public static final int tt_request_body_error = R.string.tt_request_body_error;
        public static final int tt_adslot_id_error = R.string.tt_adslot_id_error;
        public static final int tt_adtype_not_match_rit = R.string.tt_adtype_not_match_rit;
        //兼容listview 广告
        public static final int ad = R.string.ad;

        /**
         * The dial and detail entries come after the ad string under the compatibility heading.
         * They are ordinary string ids read from R.string.
         */
        public static final int tt_video_dial_phone = R.string.tt_video_dial_phone;
        public static final int tt_video_mobile_go_detail = R.string.tt_video_mobile_go_detail;

        public static final int tt_reward_feedback = R.string.tt_reward_feedback;

        public static final int tt_video_retry_des_txt = R.string.tt_video_retry_des_txt;
        public static final int tt_full_screen_skip_tx = R.string.tt_full_screen_skip_tx;
        public static final int tt_net_error = R.string.tt_net_error;


        //弹窗
        public static final int tt_postiveBtnText = R.string.tt_postiveBtnText;
        /**
         * Positive and negative button labels appear in several forms: camelCase names, _txt names
         * and the two label entries below. Each is its own resource, and choosing among them
         * happens where the dialog is built.
         */
        public static final int tt_negtiveBtnBtnText = R.string.tt_negtiveBtnBtnText;
        public static final int tt_postive_txt = R.string.tt_postive_txt;
        public static final int tt_negtive_txt = R.string.tt_negtive_txt;
        public static final int tt_postiveBtnTextPlayable = R.string.tt_postiveBtnTextPlayable;
        public static final int tt_label_ok = R.string.tt_label_ok;
        public static final int tt_label_cancel = R.string.tt_label_cancel;

        public static final int tt_playable_btn_play = R.string.tt_playable_btn_play;

        public static final int tt_dislike_header_tv_back = R.string.tt_dislike_header_tv_back;
        public static final int tt_click_to_replay = R.string.tt_click_to_replay;
        public static final int tt_dislike_header_tv_title = R.string.tt_dislike_header_tv_title;
        public static final int tt_auto_play_cancel_text = R.string.tt_auto_play_cancel_text;

        public static final int tt_reward_video_show_error = R.string.tt_reward_video_show_error;
        public static final int tt_msgPlayable = R.string.tt_msgPlayable;

        /**
         * The MB and M size-label entries are separate strings from tt_video_bytesize above. Which
         * unit label is used is decided outside this class.
         */
        public static final int tt_video_bytesize_MB = R.string.tt_video_bytesize_MB;
        public static final int tt_video_bytesize_M = R.string.tt_video_bytesize_M;

        /**
         * Last string entry. As in every holder, new strings can be appended or inserted freely
         * without affecting existing values.
         */
        public static final int tt_parse_fail = R.string.tt_parse_fail;
    }

    /**
     * Holder for view ids from R.id. A view id only locates a view inside a hierarchy that
     * contains it, so it should be used with a layout from LayoutIds that declares that id.
     */
    public static final class ViewIds {
        // 通用控件
        public static final int tt_root_view = R.id.tt_root_view;
        /**
         * ViewIds.tt_ad_logo shares its name with DrawableIds.tt_ad_logo but reads R.id. Importing
         * both holders' members statically under one name would clash, so callers qualify them
         * with the holder name.
         */
        public static final int tt_ad_logo = R.id.tt_ad_logo;
        public static final int tt_ad_logo_layout = R.id.tt_ad_logo_layout;
        public static final int pangle_banner_root_view = R.id.pangle_banner_root_view;
        public static final int tt_ad_close = R.id.tt_ad_close;

        //视频展示控制button背景
        public static final int tt_video_ad_cover_center_layout = R.id.tt_video_ad_cover_center_layout;
        public static final int tt_video_ad_bottom_layout = R.id.tt_video_ad_bottom_layout;
        public static final int tt_video_ad_cover_center_layout_draw = R.id.tt_video_ad_cover_center_layout_draw;
        public static final int tt_video_btn_ad_image_tv = R.id.tt_video_btn_ad_image_tv;
        public static final int tt_video_ad_covers = R.id.tt_video_ad_covers;

        /**
         * The negative and positive view ids are separate R.id fields, and their labels are
         * separate strings in StringIds. A dialog wires each id to its text.
         */
        public static final int tt_negtive = R.id.tt_negtive;
        public static final int tt_positive = R.id.tt_positive;

        public static final int tt_video_ad_name = R.id.tt_video_ad_name;
        public static final int tt_video_ad_button = R.id.tt_video_ad_button;
        public static final int tt_video_ad_button_draw = R.id.tt_video_ad_button_draw;
        public static final int tt_video_ad_close = R.id.tt_video_ad_close;
        public static final int tt_video_ad_logo_image = R.id.tt_video_ad_logo_image;


        //backup相关布局文件
        public static final int tt_insert_ad_img = R.id.tt_insert_ad_img;
        public static final int tt_insert_ad_text = R.id.tt_insert_ad_text;
        public static final int tt_insert_ad_logo = R.id.tt_insert_ad_logo;
        public static final int tt_insert_dislike_icon_img = R.id.tt_insert_dislike_icon_img;
        public static final int tt_insert_express_ad_fl = R.id.tt_insert_express_ad_fl;
        public static final int tt_splash_ad_gif = R.id.tt_splash_ad_gif;
        public static final int tt_splash_skip_btn = R.id.tt_splash_skip_btn;

        public static final int tt_backup_logoLayout = R.id.tt_backup_logoLayout;
        public static final int tt_backup_draw_bg = R.id.tt_backup_draw_bg;


        public static final int tt_image = R.id.tt_image;
        public static final int tt_image_layout = R.id.tt_image_layout;
        public static final int tt_info_layout = R.id.tt_info_layout;
        public static final int tt_main_image = R.id.tt_main_image;
        public static final int tt_group_image1 = R.id.tt_group_image1;
        public static final int tt_group_image2 = R.id.tt_group_image2;
        public static final int tt_group_image3 = R.id.tt_group_image3;
        public static final int tt_layout_image_group = R.id.tt_layout_image_group;
        public static final int tt_ad_website = R.id.tt_ad_website;
        public static final int tt_score_val = R.id.tt_score_val;

        //视频相关
        public static final int tt_native_video_layout = R.id.tt_native_video_layout;
        public static final int tt_native_video_frame = R.id.tt_native_video_frame;
        /**
         * Some ids here name a placeholder and others the view inflated from it. Both are R.id
         * fields, so each has its own constant even when the names differ only by suffix.
         */
        public static final int tt_native_video_img_cover_viewStub = R.id.tt_native_video_img_cover_viewStub;
        public static final int tt_native_video_img_cover = R.id.tt_native_video_img_cover;
        public static final int tt_native_video_play = R.id.tt_native_video_play;

        public static final int tt_title = R.id.tt_title;
        public static final int tt_install_title = R.id.tt_install_title;
        public static final int tt_install_content = R.id.tt_install_content;
        public static final int tt_privacy_accept_btn = R.id.tt_privacy_accept_btn;

        /**
         * tt_video_play stands between two groups with no heading. Like every entry, its meaning
         * comes only from R.id.
         */
        public static final int tt_video_play = R.id.tt_video_play;

        //视频流量相关布局
        public static final int tt_video_traffic_tip_layout = R.id.tt_video_traffic_tip_layout;
        public static final int tt_video_traffic_tip_tv = R.id.tt_video_traffic_tip_tv;
        public static final int tt_video_traffic_continue_play_btn = R.id.tt_video_traffic_continue_play_btn;
        public static final int tt_video_traffic_continue_play_tv = R.id.tt_video_traffic_continue_play_tv;
        public static final int tt_video_traffic_tip_layout_viewStub = R.id.tt_video_traffic_tip_layout_viewStub;

        //视频tip
        public static final int tt_battery_time_layout = R.id.tt_battery_time_layout;
        public static final int tt_video_top_layout = R.id.tt_video_top_layout;
        public static final int tt_video_back = R.id.tt_video_back;
        public static final int tt_video_top_title = R.id.tt_video_top_title;
        public static final int tt_video_title = R.id.tt_video_title;
        public static final int tt_video_time_left_time = R.id.tt_video_time_left_time;

        public static final int tt_message = R.id.tt_message;
        public static final int tt_native_video_titlebar = R.id.tt_native_video_titlebar;
        public static final int tt_native_video_container = R.id.tt_native_video_container;
        public static final int tt_native_video_img_id = R.id.tt_native_video_img_id;

        //窗口调整 dialog布局
        public static final int tt_install_btn_yes = R.id.tt_install_btn_yes;
        public static final int tt_install_btn_no = R.id.tt_install_btn_no;

        //标题栏区域
        public static final int tt_titlebar_back = R.id.tt_titlebar_back;
        /**
         * The titlebar back, close and title ids identify views. The close images are separate
         * drawable ids in DrawableIds under similar names.
         */
        public static final int tt_titlebar_close = R.id.tt_titlebar_close;
        public static final int tt_titlebar_title = R.id.tt_titlebar_title;


        //视频相关
        public static final int tt_video_retry_des = R.id.tt_video_retry_des;
        public static final int tt_video_current_time = R.id.tt_video_current_time;
        public static final int tt_video_seekbar = R.id.tt_video_seekbar;
        public static final int tt_video_time_play = R.id.tt_video_time_play;
        /**
         * ViewIds.tt_video_progress reads R.id, while DrawableIds declares its own
         * tt_video_progress from R.drawable. Reading the wrong holder would return an id of the
         * wrong resource kind without any compile error, since both are plain ints.
         */
        public static final int tt_video_progress = R.id.tt_video_progress;
        public static final int tt_video_ad_replay = R.id.tt_video_ad_replay;
        public static final int tt_video_ad_finish_cover_image = R.id.tt_video_ad_finish_cover_image;
        public static final int tt_video_ad_full_screen = R.id.tt_video_ad_full_screen;
        public static final int tt_video_retry = R.id.tt_video_retry;
        public static final int tt_video_ad_cover = R.id.tt_video_ad_cover;
        public static final int tt_video_close = R.id.tt_video_close;
        public static final int tt_video_loading_cover_image = R.id.tt_video_loading_cover_image;
        public static final int tt_video_loading_progress = R.id.tt_video_loading_progress;
        public static final int tt_video_loading_retry = R.id.tt_video_loading_retry;
        public static final int tt_video_loading_retry_layout = R.id.tt_video_loading_retry_layout;
        public static final int tt_video_fullscreen_back = R.id.tt_video_fullscreen_back;

        /**
         * Draw-layout placeholder id. Only its name links it to the tt_video_draw_btn_layout entry
         * in LayoutIds; no code here ties them together.
         */
        public static final int tt_video_draw_layout_viewStub = R.id.tt_video_draw_layout_viewStub;


        public static final int tt_bu_img = R.id.tt_bu_img;
        public static final int tt_bu_name = R.id.tt_bu_name;
        public static final int tt_bu_desc = R.id.tt_bu_desc;
        public static final int tt_bu_download = R.id.tt_bu_download;

        //dislike弹出框列表背景
        public static final int tt_item_tv = R.id.tt_item_tv;
        public static final int tt_item_arrow = R.id.tt_item_arrow;
        public static final int tt_column_line = R.id.tt_column_line;
        public static final int tt_dislike_header_back = R.id.tt_dislike_header_back;
        public static final int tt_dislike_header_tv = R.id.tt_dislike_header_tv;
        public static final int tt_dislike_line1 = R.id.tt_dislike_line1;
        public static final int tt_dislike_title_content = R.id.tt_dislike_title_content;
        public static final int tt_filer_words_lv = R.id.tt_filer_words_lv;
        public static final int tt_filer_words_lv_second = R.id.tt_filer_words_lv_second;

        //下载控制widget
        public static final int tt_rl_download = R.id.tt_rl_download;

        //广告不感兴趣的按钮
        public static final int tt_bu_dislike = R.id.tt_bu_dislike;
        public static final int tt_bu_close = R.id.tt_bu_close;

        //视频静音按钮
        public static final int tt_splash_video_container = R.id.tt_splash_video_container;
        public static final int tt_splash_video_ad_mute = R.id.tt_splash_video_ad_mute;
        public static final int tt_splash_express_container = R.id.tt_splash_express_container;

        //详情页布局
        public static final int tt_bu_total_title = R.id.tt_bu_total_title;
        public static final int tt_bu_score = R.id.tt_bu_score;
        public static final int tt_bu_score_bar = R.id.tt_bu_score_bar;
        public static final int tt_bu_video_score = R.id.tt_bu_video_score;
        public static final int tt_bu_video_score_bar = R.id.tt_bu_video_score_bar;
        public static final int tt_bu_title = R.id.tt_bu_title;
        public static final int tt_bu_img_container = R.id.tt_bu_img_container;
        public static final int tt_bu_img_1 = R.id.tt_bu_img_1;
        public static final int tt_bu_img_2 = R.id.tt_bu_img_2;
        public static final int tt_bu_img_3 = R.id.tt_bu_img_3;
        public static final int tt_bu_icon = R.id.tt_bu_icon;
        public static final int tt_bu_video_icon = R.id.tt_bu_video_icon;
        public static final int tt_bu_video_name1 = R.id.tt_bu_video_name1;
        public static final int tt_bu_video_name2 = R.id.tt_bu_video_name2;
        public static final int tt_bu_video_container_inner = R.id.tt_bu_video_container_inner;
        public static final int tt_bu_video_container = R.id.tt_bu_video_container;
        public static final int tt_bu_img_content = R.id.tt_bu_img_content;


        //h5相关控件
        public static final int tt_browser_progress = R.id.tt_browser_progress;
        /**
         * The browser entries include webview, loading, download-button and titlebar placeholder
         * ids. Each refers to a view in a layout from LayoutIds, and the light and dark titlebar
         * placeholders have separate ids.
         */
        public static final int tt_browser_webview = R.id.tt_browser_webview;
        public static final int tt_browser_webview_loading = R.id.tt_browser_webview_loading;
        public static final int tt_browser_download_btn = R.id.tt_browser_download_btn;
        public static final int tt_browser_download_btn_stub = R.id.tt_browser_download_btn_stub;
        public static final int tt_browser_titlebar_view_stub = R.id.tt_browser_titlebar_view_stub;
        public static final int tt_browser_titlebar_dark_view_stub = R.id.tt_browser_titlebar_dark_view_stub;


        //动态素材
        public static final int tt_pangle_ad_root = R.id.tt_pangle_ad_root;
        public static final int tt_pangle_ad_close_layout = R.id.tt_pangle_ad_close_layout;
        public static final int tt_pangle_ad_icon_adapter = R.id.tt_pangle_ad_icon_adapter;
        public static final int tt_pangle_ad_logo = R.id.tt_pangle_ad_logo;
        public static final int tt_pangle_ad_icon = R.id.tt_pangle_ad_icon;
        public static final int tt_pangle_ad_content_layout = R.id.tt_pangle_ad_content_layout;
        public static final int tt_pangle_ad_score = R.id.tt_pangle_ad_score;
        public static final int tt_pangle_ad_score_num = R.id.tt_pangle_ad_score_num;
        public static final int tt_pangle_ad_content = R.id.tt_pangle_ad_content;
        public static final int tt_pangle_ad_title = R.id.tt_pangle_ad_title;
        public static final int tt_pangle_ad_btn = R.id.tt_pangle_ad_btn;
        public static final int tt_pangle_ad_image_layout = R.id.tt_pangle_ad_image_layout;
        public static final int tt_pangle_ad_main_img = R.id.tt_pangle_ad_main_img;

        /**
         * ratio_frame_layout and ratio_image_view have no tt_ prefix. They follow the same rule of
         * reading the R.id field of the same name.
         */
        public static final int ratio_frame_layout = R.id.ratio_frame_layout;
        public static final int ratio_image_view = R.id.ratio_image_view;

        public static final int tt_playable_ad_close = R.id.tt_playable_ad_close;
        public static final int tt_playable_ad_mute = R.id.tt_playable_ad_mute;
        public static final int tt_playable_ad_close_layout = R.id.tt_playable_ad_close_layout;
        public static final int tt_playable_ad_dislike = R.id.tt_playable_ad_dislike;


        /**
         * The privacy view ids go with the tt_privacy_dialog layout id and the
         * tt_privacy_dialogTheme style. Changing that dialog can therefore involve three holders.
         */
        public static final int tt_privacy_webview = R.id.tt_privacy_webview;
        public static final int tt_privacy_reject_btn = R.id.tt_privacy_reject_btn;
        public static final int tt_privacy_back_layout = R.id.tt_privacy_back_layout;
        public static final int tt_privacy_back = R.id.tt_privacy_back;

        public static final int tt_privacy_introduce_msg = R.id.tt_privacy_introduce_msg;
        /**
         * Last view id. Entries can be added in any order, because no code in this file relies on
         * position.
         */
        public static final int tt_playable_loading = R.id.tt_playable_loading;
    }

    /**
     * Holder for style and theme ids from R.style. Each value identifies a style resource, and
     * attributes are resolved from the style when a dialog, widget or view is built with it.
     */
    public static final class StyleIds {
        /**
         * Style names use mixed cases and underscores, for example EditTextStyle beside
         * Theme_Dialog_TTDownload. Each must match its R.style field exactly, since the
         * initializer refers to that name directly.
         */
        public static final int EditTextStyle = R.style.EditTextStyle;
        public static final int Theme_Dialog_TTDownload = R.style.Theme_Dialog_TTDownload;
        public static final int Theme_Dialog_TTDownloadOld = R.style.Theme_Dialog_TTDownloadOld;
        public static final int quick_option_dialog = R.style.quick_option_dialog;
        public static final int tt_Widget_ProgressBar_Horizontal = R.style.tt_Widget_ProgressBar_Horizontal;
        public static final int tt_back_view = R.style.tt_back_view;
        public static final int tt_custom_dialog = R.style.tt_custom_dialog;
        public static final int tt_dislikeDialog = R.style.tt_dislikeDialog;
        /**
         * tt_dislikeDialog, tt_dislikeDialogAnimation and tt_dislikeDialog_new are three separate
         * style ids. Choosing between the plain and _new dialog styles is up to the caller.
         */
        public static final int tt_dislikeDialogAnimation = R.style.tt_dislikeDialogAnimation;
        public static final int tt_dislikeDialog_new = R.style.tt_dislikeDialog_new;
        public static final int tt_full_screen = R.style.tt_full_screen;
        public static final int tt_full_screen_interaction = R.style.tt_full_screen_interaction;
        public static final int tt_landing_page = R.style.tt_landing_page;
        public static final int tt_privacy_dialogTheme = R.style.tt_privacy_dialogTheme;
        public static final int tt_ss_popup_toast_anim = R.style.tt_ss_popup_toast_anim;
        public static final int tt_wg_insert_dialog = R.style.tt_wg_insert_dialog;
        /**
         * Final style entry. The class holds no code past these constants.
         */
        public static final int tt_widget_gifView = R.style.tt_widget_gifView;
    }
}
