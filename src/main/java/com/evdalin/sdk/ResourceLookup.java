package com.evdalin.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class ResourceLookup {
    private static final String defaultType = StringDecoder.decode(EncodedStrings.L);
    private static final String secondaryType = StringDecoder.decode(EncodedStrings.M);
    private static final String tertiaryType = StringDecoder.decode(EncodedStrings.N);


    public static int findDefaultResourceId(Context context, String resourceName) {
        return findResourceId(context, defaultType, resourceName);
    }

    public static int findResourceId(Context context, String typeName, String resourceName) {
        if (context != null && typeName != null && typeName.length() != 0 && resourceName != null && resourceName.length() != 0) {
            String packageName = context.getPackageName();
            return findResourceIdInPackage(context, packageName, typeName, resourceName);
        } else {
            return 0;
        }
    }

    public static int findResourceIdInPackage(Context context, String packageName, String typeName, String resourceName) {
        int identifier;
        Resources resources;
        PackageManager.NameNotFoundException e;
        if (packageName != null && packageName.length() != 0) {
            try {
                resources = context.createPackageContext(packageName, 3).getResources();
                identifier = resources.getIdentifier(resourceName, typeName, packageName);
                return identifier;
            } catch (PackageManager.NameNotFoundException e3) {
                e = e3;
                identifier = 0;
            }
        } else {
            return 0;
        }
        e.printStackTrace();
        return identifier;

    }

    public static int findSecondaryResourceId(Context context, String resourceName) {
        return findResourceId(context, secondaryType, resourceName);
    }

    public static int findTertiaryResourceId(Context context, String resourceName) {
        return findResourceId(context, tertiaryType, resourceName);
    }

    public static int findQuaternaryResourceId(Context context, String resourceName) {
        return findResourceId(context, StringDecoder.decode(EncodedStrings.O), resourceName);
    }

    public static int findQuinaryResourceId(Context context, String resourceName) {
        return findResourceId(context, StringDecoder.decode(EncodedStrings.P), resourceName);
    }

}
