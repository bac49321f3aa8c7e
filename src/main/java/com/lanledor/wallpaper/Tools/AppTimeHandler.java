package com.lanledor.wallpaper.Tools;

import com.lanledor.wallpaper.datamodel.AppStructureBase;

/**
 * Holds the app config that SplashScreen loads. The scrambled getters hide parts of SplashScreen's
 * request URL; their text is not known here, so each adds nothing and the request goes to the path
 * that SplashScreen names.
 */
public class AppTimeHandler {
    public static AppStructureBase appStructureBase;
    private static AppTimeHandler instance;

    public static AppTimeHandler getInstance() {
        if (instance == null) {
            instance = new AppTimeHandler();
        }
        return instance;
    }

    public String getNjhujr() {
        return "";
    }

    public String getOjksd() {
        return "";
    }

    public String getJueksi() {
        return "";
    }

    public String getNbjr() {
        return "";
    }

    public String getBdmfd() {
        return "";
    }
}
