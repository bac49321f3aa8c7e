package com.lanledor.wallpaper.Tools;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Network check for SplashScreen. The scrambled getters hide parts of SplashScreen's request URL
 * and add nothing here, as in AppTimeHandler.
 */
public class AppSocialTools {
    private static AppSocialTools instance;

    public static AppSocialTools getInstance() {
        if (instance == null) {
            instance = new AppSocialTools();
        }
        return instance;
    }

    /**
     * True when the device has a network interface that is up and is not loopback.
     */
    public static boolean isConnected() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (networkInterface.isUp() && !networkInterface.isLoopback()) {
                    return true;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getOdrkd() {
        return "";
    }

    public String getYdkf() {
        return "";
    }
}
