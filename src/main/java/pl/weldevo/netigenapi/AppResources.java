/*
 * Copies the app's R resource ids into nested classes that are named like R's own groups. Shared
 * netigenapi code can then write AppResources.id.title or AppResources.string.about_title without
 * importing the app's R class. Each constant holds the same id as its R field, so changing an
 * entry here changes which resource the shared code uses.
 */
package pl.weldevo.netigenapi;

import pl.weldevo.simpleviolintuner.R;

/**
 * The app's resources as the shared netigenapi code names them.
 */
public final class AppResources {

    /**
     * The items of the left drawer menu.
     */
    public static final class array {
        public static final int leftMenuItemsArray = R.array.leftMenuItemsArray;
    }

    public static final class dimen {
        public static final int moreAppIconSize = R.dimen.moreAppIconSize;
    }

    public static final class drawable {
        public static final int muso = R.drawable.muso;
    }

    /**
     * View ids that the shared dialogs and pages look up in their layouts.
     */
    public static final class id {
        public static final int appsName = R.id.appsName;
        public static final int buttonNo = R.id.buttonNo;
        public static final int buttonYes = R.id.buttonYes;
        /**
         * buttonNo and button_no are separate resources; each constant maps only to its own R id.
         */
        public static final int button_no = R.id.button_no;
        public static final int button_ok = R.id.button_ok;
        public static final int button_rate_us_stars = R.id.button_rate_us_stars;
        public static final int iconApplication = R.id.iconApplication;
        public static final int infoText = R.id.infoText;
        public static final int pager = R.id.pager;
        public static final int textRodo2 = R.id.textRodo2;
        public static final int title = R.id.title;
        public static final int web = R.id.web;
    }

    /**
     * Layouts that the shared code inflates for its dialogs, drawer rows and pager.
     */
    public static final class layout {
        public static final int dialog_rate_us = R.layout.dialog_rate_us;
        public static final int drawer_list_item = R.layout.drawer_list_item;
        public static final int fragment_user_date = R.layout.fragment_user_date;
        public static final int linkify_dialog = R.layout.linkify_dialog;
        public static final int view_pager = R.layout.view_pager;
    }

    /**
     * Texts and links used by the about, rate-us, privacy and social-link screens.
     */
    public static final class string {
        public static final int about_title = R.string.about_title;
        public static final int about_txt = R.string.about_txt;
        public static final int facebook_url = R.string.facebook_url;
        public static final int google_plus_url = R.string.google_plus_url;
        public static final int information = R.string.information;
        public static final int more_apps = R.string.more_apps;
        public static final int msg_browser_not_found = R.string.msg_browser_not_found;
        public static final int play_app_id_link = R.string.play_app_id_link;
        public static final int rate_us_caps = R.string.rate_us_caps;
        public static final int rodo_text = R.string.rodo_text;
        public static final int samsung_app_id_link = R.string.samsung_app_id_link;
        public static final int twitter_url = R.string.twitter_url;
        public static final int www_url = R.string.www_url;
        public static final int youtube = R.string.youtube;
    }

    public static final class style {
        public static final int Theme_CustomAlertDialog = R.style.Theme_CustomAlertDialog;
    }

    public static final class xml {
        public static final int rating_layout = R.xml.rating_layout;
    }
}
