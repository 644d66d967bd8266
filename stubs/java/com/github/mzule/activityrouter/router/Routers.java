// Stand-in for ActivityRouter (com.github.mzule.activityrouter): a small working replacement written for this project.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.github.mzule.activityrouter.annotation.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves "scheme://host/path?query" against the @Router annotations of the activities the
 * manifest declares. The host and path segments must match a route's segments, ":name"
 * segments and query parameters become string extras. Any scheme is accepted.
 */
public class Routers {

    public static Intent resolve(Context context, String url) {
        Uri uri = Uri.parse(url);
        List<String> segments = new ArrayList<>();
        if (uri.getHost() != null) segments.add(uri.getHost());
        segments.addAll(uri.getPathSegments());
        ActivityInfo[] activities;
        try {
            activities = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (activities == null) return null;
        for (ActivityInfo info : activities) {
            Class<?> clazz;
            try {
                clazz = Class.forName(info.name, false, context.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Router router = clazz.getAnnotation(Router.class);
            if (router == null) continue;
            for (String route : router.value()) {
                Intent intent = match(context, clazz, route, segments);
                if (intent != null) {
                    // A matched route always carries its extras bundle, empty when it has no parameters.
                    intent.putExtras(new Bundle());
                    for (String name : uri.getQueryParameterNames()) {
                        intent.putExtra(name, uri.getQueryParameter(name));
                    }
                    if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent;
                }
            }
        }
        return null;
    }

    private static Intent match(Context context, Class<?> clazz, String route, List<String> segments) {
        String[] parts = route.split("/");
        if (parts.length != segments.size()) return null;
        Intent intent = new Intent(context, clazz);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].startsWith(":")) intent.putExtra(parts[i].substring(1), segments.get(i));
            else if (!parts[i].equals(segments.get(i))) return null;
        }
        return intent;
    }
}
