/*
 * Holds the app's remote configuration as parsed from JSON by Gson: each @SerializedName
 * annotation maps one JSON key onto a private field, and plain getters expose the values
 * read-only. String fields carry links and identifier strings, int fields carry numeric settings
 * named after ad networks and screens, and otherapps carries a list of nested entries. Nothing in
 * the class assigns a field, so values come from deserialization alone, and any key missing from
 * the JSON leaves its field at null or 0.
 */
package com.lanledor.wallpaper.datamodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppStructureBase {

    /**
     * The annotation strings, not the field names, decide which JSON key is read, so a field can
     * be renamed while its string is kept.
     */
    @SerializedName("wallpaper_link")
    private String wallpaper_link;
    @SerializedName("wallpaper_domain")
    private String wallpaper_domain;

    /**
     * An absent key reads back as 0, which callers cannot tell apart from an explicit 0 in the
     * JSON.
     */
    @SerializedName("admob_native_pos_second_activity")
    private int admob_native_pos_second_activity;
    @SerializedName("admob_native_second_activity")
    private int admob_native_second_activity;
    @SerializedName("admob_reward_id")
    private String admob_reward_id;
    @SerializedName("admob_reward_third_activity")
    private int admob_reward_third_activity;
    @SerializedName("admob_ad_count")
    private int admob_ad_count;
    @SerializedName("mopub_inter_home")
    private int mopub_inter_home;
    @SerializedName("mopub_inter_id")
    private String mopub_inter_id;
    @SerializedName("mopub_banner_id")
    private String mopub_banner_id;
    @SerializedName("mopub_app_id")
    private String mopub_app_id;
    @SerializedName("admob_inter_id")
    private String admob_inter_id;
    @SerializedName("admob_native_id")
    private String admob_native_id;
    @SerializedName("admob_banner_id")
    private String admob_banner_id;
    @SerializedName("mopub_banner_home")
    private int mopub_banner_home;
    @SerializedName("admob_banner_home")
    private int admob_banner_home;
    @SerializedName("mopub_banner_second_activity")
    private int mopub_banner_second_activity;
    @SerializedName("admob_banner_second_activity")
    private int admob_banner_second_activity;
    @SerializedName("mopub_banner_third_activity")
    private int mopub_banner_third_activity;
    @SerializedName("admob_banner_third_activity")
    private int admob_banner_third_activity;
    @SerializedName("privacy_link")
    private String privacy_link;
    @SerializedName("mopub_inter_second_activity")
    private int mopub_inter_second_activity;
    @SerializedName("mopub_inter_third_activity")
    private int mopub_inter_third_activity;
    /**
     * Parsed from the otherapps JSON array, one inner-class instance per element; stays null when
     * the key is absent.
     */
    @SerializedName("otherapps")
    private ArrayList<otherapps> otherapps;

    /**
     * String getters return null for keys absent from the JSON, so callers must check before use.
     */
    public String getWallpaper_domain() {
        return wallpaper_domain;
    }

    public String getWallpaper_link() {
        return wallpaper_link;
    }

    public String getAdmob_reward_id() {
        return admob_reward_id;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by every later
     * caller.
     */
    public ArrayList<otherapps> getOtherapps() {
        return otherapps;
    }

    public int getAdmob_reward_third_activity() {
        return admob_reward_third_activity;
    }

    public int getAdmob_ad_count() {
        return admob_ad_count;
    }

    public int getAdmob_native_second_activity() {
        return admob_native_second_activity;
    }

    public int getAdmob_native_pos_second_activity() {
        return admob_native_pos_second_activity;
    }


    public int getMopub_inter_home() {
        return mopub_inter_home;
    }

    public int getMopub_inter_second_activity() {
        return mopub_inter_second_activity;
    }

    public int getMopub_inter_third_activity() {
        return mopub_inter_third_activity;
    }

    public String getMopub_inter_id() {
        return mopub_inter_id;
    }

    public String getMopub_banner_id() {
        return mopub_banner_id;
    }

    public String getMopub_app_id() {
        return mopub_app_id;
    }

    public String getAdmob_inter_id() {
        return admob_inter_id;
    }

    public String getAdmob_native_id() {
        return admob_native_id;
    }

    public String getAdmob_banner_id() {
        return admob_banner_id;
    }

    public int getMopub_banner_home() {
        return mopub_banner_home;
    }

    public int getAdmob_banner_home() {
        return admob_banner_home;
    }

    public int getMopub_banner_second_activity() {
        return mopub_banner_second_activity;
    }

    public int getAdmob_banner_second_activity() {
        return admob_banner_second_activity;
    }

    public int getMopub_banner_third_activity() {
        return mopub_banner_third_activity;
    }

    public int getAdmob_banner_third_activity() {
        return admob_banner_third_activity;
    }

    public String getPrivacy_link() {
        return privacy_link;
    }


    /**
     * Declared as a non-static inner class, so each instance holds a reference to an enclosing
     * AppStructureBase; its three string fields come from the site_name, image and site_id keys of
     * one array element.
     */
    public class otherapps {

        @SerializedName("site_name")
        private String site_name;
        @SerializedName("image")
        private String image;
        @SerializedName("site_id")
        private String site_id;

        public String getSite_name() {
            return site_name;
        }

        public String getImage() {
            return image;
        }

        public String getSite_id() {
            return site_id;
        }
    }
}
