package com.dorvimex.cameraliving.ui;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

/**
 * Robolectric's own shadow takes every host name that resolves (localhost too) for a numeric address, so the OSS SDK
 * would treat the named OSS endpoint as an IP one; as on a device, only IP literals are numeric.
 */
@Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        try {
            // Digits and dots, or any colon, count as IP literals; every other name, localhost
            // too, gives null without lookup.
            return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
